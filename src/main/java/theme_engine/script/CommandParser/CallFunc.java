/*
 * Reads a CallFunc tag into a command that, when run, resolves each operand of args through the
 * frame, calls the named provider function in the context's FunctionRegistry, and stores the
 * result under name when the tag has one. The run always goes on at the next command.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * Calls a function of the provider registered under target, with the operands of args; the result
 * goes to the variable called name, where one is given.
 */
public class CallFunc extends Command {
    private final String target;
    private final String method;
    private final String[] args;
    private final String name;

    private CallFunc(int index, String target, String method, String[] args, String name) {
        super(index);
        this.target = target;
        this.method = method;
        this.args = args;
        this.name = name;
    }

    public static Command create(XmlPullParser parser, int index) {
        // split gives an empty array when args is absent or blank, so such a call passes no
        // values.
        return new CallFunc(index, parser.getAttributeValue(null, ScriptTokens.ATTR_TARGET),
                parser.getAttributeValue(null, ScriptTokens.ATTR_METHOD),
                split(parser.getAttributeValue(null, ScriptTokens.ATTR_ARGS)),
                parser.getAttributeValue(null, ScriptTokens.ATTR_NAME));
    }

    @Override
    public int execute(Frame frame) {
        Variable[] values = new Variable[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = frame.resolve(args[i]);
        }
        // An unknown target makes the registry throw IllegalArgumentException, ending the run; a
        // function the provider lacks gives null.
        Variable result = frame.context.getFunctions().call(target, method, values);
        if (name != null) {
            frame.assign(name, result);
        }
        return index + 1;
    }
}
