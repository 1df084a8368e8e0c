/*
 * Tests script execution: functions declared in a model's Script block run through
 * callFunction(model, action, args). IF, ELSEIF, ELSE and ENDIF are flat sibling tags whose
 * nesting follows their order. Themes.script wraps the functions in model "m", and Themes.run
 * wraps a body as function f with parameters a and b. The cases cover branch choice, judge
 * comparison rules, variable lookup (locals, then globals), null results, and the exception for an
 * unknown CallFunc target.
 */
package theme_engine.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.Themes;
import theme_engine.script.CommandParser.Variable;

@RunWith(RobolectricTestRunner.class)
public class ScriptContextTest {
    /**
     * The escaped &lt; stands for "<" inside the judge attribute. For hour 23 the first two tests
     * fail, so ELSE sets "evening" and the nested IF (23 >= 22) overrides it with "night". For 20
     * the nested IF fails and "evening" stands.
     */
    private static final String PART_OF_DAY = "<Function action=\"part\" args=\"hour\">"
            + "<IF judge=\"hour &lt; 12\"/><Var name=\"p\" type=\"string\" value=\"morning\"/>"
            + "<ELSEIF judge=\"hour &lt; 18\"/><Var name=\"p\" type=\"string\" value=\"afternoon\"/>"
            + "<ELSE/><Var name=\"p\" type=\"string\" value=\"evening\"/>"
            + "<IF judge=\"hour >= 22\"/><Var name=\"p\" type=\"string\" value=\"night\"/><ENDIF/>"
            + "<ENDIF/><Return value=\"p\"/></Function>";

    @Test
    public void aFunctionRunsByModelNameAndActionWithItsArguments() throws Exception {
        ScriptContext context = Themes.script(PART_OF_DAY);
        assertEquals("morning", context.callFunction("m", "part", new Variable(9f)).stringValue);
        assertEquals("afternoon", context.callFunction("m", "part", new Variable(15f)).stringValue);
        assertEquals("evening", context.callFunction("m", "part", new Variable(20f)).stringValue);
        assertEquals("night", context.callFunction("m", "part", new Variable(23f)).stringValue);
    }

    @Test
    public void aFunctionRegistersUnderTheModelOfItsScript() throws Exception {
        // The function is declared in inner's script, so only inner has it; calling it on outer
        // finds nothing and gives null.
        ScriptContext context = new ScriptContext();
        Themes.parse(context, "<Model name=\"outer\"><Model name=\"inner\"><Script>"
                + "<Function action=\"f\"><Return value=\"1\"/></Function></Script></Model></Model>", null);
        assertEquals(1f, context.callFunction("inner", "f").numberValue, 0f);
        assertNull(context.callFunction("outer", "f"));
    }

    @Test
    public void judgesCompareNumbersAsNumbersAndElseAsText() throws Exception {
        // Each row is {judge, a, b, expected}. "2" == "2.0" is true because both read as numbers,
        // and "9" < "10" is true numerically, but "b9" < "b10" is false because text compares
        // character by character. A lone operand is true for a nonzero number or "true", and false
        // for 0, "false" or other text; an empty b is simply unused.
        String[][] cases = {
            {"a == b", "2", "2.0", "true"}, {"a != b", "2", "3", "true"}, {"a &lt; b", "9", "10", "true"},
            {"a &lt;= b", "10", "10", "true"}, {"a > b", "10", "9", "true"}, {"a >= b", "9", "10", "false"},
            {"a &lt; b", "b9", "b10", "false"}, {"a == b", "x", "x", "true"}, {"a", "0", "", "false"},
            {"a", "3", "", "true"}, {"a", "true", "", "true"}, {"a", "false", "", "false"},
            {"a", "text", "", "false"}};
        for (String[] c : cases) {
            // A true judge reaches the first Return; otherwise control passes ENDIF to the Return
            // of "false".
            Variable result = Themes.run("<IF judge=\"" + c[0] + "\"/><Return value=\"true\"/><ENDIF/>"
                    + "<Return value=\"false\"/>", Variable.valueOf(c[1]), Variable.valueOf(c[2]));
            assertEquals(c[0] + " with " + c[1] + ", " + c[2], c[3], result.toString());
        }
        String then = "<Return value=\"true\"/><ENDIF/><Return value=\"false\"/>";
        // v is declared as a string and compared with the bare text 3d, which the judge treats as
        // equal.
        assertEquals("true", Themes.run("<Var name=\"v\" type=\"string\" value=\"3d\"/><IF judge=\"v == 3d\"/>" + then).toString());
        // A string Var with no value does not equal x.
        assertEquals("false", Themes.run("<Var name=\"v\" type=\"string\"/><IF judge=\"v == x\"/>" + then).toString());
    }

    @Test
    public void aFailingBranchSkipsTheConditionalsNestedInIt() throws Exception {
        // With a true and b false, the outer IF passes and the inner ELSE gives "a"; the ELSEIF is
        // not tried once a branch ran. With a false, the whole inner IF...ENDIF is skipped, so its
        // ELSE is not taken for the outer one and the ELSEIF on b decides.
        String body = "<IF judge=\"a\"/>"
                + "<IF judge=\"b\"/><Var name=\"r\" type=\"string\" value=\"ab\"/>"
                + "<ELSE/><Var name=\"r\" type=\"string\" value=\"a\"/><ENDIF/>"
                + "<ELSEIF judge=\"b\"/><Var name=\"r\" type=\"string\" value=\"b\"/>"
                + "<ELSE/><Var name=\"r\" type=\"string\" value=\"none\"/><ENDIF/><Return value=\"r\"/>";
        assertEquals("ab", Themes.run(body, Variable.valueOf("true"), Variable.valueOf("true")).stringValue);
        assertEquals("a", Themes.run(body, Variable.valueOf("true"), Variable.valueOf("false")).stringValue);
        assertEquals("b", Themes.run(body, Variable.valueOf("false"), Variable.valueOf("true")).stringValue);
        assertEquals("none", Themes.run(body, Variable.valueOf("false"), Variable.valueOf("false")).stringValue);
    }

    @Test
    public void operandsAndAssignmentsFindLocalsThenGlobals() throws Exception {
        ScriptContext context = Themes.script("<GlobalVar name=\"a\" type=\"number\" value=\"100\"/>"
                + "<GlobalVar name=\"g\" type=\"number\" value=\"1\"/>"
                + "<Function action=\"f\" args=\"a\"><Var name=\"g\" type=\"number\" value=\"7\"/>"
                + "<Var name=\"local\" type=\"number\" value=\"5\"/>"
                + "<CallFunc target=\"Calculate\" method=\"add\" args=\"a, local\" name=\"sum\"/>"
                + "<CallFunc target=\"Calculate\" method=\"add\" args=\"sum, g\" name=\"sum\"/>"
                + "<Return value=\"sum\"/></Function>"
                + "<Function action=\"local\"><Return value=\"local\"/></Function>");
        // a is the argument, not the global; Var set the global g and a local that no other call sees.
        assertEquals(15f, context.callFunction("m", "f", new Variable(3f)).numberValue, 0f);
        // The argument a (3) shadows the global a (100). The sum is 3 + 5 = 8, then 8 + 7 = 15.
        // The Var on g changed the global from 1 to 7.
        assertEquals(7f, context.getVariable("g").numberValue, 0f);
        assertNull(context.getVariable("local"));
        // The name given by CallFunc stays local to the call, like a Var on a new name.
        assertNull(context.getVariable("sum"));
        // No variable local is visible in this function, so Return hands back the name itself as
        // text.
        assertEquals("local", context.callFunction("m", "local").stringValue);
    }

    @Test
    public void withoutAReturnOrAFunctionTheResultIsNullAndAnUnknownProviderThrows() throws Exception {
        ScriptContext context = Themes.script("<Function action=\"none\"><Var name=\"x\" type=\"number\" value=\"1\"/>"
                + "</Function><Function action=\"bad\"><CallFunc target=\"Nowhere\" method=\"f\"/></Function>");
        // A body that ends without Return gives null, and so does an action the model lacks.
        assertNull(context.callFunction("m", "none"));
        assertNull(context.callFunction("m", "missing"));
        try {
            // The unknown target fails only when the function runs, as an
            // IllegalArgumentException.
            context.callFunction("m", "bad");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
