package theme_engine.script.CommandParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import theme_engine.script.ScriptContext;

/**
 * One run of a script function: its commands, its local variables (the arguments and what Var
 * sets) and the value its Return gives.
 */
public class Frame {
    public final ScriptContext context;
    public final List commands;
    public final Map locals = new HashMap();
    public Variable result;

    public Frame(ScriptContext context, List commands) {
        this.context = context;
        this.commands = commands;
    }

    /**
     * An operand names a local, else a global; otherwise it is a literal.
     */
    Variable resolve(String operand) {
        if (locals.containsKey(operand)) {
            return (Variable) locals.get(operand);
        }
        if (context.hasVariable(operand)) {
            return context.getVariable(operand);
        }
        return Variable.valueOf(operand);
    }

    /**
     * Sets the global of that name where one exists, else a local.
     */
    void assign(String name, Variable value) {
        if (context.hasVariable(name)) {
            context.addVariable(name, value);
        } else {
            locals.put(name, value);
        }
    }
}
