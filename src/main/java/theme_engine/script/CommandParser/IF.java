package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * Opens a conditional. The judge is one operand, true when it is a true boolean or a non-zero
 * number, or "a OP b" with OP one of == != &lt; &lt;= &gt; &gt;=: two numbers compare as numbers,
 * anything else as text. When it fails, the run goes on after the next ELSEIF at this depth whose
 * judge holds, the ELSE, or the ENDIF.
 */
public class IF extends Command {
    private static final String[] OPERATORS = {"==", "!=", "<=", ">=", "<", ">"};
    private final String left;
    private final String operator;
    private final String right;

    protected IF(int index, String judge) {
        super(index);
        String found = null;
        int at = -1;
        for (int i = 0; i < OPERATORS.length && found == null; i++) {
            at = judge.indexOf(OPERATORS[i]);
            found = at >= 0 ? OPERATORS[i] : null;
        }
        operator = found;
        left = (found == null ? judge : judge.substring(0, at)).trim();
        right = found == null ? null : judge.substring(at + found.length()).trim();
    }

    public static Command create(XmlPullParser parser, int index) {
        return new IF(index, parser.getAttributeValue(null, ScriptTokens.ATTR_JUDGE));
    }

    @Override
    public int execute(Frame frame) {
        return holds(frame) ? index + 1 : jump(frame, index + 1, true);
    }

    boolean holds(Frame frame) {
        Variable a = frame.resolve(left);
        if (operator == null) {
            return a != null && a.isTrue();
        }
        Variable b = frame.resolve(right);
        int c;
        if (a != null && b != null && Variable.TYPE_NUMBER.equals(a.type) && Variable.TYPE_NUMBER.equals(b.type)) {
            c = a.numberValue < b.numberValue ? -1 : a.numberValue > b.numberValue ? 1 : 0;
        } else {
            c = String.valueOf(a).compareTo(String.valueOf(b));
        }
        switch (operator) {
            case "==":
                return c == 0;
            case "!=":
                return c != 0;
            case "<=":
                return c <= 0;
            case ">=":
                return c >= 0;
            case "<":
                return c < 0;
            default:
                return c > 0;
        }
    }

    /**
     * Finds where the run goes on from the conditional at this depth, scanning from the given
     * index: after the matching ENDIF, or, with findBranch, after an earlier ELSEIF whose judge
     * holds or ELSE.
     */
    static int jump(Frame frame, int from, boolean findBranch) {
        int depth = 0;
        for (int i = from; i < frame.commands.size(); i++) {
            Object command = frame.commands.get(i);
            if (command instanceof ELSEIF || command instanceof ELSE) {
                if (depth == 0 && findBranch && (command instanceof ELSE || ((ELSEIF) command).holds(frame))) {
                    return i + 1;
                }
            } else if (command instanceof IF) {
                depth++;
            } else if (command instanceof ENDIF && depth-- == 0) {
                return i + 1;
            }
        }
        return frame.commands.size();
    }
}
