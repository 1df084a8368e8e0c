package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * The branch taken when no judge of the conditional holds. Reached at the end of an earlier branch,
 * it skips to after the ENDIF.
 */
public class ELSE extends Command {
    private ELSE(int index) {
        super(index);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ELSE(index);
    }

    @Override
    public int execute(Frame frame) {
        return IF.jump(frame, index + 1, false);
    }
}
