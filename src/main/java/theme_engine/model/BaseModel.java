package theme_engine.model;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import theme_engine.ScriptTokens;

/**
 * Holds the script command tags: tagNameMap gives each tag the simple name of its class in the
 * package theme_engine.script.CommandParser, and commandTagNames holds the same tags.
 */
public class BaseModel {
    protected static final Map tagNameMap = new HashMap();
    protected static final Set commandTagNames = new HashSet();

    static {
        String[] tags = {ScriptTokens.VAR_TYPE, ScriptTokens.CALL_FUNC_TYPE, ScriptTokens.IF_TYPE,
                ScriptTokens.ELSEIF_TYPE, ScriptTokens.ELSE_TYPE, ScriptTokens.ENDIF_TYPE,
                ScriptTokens.RETURN_TYPE};
        for (String tag : tags) {
            // Each command class is named as its tag.
            tagNameMap.put(tag, tag);
            commandTagNames.add(tag);
        }
    }
}
