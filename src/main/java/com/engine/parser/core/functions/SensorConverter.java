package com.engine.parser.core.functions;

import android.hardware.SensorManager;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * Turns accelerometer readings, in m/s², into what a theme uses: gravityToOffset(v) is v over
 * standard gravity held to [-1, 1], gravityToAngle(x, y) the tilt in degrees.
 */
public class SensorConverter implements FunctionProvider {

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        if ("gravityToOffset".equals(funcName)) {
            float offset = arguments[0].numberValue / SensorManager.GRAVITY_EARTH;
            return new Variable(Math.max(-1f, Math.min(1f, offset)));
        } else if ("gravityToAngle".equals(funcName)) {
            return new Variable((float) Math.toDegrees(Math.atan2(arguments[0].numberValue, arguments[1].numberValue)));
        }
        return null;
    }
}
