/*
 * Builds a Variable from the tag's type and value when the tag is read, and when run assigns it
 * through the frame to an existing global, else a local.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * Sets a variable to a value of the given type.
 */
public class Var extends Command {
    private final String name;
    private final Variable value;

    private Var(int index, String name, Variable value) {
        super(index);
        this.name = name;
        this.value = value;
    }

    public static Command create(XmlPullParser parser, int index) {
        // The value is parsed once here, so a bad number for type "number" throws
        // NumberFormatException while the tag is read.
        return new Var(index, parser.getAttributeValue(null, ScriptTokens.ATTR_NAME),
                new Variable(parser.getAttributeValue(null, ScriptTokens.ATTR_TYPE),
                        parser.getAttributeValue(null, ScriptTokens.ATTR_VALUE)));
    }

    @Override
    public int execute(Frame frame) {
        frame.assign(name, value);
        return index + 1;
    }
}
