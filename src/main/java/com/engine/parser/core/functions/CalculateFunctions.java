/*
 * Evaluates add, subtract, multiply, divide and mod on the numbers of the first two arguments. Any
 * other name gives null.
 */
package com.engine.parser.core.functions;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * The arithmetic of two numbers, which scripts have no operators for.
 */
public class CalculateFunctions implements FunctionProvider {

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        // Each case reads arguments[0] and arguments[1] with no count check. Fewer than two
        // arguments throws ArrayIndexOutOfBoundsException, and extra ones are ignored.
        switch (funcName) {
            case "add":
                return new Variable(arguments[0].numberValue + arguments[1].numberValue);
            case "subtract":
                return new Variable(arguments[0].numberValue - arguments[1].numberValue);
            case "multiply":
                return new Variable(arguments[0].numberValue * arguments[1].numberValue);
            case "divide":
                return new Variable(arguments[0].numberValue / arguments[1].numberValue);
            case "mod":
                // Java's % keeps the dividend's sign, so mod(-7, 3) gives -1, not 2.
                return new Variable(arguments[0].numberValue % arguments[1].numberValue);
        }
        return null;
    }
}
