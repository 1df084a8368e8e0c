/*
 * Base for the theme parsers. It holds the ScriptContext that parsed scripts run in. During
 * construction it registers seven function providers in that context's function registry under
 * fixed names, so scripts parsed afterwards can call them by those names.
 */
package theme_engine;

import com.engine.parser.core.MathFunctions;
import com.engine.parser.core.functions.CalculateFunctions;
import com.engine.parser.core.functions.ProductFunctions;
import com.engine.parser.core.functions.SensorConverter;
import com.engine.parser.core.functions.SettingsFunctions;
import com.engine.parser.core.functions.TimeDateFunctions;

import theme_engine.model.BaseModel;
import theme_engine.script.ScriptContext;

public abstract class AbsParserDelegate extends BaseModel {

    private static String TAG = AbsParserDelegate.class.getSimpleName();
    protected ScriptContext engine;

    protected AbsParserDelegate(ScriptContext scriptContext) {
        engine = scriptContext;
        registerBuiltinFunctions();
    }

    private void registerBuiltinFunctions() {
        engine.getFunctions().register("Math", new MathFunctions());
        engine.getFunctions().register("Calculate", new CalculateFunctions());
        // Scripts reach TimeFunctions under the name ThemeCommonUtils, not under its class name.
        engine.getFunctions().register("ThemeCommonUtils", new TimeFunctions());
        engine.getFunctions().register("SensorConverter", new SensorConverter());
        engine.getFunctions().register("Product", new ProductFunctions());
        engine.getFunctions().register("TimeDate", new TimeDateFunctions());
        // Settings is registered through getInstance, unlike the other six, which are new objects
        // for each parser.
        engine.getFunctions().register("Settings", SettingsFunctions.getInstance());
    }
}
