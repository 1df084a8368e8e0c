/*
 * Ends a script function: it stores the resolved value in the frame and returns the list size,
 * which stops the loop in ScriptContext.callFunction.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * Ends the function, giving the operand of value as its result.
 */
public class Return extends Command {
    private final String value;

    private Return(int index, String value) {
        super(index);
        this.value = value;
    }

    public static Command create(XmlPullParser parser, int index) {
        return new Return(index, parser.getAttributeValue(null, ScriptTokens.ATTR_VALUE));
    }

    @Override
    public int execute(Frame frame) {
        // Without a value attribute the result is null, as when no Return is reached.
        frame.result = value == null ? null : frame.resolve(value);
        return frame.commands.size();
    }
}
