package theme_engine.script.io;

import java.io.InputStream;

/**
 * Gives the stream a theme file is read from; theme files are read as they are stored.
 */
public final class StreamWrapper {
    public static InputStream wrap(InputStream stream, String path) {
        return stream;
    }
}
