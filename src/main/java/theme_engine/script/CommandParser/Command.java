package theme_engine.script.CommandParser;

/**
 * A script command. Each subclass has a static create(XmlPullParser, int) that reads its tag; the
 * int is the command's index in its function's list.
 */
public abstract class Command {
    protected final int index;

    protected Command(int index) {
        this.index = index;
    }

    /**
     * Runs the command and returns the index of the next one to run.
     */
    public abstract int execute(Frame frame);

    /**
     * The items of a comma-separated list, trimmed; none for null or blank.
     */
    public static String[] split(String list) {
        return list == null || list.trim().isEmpty() ? new String[0] : list.trim().split("\\s*,\\s*");
    }
}
