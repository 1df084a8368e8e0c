/*
 * Marks a conditional's end for IF.jump to find; run in sequence, it only passes to the next
 * command.
 */
package theme_engine.script.CommandParser;

import org.xmlpull.v1.XmlPullParser;

/**
 * Closes a conditional.
 */
public class ENDIF extends Command {
    private ENDIF(int index) {
        super(index);
    }

    public static Command create(XmlPullParser parser, int index) {
        return new ENDIF(index);
    }

    @Override
    public int execute(Frame frame) {
        return index + 1;
    }
}
