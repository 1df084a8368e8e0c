package com.engine.parser.core.functions;

import java.util.HashMap;
import java.util.Map;

import theme_engine.script.CommandParser.Variable;
import theme_engine.script.FunctionProvider;

/**
 * Named values that every script shares: set(name, value) keeps one and gives it back, get(name)
 * gives it, null where unset.
 */
public class SettingsFunctions implements FunctionProvider {
    private static final SettingsFunctions INSTANCE = new SettingsFunctions();
    private final Map values = new HashMap();

    private SettingsFunctions() {
    }

    public static SettingsFunctions getInstance() {
        return INSTANCE;
    }

    @Override
    public Variable evaluate(String funcName, Variable... arguments) {
        if ("set".equals(funcName)) {
            values.put(arguments[0].toString(), arguments[1]);
            return arguments[1];
        } else if ("get".equals(funcName)) {
            return (Variable) values.get(arguments[0].toString());
        }
        return null;
    }
}
