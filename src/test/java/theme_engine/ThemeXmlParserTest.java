/*
 * Checks ThemeXmlParser through Themes.parse on one shared XML tree: a root holding models a (with
 * a1 and a2) and b, plus a Script block declaring three typed globals. The tests cover structure
 * and parent links, the order of listener events, typed global values in the ScriptContext, and a
 * null result for missing or malformed input.
 */
package theme_engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.model.Model;
import theme_engine.script.ScriptContext;

@RunWith(RobolectricTestRunner.class)
public class ThemeXmlParserTest {
    /**
     * The Script element sits between a and b but is not a model, so it must not appear among the
     * root's children.
     */
    private static final String TREE = "<Model name=\"root\" kind=\"theme\">"
            + "<Model name=\"a\" width=\"10\"><Model name=\"a1\"/><Model name=\"a2\"/></Model>"
            + "<Script><GlobalVar name=\"n\" type=\"number\" value=\"2.5\"/>"
            + "<GlobalVar name=\"s\" type=\"string\" value=\"text\"/>"
            + "<GlobalVar name=\"flag\" type=\"boolean\" value=\"true\"/></Script>"
            + "<Model name=\"b\"/></Model>";

    @Test
    public void parseFileGivesTheTopModelWithItsNestedChildrenAndAttributes() throws Exception {
        Model root = Themes.parse(new ScriptContext(), TREE, null);
        assertEquals("root", root.getName());
        assertNull(root.getParent());
        assertEquals("theme", root.getAttributes().get("kind"));
        // Only a and b count; the Script element is not counted as a child.
        assertEquals(2, root.getChildren().size());
        Model a = (Model) root.getChildren().get(0);
        assertSame(root, a.getParent());
        assertEquals("10", a.getAttributes().get("width"));
        assertEquals("a2", ((Model) a.getChildren().get(1)).getName());
        assertSame(a, ((Model) a.getChildren().get(1)).getParent());
        assertEquals("b", ((Model) root.getChildren().get(1)).getName());
    }

    @Test
    public void theListenerHearsEachEventInOrder() throws Exception {
        final List events = new ArrayList();
        Themes.parse(new ScriptContext(), TREE, new ParseListener() {
            public void onRootStart() {
                events.add("rootStart");
            }

            public void onModelStart(Model model) {
                events.add("start " + model.getName());
            }

            public void onRootEnd() {
                events.add("rootEnd");
            }

            public void onModelEnd(Model model) {
                events.add("end " + model.getName());
            }
        });
        // Events nest like a depth-first walk. A model's start comes before its children's events
        // and its end comes after them, and the root events wrap everything, so rootStart is first
        // and rootEnd is last.
        assertEquals(Arrays.asList("rootStart", "start root", "start a", "start a1", "end a1", "start a2",
                "end a2", "end a", "start b", "end b", "end root", "rootEnd"), events);
    }

    @Test
    public void globalVarsAreReadableFromTheContext() throws Exception {
        ScriptContext context = new ScriptContext();
        Themes.parse(context, TREE, null);
        // The text "2.5" declared as number is read back as the float 2.5, and "true" declared as
        // boolean is read back as true.
        assertEquals(2.5f, context.getVariable("n").numberValue, 0f);
        assertEquals("text", context.getVariable("s").stringValue);
        assertTrue(context.getVariable("flag").booleanValue);
    }

    @Test
    public void aMissingOrBrokenThemeGivesNull() throws Exception {
        ScriptContext context = new ScriptContext();
        // A path that names no file gives null rather than an exception.
        assertNull(new ThemeXmlParser(context, ThemeExample.CONFIG).parseFile("no/such/theme", null));
        // An unclosed element makes the whole parse give null.
        assertNull(Themes.parse(context, "<Model name=\"m\">", null));
        // Well-formed text with no top-level Model also gives null.
        assertNull(Themes.parse(context, "<Script/>", null));
        // A number Var whose value cannot be read as a number fails the whole theme, even inside a
        // function body.
        assertNull(Themes.parse(context, "<Model><Script><Function action=\"f\">"
                + "<Var name=\"x\" type=\"number\" value=\"ten\"/></Function></Script></Model>", null));
    }
}
