/*
 * Runs a theme the way a host does: it reads a theme path and a call spec from system properties,
 * parses the file with CONFIG while a listener prints each parse event, then prints the model tree
 * and every global the script context registered. It then calls one script function named by the
 * call spec and walks the tree to drive each model that has a particles-max attribute as an
 * emitter for four frames. The list of globals is filled by the overridden addVariable during
 * parsing, so it is complete only once parseFile has returned.
 */
package theme_engine;

import android.os.SystemClock;

import com.engine.parser.core.ParserContext;
import com.engine.parser.core.item.view.particle.ParticleParams.Particle;
import com.engine.parser.particle.ParticleEmitterItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.model.Model;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.ScriptContext;

/**
 * The library as a host uses it: parses the theme that -Dtheme names, prints its model tree and
 * globals, calls the function that -Dcall names (MODEL.ACTION,ARG...) and runs each particle
 * emitter for a few frames. Run it with: mvn test -Dtest=ThemeExample -Dtheme=PATH -Dcall=...
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeExample {
    /**
     * Model tags are theme_engine.model classes; the host's theme files end in .xml.
     */
    public static final ParserConfig CONFIG = new ParserConfig() {
        public String getClassPrefix() {
            return "theme_engine.model.";
        }

        public String getFileSuffix() {
            return ".xml";
        }

        public Set getTagNames() {
            return Collections.singleton(ScriptTokens.MODEL_TYPE);
        }
    };

    @Test
    public void run() {
        // parseFile is given this path with a trailing .xml removed, matching getFileSuffix;
        // Themes.parse trims the same four characters.
        String theme = System.getProperty("theme", "src/test/resources/theme_engine/example.xml");
        // The first item must hold a dot. For example, the default splits into {"clock.describe",
        // "15"}, which calls action describe on model clock with the single argument 15. A spec
        // with no commas gives an empty argument array.
        String[] call = System.getProperty("call", "clock.describe,15").split(",");
        final List globals = new ArrayList();
        ScriptContext context = new ScriptContext() {
            @Override
            public void addVariable(String name, Variable variable) {
                // The variable is stored first and its name listed after. The contains check keeps
                // a name that is registered again from being printed twice, since a List allows
                // duplicates.
                super.addVariable(name, variable);
                if (!globals.contains(name)) {
                    globals.add(name);
                }
            }
        };
        ThemeXmlParser parser = new ThemeXmlParser(context, CONFIG);
        Model root = parser.parseFile(theme.replaceFirst("\\.xml$", ""), new ParseListener() {
            public void onRootStart() {
                System.out.println("event: onRootStart");
            }

            public void onModelStart(Model model) {
                System.out.println("event: onModelStart " + model.getName());
            }

            public void onRootEnd() {
                System.out.println("event: onRootEnd");
            }

            public void onModelEnd(Model model) {
                System.out.println("event: onModelEnd " + model.getName());
            }
        });
        // The tests expect null for a missing file or broken theme text, so there is nothing to
        // print or run.
        if (root == null) {
            System.out.println("No theme parsed from " + theme);
            return;
        }
        System.out.println("Model tree:");
        print(root, "  ");
        System.out.println("Globals:");
        for (Object name : globals) {
            System.out.println("  " + name + " = " + context.getVariable((String) name));
        }
        // Each argument is trimmed, so "clock.describe, 15" works as well as "clock.describe,15".
        Variable[] args = new Variable[call.length - 1];
        for (int i = 1; i < call.length; i++) {
            args[i - 1] = Variable.valueOf(call[i].trim());
        }
        // The last dot splits the spec, so in "a.b.act" the model is "a.b" and the action is
        // "act".
        int dot = call[0].lastIndexOf('.');
        System.out.println("Result of " + String.join(",", call) + ": "
                + context.callFunction(call[0].substring(0, dot), call[0].substring(dot + 1), args));
        // A one-element array acts as a counter shared through the recursion, so emitters get the
        // ids 1, 2 and so on in tree order.
        runEmitters(root, new int[] {1});
    }

    /**
     * Prints the tree depth-first, with each model before its children and two more spaces of
     * indent per level.
     */
    private static void print(Model model, String indent) {
        System.out.println(indent + model.getName() + " " + model.getAttributes());
        for (Object child : model.getChildren()) {
            print((Model) child, indent + "  ");
        }
    }

    private static void runEmitters(Model model, int[] nextId) {
        // Only models carrying the particles-max key become emitters, and the whole attribute map
        // configures the new item.
        if (model.getAttributes().containsKey(ParticleEmitterItem.KEY_PARTICLES_MAX)) {
            ParticleEmitterItem item = ParticleEmitterItem.createFromMap(model.getAttributes(),
                    new ParticleEmitterItem(new ParserContext(), model.getName(), nextId[0]++));
            item.startEmitter(0f, -100f);
            for (int frame = 0; frame < 4; frame++) {
                item.draw();
                List particles = item.getView().getParticles();
                System.out.println("Emitter " + model.getName() + ", frame " + frame + ": "
                        + particles.size() + " live particles");
                for (Object each : particles) {
                    Particle p = (Particle) each;
                    System.out.printf("  at (%.1f, %.1f) size %.1fx%.1f alpha %.2f type %s%n", p.getX(),
                            p.getY(), p.getWidth(), p.getHeight(), p.getColor().a, p.getType());
                }
                // Waits 100 ms of SystemClock time between frames, so each draw sees that time has
                // passed.
                SystemClock.sleep(100);
            }
        }
        // The recursion also goes into the children of an emitter model, so nested emitters run
        // too.
        for (Object child : model.getChildren()) {
            runEmitters((Model) child, nextId);
        }
    }
}
