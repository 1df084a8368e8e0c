package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * A further branch of the conditional, with its own judge. Reached at the end of an earlier
 * branch, it skips to after the ENDIF.
 */
public class ELSEIF extends IF {
    private ELSEIF(int index, String judge) {
        super(index, judge);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ELSEIF(index, parser.getAttributeValue(null, ScriptTokens.ATTR_JUDGE));
    }

    @Override
    public int execute(Frame frame) {
        return jump(frame, index + 1, false);
    }
}
