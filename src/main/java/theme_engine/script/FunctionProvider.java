package theme_engine.script;

import theme_engine.script.CommandParser.Variable;

/**
 * A set of builtin functions that scripts reach through CallFunc by the provider's key.
 */
public interface FunctionProvider {
    /**
     * Returns the function's result, or null when this provider has no function of that name.
     */
    Variable evaluate(String funcName, Variable... arguments);
}
