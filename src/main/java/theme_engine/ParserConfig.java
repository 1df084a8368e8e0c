/*
 * Supplies the class-name prefix, the file suffix and the set of model tags the parser uses.
 */
package theme_engine;

import java.util.Set;

public interface ParserConfig {
    String getClassPrefix();

    String getFileSuffix();

    Set getTagNames();
}
