/*
 * Mutable cursor the XML parser passes through its handlers: the current and parent model, plus
 * the model name, action and args of the function being read.
 */
package theme_engine;

import theme_engine.model.Model;

class ParseState {
    final ThemeXmlParser owner;
    Model model = null;
    Model parentModel = null;
    String modelName = null;
    String action = null;
    String args = null;

    public ParseState(ThemeXmlParser owner, Model model) {
        this.owner = owner;
        this.model = model;
    }
}
