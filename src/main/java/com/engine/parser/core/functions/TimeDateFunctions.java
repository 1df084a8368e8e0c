/*
 * Maps six getter names to TimeFunctions and turns the string each one returns into a float.
 * Arguments are ignored, and an unknown name gives null.
 */
package com.engine.parser.core.functions;

import theme_engine.TimeFunctions;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * The fields of the current date and time, as numbers; the month counts from 0, as Calendar's.
 */
public class TimeDateFunctions implements FunctionProvider {

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        // Stays null for any name not matched below, which is what makes the last line answer
        // null.
        String value = null;
        if ("getYear".equals(funcName)) {
            value = TimeFunctions.getYear();
        } else if ("getMonth".equals(funcName)) {
            value = TimeFunctions.getMonth();
        } else if ("getDayOfMonth".equals(funcName)) {
            value = TimeFunctions.getDayOfMonth();
        } else if ("getHour".equals(funcName)) {
            value = TimeFunctions.getHour();
        } else if ("getMinute".equals(funcName)) {
            value = TimeFunctions.getMinute();
        } else if ("getSecond".equals(funcName)) {
            value = TimeFunctions.getSecond();
        }
        // Float.parseFloat needs a plain number: "07" gives 7f, while a value containing other
        // text throws NumberFormatException.
        return value == null ? null : new Variable(Float.parseFloat(value));
    }
}
