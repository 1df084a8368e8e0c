package theme_engine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import theme_engine.model.Model;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.ScriptContext;

/**
 * Test helper: parses theme text through a file, as a host parses a theme.
 */
public final class Themes {

    public static Model parse(ScriptContext context, String xml, ParseListener listener) throws IOException {
        File file = File.createTempFile("theme", ".xml");
        file.deleteOnExit();
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        String path = file.getPath();
        return new ThemeXmlParser(context, ThemeExample.CONFIG).parseFile(path.substring(0, path.length() - 4), listener);
    }

    /**
     * Parses a model "m" whose script holds the given functions.
     */
    public static ScriptContext script(String functions) throws IOException {
        ScriptContext context = new ScriptContext();
        parse(context, "<Model name=\"m\"><Script>" + functions + "</Script></Model>", null);
        return context;
    }

    /**
     * Runs the commands as the body of a function of parameters a and b.
     */
    public static Variable run(String body, Variable... args) throws IOException {
        return script("<Function action=\"f\" args=\"a, b\">" + body + "</Function>").callFunction("m", "f", args);
    }
}
