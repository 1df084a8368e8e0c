/*
 * Script functions for clock values plus small helpers. The static methods read the current
 * Calendar. evaluate picks one of four helpers by name and wraps its result in a Variable.
 */
package theme_engine;

import com.cmcm.gl.engine.c3dengine.util.CoordinateUtils;

import java.util.Calendar;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

public class TimeFunctions implements FunctionProvider {

    private static final String NAME_GET_TIME_STRING = "getTimeString";
    private static final String NAME_GET_FLOAT_FROM_ARRAY = "getFloatFromArray";
    private static final String NAME_CONVERSION_COORDINATES_SG = "conversionCoordinatesSG";
    private static final String NAME_GET_TIME_ARRAY = "getTimeArray";

    /**
     * An index outside the array returns 0 instead of throwing, for example index 3 of a
     * three-element array.
     */
    public static float getFloatAt(float[] values, int index) {
        return index >= 0 && index < values.length ? values[index] : 0f;
    }

    public static String getDayOfMonth() {
        return "" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static String getHour() {
        return "" + Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static String getMinute() {
        return "" + Calendar.getInstance().get(Calendar.MINUTE);
    }

    /**
     * Calendar.MONTH counts from 0, so January yields "0".
     */
    public static String getMonth() {
        return "" + Calendar.getInstance().get(Calendar.MONTH);
    }

    public static String getSecond() {
        return "" + Calendar.getInstance().get(Calendar.SECOND);
    }

    /**
     * Digits of the current time; the leading hour digit is left out when it is zero.
     */
    public static int[] getTimeDigits() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int hourTens = hour / 10;
        int hourUnits = hour - hourTens * 10;
        int start = 0;
        // At 09:05:37 hourTens is 0, so the array has five slots holding 9,0,5,3,7. At 14:05:07 it
        // has six holding 1,4,0,5,0,7. Later indexes are computed from start, so both lengths fill
        // without gaps.
        int[] array = hourTens > 0 ? new int[6] : new int[5];
        if (hourTens > 0) {
            array[start] = hourTens;
            ++start;
        }
        array[start] = hourUnits;
        int minute = calendar.get(Calendar.MINUTE);
        int minuteTens = minute / 10;
        int minuteTensIndex = start + 1;
        array[minuteTensIndex] = minuteTens;
        int minuteUnitsIndex = minuteTensIndex + 1;
        array[minuteUnitsIndex] = minute - minuteTens * 10;
        int second = calendar.get(Calendar.SECOND);
        int secondTens = second / 10;
        int secondTensIndex = minuteUnitsIndex + 1;
        array[secondTensIndex] = secondTens;
        array[secondTensIndex + 1] = second - secondTens * 10;
        return array;
    }

    public static String getTimeString() {
        Calendar calendar = Calendar.getInstance();
        // Fields are not zero-padded and the seconds follow a space, for example 9:5 7.
        return calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + " " + calendar.get(Calendar.SECOND);
    }

    public static String getYear() {
        return "" + Calendar.getInstance().get(Calendar.YEAR);
    }

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        if (NAME_GET_FLOAT_FROM_ARRAY.equals(funcName)) {
            return new Variable(getFloatAt(arguments[0].floatArray, (int) arguments[1].numberValue));
        } else if (NAME_CONVERSION_COORDINATES_SG.equals(funcName)) {
            // Passes the numbers of the first two arguments to CoordinateUtils and wraps the value
            // it returns.
            return new Variable(CoordinateUtils.convertCoordinates(arguments[0].numberValue, arguments[1].numberValue));
        } else if (NAME_GET_TIME_STRING.equals(funcName)) {
            return new Variable(getTimeString());
        } else if (NAME_GET_TIME_ARRAY.equals(funcName)) {
            return new Variable(getTimeDigits());
        }
        return null;
    }
}
