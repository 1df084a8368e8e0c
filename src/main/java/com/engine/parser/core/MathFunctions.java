/*
 * Lets a script call a static java.lang.Math method by name. evaluate looks the method up by
 * reflection on every call, passes the arguments as doubles and returns the result as a float.
 */
package com.engine.parser.core;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * java.lang.Math's static functions of double arguments, found by name and argument count.
 */
public class MathFunctions implements FunctionProvider {

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        for (Method method : Math.class.getMethods()) {
            // Only overloads whose parameters are all double match, so abs(-3) runs abs(double)
            // and never abs(int). With no arguments, a parameterless method such as random
            // matches.
            if (Modifier.isStatic(method.getModifiers()) && method.getName().equals(funcName)
                    && takesDoubles(method, arguments.length)) {
                Object[] values = new Object[arguments.length];
                for (int i = 0; i < arguments.length; i++) {
                    values[i] = Double.valueOf(arguments[i].numberValue);
                }
                try {
                    // The result is read as a Number, so int and long returns work too. For
                    // example, round(2.5) gives 3L and then 3f, and pow(2, 10) gives 1024f.
                    return new Variable(((Number) method.invoke(null, values)).floatValue());
                } catch (ReflectiveOperationException e) {
                    // The checked exceptions of Method.invoke are rethrown unchecked, because
                    // evaluate declares none.
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached when no static Math method with this name takes that many doubles.
        return null;
    }

    private static boolean takesDoubles(Method method, int count) {
        Class[] types = method.getParameterTypes();
        for (Class type : types) {
            if (type != Double.TYPE) {
                return false;
            }
        }
        return types.length == count;
    }
}
