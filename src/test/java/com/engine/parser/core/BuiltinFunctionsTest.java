/*
 * Tests each builtin function provider through Themes.run, which runs a script holding a CallFunc
 * and a Return, and checks the Variable that comes back. The tests expect time and date values to
 * match Calendar, device facts to match Build, Math to pick a java.lang.Math method by name and
 * operand count, Settings to keep values across contexts, and every provider to give null for a
 * function it lacks.
 */
package com.engine.parser.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.cmcm.gl.engine.c3dengine.util.CoordinateUtils;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import theme_engine.Themes;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.ScriptContext;

/**
 * Each provider as scripts reach it: through CallFunc in a parsed function.
 */
@RunWith(RobolectricTestRunner.class)
public class BuiltinFunctionsTest {

    private static Variable call(String target, String method, String args) throws Exception {
        // The args string goes into the tag as given; an empty string makes split give no
        // operands, so the function gets none.
        return Themes.run("<CallFunc target=\"" + target + "\" method=\"" + method + "\" args=\"" + args
                + "\" name=\"r\"/><Return value=\"r\"/>");
    }

    @Test
    public void themeCommonUtilsGivesTheTimeAndArrayElements() throws Exception {
        // The time string is expected as hour and minute joined by a colon, then a space and one
        // more number of one or two digits.
        assertTrue(call("ThemeCommonUtils", "getTimeString", "").stringValue.matches("\\d{1,2}:\\d{1,2} \\d{1,2}"));
        int[] digits = call("ThemeCommonUtils", "getTimeArray", "").intArray;
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Worked: at hour 9 the array is expected to hold five digits, at hour 14 six, one more
        // when the hour has two digits.
        assertEquals(hour < 10 ? 5 : 6, digits.length);
        float[] point = CoordinateUtils.convertCoordinates(30f, 40f);
        // The test expects a and b to take the two Variables passed to Themes.run, 30 and 40, so p
        // holds the converted point and t the time digits.
        String convert = "<CallFunc target=\"ThemeCommonUtils\" method=\"conversionCoordinatesSG\" args=\"a, b\" name=\"p\"/>"
                + "<CallFunc target=\"ThemeCommonUtils\" method=\"getTimeArray\" name=\"t\"/>";
        String element = "<CallFunc target=\"ThemeCommonUtils\" method=\"getFloatFromArray\" args=\"%s\" name=\"r\"/><Return value=\"r\"/>";
        // Index 1.9 is expected to read element 1, so the index is truncated; indices 2 and -1 are
        // expected to give 0 rather than throw.
        assertEquals(point[1], Themes.run(convert + String.format(element, "p, 1.9"), new Variable(30f), new Variable(40f)).numberValue, 0f);
        assertEquals(0f, Themes.run(convert + String.format(element, "p, 2"), new Variable(30f), new Variable(40f)).numberValue, 0f);
        assertEquals(0f, Themes.run(convert + String.format(element, "p, -1"), new Variable(30f), new Variable(40f)).numberValue, 0f);
        // Element 0 of the time array is expected to be the hour's first digit: hour 14 gives 14 /
        // 10 = 1, hour 7 gives 7.
        assertEquals(hour < 10 ? hour : hour / 10, Themes.run(convert + String.format(element, "t, 0"), new Variable(30f), new Variable(40f)).numberValue, 0f);
    }

    @Test
    public void mathCallsJavaLangMathByNameAndArgumentCount() throws Exception {
        // Literal operands parse as numbers, so "2, 10" gives pow(2, 10) = 1024, and floor rounds
        // -1.5 down to -2.
        assertEquals(1024f, call("Math", "pow", "2, 10").numberValue, 0f);
        assertEquals(3f, call("Math", "sqrt", "9").numberValue, 0f);
        assertEquals(-2f, call("Math", "floor", "-1.5").numberValue, 0f);
        // sqrt takes one argument, so two operands match no method and give null.
        assertNull(call("Math", "sqrt", "9, 1"));
    }

    @Test
    public void calculateDoesTheArithmeticOfTwoNumbers() throws Exception {
        assertEquals(7f, call("Calculate", "add", "3, 4").numberValue, 0f);
        assertEquals(-1f, call("Calculate", "subtract", "3, 4").numberValue, 0f);
        assertEquals(12f, call("Calculate", "multiply", "3, 4").numberValue, 0f);
        assertEquals(0.75f, call("Calculate", "divide", "3, 4").numberValue, 0f);
        // mod of 7 and 3 is expected to give the remainder 1.
        assertEquals(1f, call("Calculate", "mod", "7, 3").numberValue, 0f);
    }

    @Test
    public void sensorConverterTurnsGravityIntoOffsetAndAngle() throws Exception {
        // Worked: 4.903325 is half of standard gravity 9.80665, so the expected offset is 0.5; 20
        // and -20 exceed gravity and are expected to clamp to 1 and -1.
        assertEquals(0.5f, call("SensorConverter", "gravityToOffset", "4.903325").numberValue, 1e-6f);
        assertEquals(1f, call("SensorConverter", "gravityToOffset", "20").numberValue, 0f);
        assertEquals(-1f, call("SensorConverter", "gravityToOffset", "-20").numberValue, 0f);
        // Equal components 3 and 3 are expected to give 45 degrees, and (-2, 0) to give -90.
        assertEquals(45f, call("SensorConverter", "gravityToAngle", "3, 3").numberValue, 1e-4f);
        assertEquals(-90f, call("SensorConverter", "gravityToAngle", "-2, 0").numberValue, 1e-4f);
    }

    @Test
    public void productGivesTheDevicesFacts() throws Exception {
        assertEquals(Build.VERSION.SDK_INT, call("Product", "getSdkVersion", "").numberValue, 0f);
        assertEquals(Build.MODEL, call("Product", "getModel", "").stringValue);
        assertEquals(Build.BRAND, call("Product", "getBrand", "").stringValue);
        assertEquals(Build.MANUFACTURER, call("Product", "getManufacturer", "").stringValue);
        assertEquals(Build.PRODUCT, call("Product", "getProduct", "").stringValue);
    }

    @Test
    public void timeDateGivesTheDateAsNumbers() throws Exception {
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR), call("TimeDate", "getYear", "").numberValue, 0f);
        // Calendar.MONTH counts from 0, so January is expected as 0.
        assertEquals(now.get(Calendar.MONTH), call("TimeDate", "getMonth", "").numberValue, 0f);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), call("TimeDate", "getDayOfMonth", "").numberValue, 0f);
        // Minute is only range-checked, since it may change between the call and a Calendar read.
        float minute = call("TimeDate", "getMinute", "").numberValue;
        assertTrue(minute >= 0 && minute < 60);
    }

    @Test
    public void settingsAreSharedByEveryScript() throws Exception {
        assertEquals("blue", call("Settings", "set", "colour, blue").stringValue);
        // A second, separately parsed ScriptContext reads the value set through the first, so
        // Settings state is expected to outlive a single context.
        ScriptContext other = Themes.script("<Function action=\"f\"><CallFunc target=\"Settings\" method=\"get\" "
                + "args=\"colour\" name=\"r\"/><Return value=\"r\"/></Function>");
        assertEquals("blue", other.callFunction("m", "f").stringValue);
        // A key never set is expected to give null.
        assertNull(call("Settings", "get", "unset"));
    }

    @Test
    public void eachProviderGivesNullForAFunctionItLacks() throws Exception {
        for (String key : new String[] {"Math", "Calculate", "ThemeCommonUtils", "SensorConverter", "Product",
                "TimeDate", "Settings"}) {
            // The key is the assertion message, naming the provider that fails.
            assertNull(key, call(key, "noSuchFunction", "1, 2"));
        }
    }
}
