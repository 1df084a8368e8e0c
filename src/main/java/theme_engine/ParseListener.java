/*
 * Callbacks a parser fires as it opens and closes the root and each model.
 */
package theme_engine;

import theme_engine.model.Model;

public interface ParseListener {
    void onRootStart();

    void onModelStart(Model model);

    void onRootEnd();

    void onModelEnd(Model model);
}
