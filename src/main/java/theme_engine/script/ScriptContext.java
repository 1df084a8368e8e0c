package theme_engine.script;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.Frame;
import theme_engine.script.CommandParser.Variable;

/**
 * Holds a theme's global variables, its functions by model name and action, and the registry of
 * builtin function providers.
 */
public class ScriptContext {
    private final FunctionRegistry functions = new FunctionRegistry();
    private final Map variables = new HashMap();
    private final Map scriptFunctions = new HashMap();

    public FunctionRegistry getFunctions() {
        return functions;
    }

    public void addVariable(String name, Variable variable) {
        variables.put(name, variable);
    }

    /**
     * Returns the global variable of that name, or null.
     */
    public Variable getVariable(String name) {
        return (Variable) variables.get(name);
    }

    public boolean hasVariable(String name) {
        return variables.containsKey(name);
    }

    /**
     * args holds the comma-separated parameter names, or is null for none.
     */
    public void addFunction(String modelName, String action, String args, List commands) {
        String[] argNames = Command.split(args);
        scriptFunctions.put(modelName + "." + action, new Function(argNames, commands));
    }

    /**
     * Runs the function registered for the model and action, its parameters taking the arguments
     * in order, and returns the value of the Return it reaches: null where it reaches none, or
     * where no such function is registered.
     */
    public Variable callFunction(String modelName, String action, Variable... arguments) {
        Function function = (Function) scriptFunctions.get(modelName + "." + action);
        if (function == null) {
            return null;
        }
        Frame frame = new Frame(this, function.commands);
        for (int i = 0; i < function.argNames.length && i < arguments.length; i++) {
            frame.locals.put(function.argNames[i], arguments[i]);
        }
        int next = 0;
        while (next < frame.commands.size()) {
            next = ((Command) frame.commands.get(next)).execute(frame);
        }
        return frame.result;
    }

    private static class Function {
        final String[] argNames;
        final List commands;

        Function(String[] argNames, List commands) {
            this.argNames = argNames;
            this.commands = commands;
        }
    }
}
