package theme_engine.script;

import java.util.HashMap;
import java.util.Map;

import theme_engine.script.CommandParser.Variable;

/**
 * The builtin function providers, each under the key that scripts name as a CallFunc target.
 */
public class FunctionRegistry {
    private final Map providers = new HashMap();

    public void register(String key, FunctionProvider provider) {
        providers.put(key, provider);
    }

    /**
     * Returns what the provider gives, null for a function it lacks; an unknown key throws
     * IllegalArgumentException.
     */
    public Variable call(String key, String funcName, Variable... arguments) {
        FunctionProvider provider = (FunctionProvider) providers.get(key);
        if (provider == null) {
            throw new IllegalArgumentException("No function provider named " + key);
        }
        return provider.evaluate(funcName, arguments);
    }
}
