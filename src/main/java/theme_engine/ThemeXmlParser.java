/*
 * Turns a theme XML file into a tree of Model objects and registers the scripts inside it in the
 * shared ScriptContext. parseFile opens the file and hands the stream to parseStream, which walks
 * the pull-parser events. Tags in the config's set become models, built by reflection and stacked
 * under a virtual root. Other tags become script commands, global variables and functions. A
 * ParseState carries the current and parent model and the function being read between the
 * handlers.
 */
package theme_engine;

import android.util.Log;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import theme_engine.model.Model;
import theme_engine.model.VirtualRoot;
import theme_engine.script.CommandParser.Command;
import theme_engine.script.CommandParser.Variable;
import theme_engine.script.ScriptContext;
import theme_engine.script.io.StreamWrapper;

public class ThemeXmlParser extends AbsParserDelegate {
    private static String TAG = "ThemeXMLParser";
    private static boolean DEBUG_ENABLED = false;
    private ParserConfig config;

    public ThemeXmlParser(ScriptContext scriptContext, ParserConfig parserConfig) {
        super(scriptContext);
        this.config = parserConfig;
    }

    /**
     * Maps an XML tag to the name of a nested class in CommandParser through tagNameMap;
     * handleStartTag calls it only for tags in commandTagNames.
     */
    private String resolveTagName(String tagName) {
        return (String) tagNameMap.get(tagName);
    }

    private Model parseStream(InputStream stream, ParseListener listener)
            throws IOException, ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(stream, "UTF-8");
        int eventType = parser.getEventType();
        List commandList = new ArrayList();
        // The state starts with no model; the START_DOCUMENT event replaces it with the virtual
        // root before any tag arrives.
        ParseState state = new ParseState(this, null);
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    pushRootModel(state, listener);
                    break;
                case XmlPullParser.START_TAG:
                    // Model tags and script tags share one event stream, so each start and end tag
                    // is routed by whether its name is in the config's tag set.
                    if (config.getTagNames().contains(parser.getName())) {
                        handleStartModel(parser, state, listener);
                    } else {
                        handleStartTag(parser, state, commandList);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (config.getTagNames().contains(parser.getName())) {
                        handleEndModel(listener, state);
                    } else {
                        handleEndTag(parser, state, commandList);
                    }
                    break;
            }
            eventType = parser.next();
        }
        return finishModel(state, listener);
    }

    private Model pushRootModel(ParseState state, ParseListener listener) {
        Model virtualRoot = new VirtualRoot();
        state.parentModel = state.model;
        state.model = virtualRoot;
        if (listener != null) {
            listener.onRootStart();
        }
        return virtualRoot;
    }

    private void handleStartTag(XmlPullParser parser, ParseState state,
            List commands) throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException, InvocationTargetException {
        if (commandTagNames.contains(parser.getName())) {
            // The command class is found by resolving the tag name, and its static create(parser,
            // index) builds the command. The index is the list size before adding, so the third
            // command in a function gets 2.
            Class commandClass = Class.forName("theme_engine.script.CommandParser." + resolveTagName(parser.getName()));
            Command cmd = (Command) commandClass.getMethod("create",
                    XmlPullParser.class, Integer.TYPE).invoke(null, parser, commands.size());
            commands.add(cmd);
        } else if (ScriptTokens.SCRIPT_TYPE.equals(parser.getName())) {
            // The model name is read from the current model, so every function registered
            // afterwards is filed under that name until another Script tag appears.
            state.modelName = state.model.getName();
            if (DEBUG_ENABLED) {
                Log.d(TAG, "set model name:" + state.modelName);
            }
        } else if (ScriptTokens.GLOBAL_VAR_TYPE.equals(parser.getName())) {
            String varName = parser.getAttributeValue(null, "name");
            Variable variable = new Variable(parser.getAttributeValue(null, "type"),
                    parser.getAttributeValue(null, "value"));
            if (DEBUG_ENABLED) {
                StringBuilder sb = new StringBuilder();
                sb.append("engine add global (name:").append(varName).append(" ,type:");
                sb.append(parser.getAttributeValue(null, "type"));
                sb.append(" ,value:").append(parser.getAttributeValue(null, "value")).append(")");
                Log.d(TAG, sb.toString());
            }
            engine.addVariable(varName, variable);
        } else if (ScriptTokens.FUNCTION_TYPE.equals(parser.getName())) {
            // Commands collected before this Function tag are dropped, so they are not registered
            // with it.
            commands.clear();
            state.action = parser.getAttributeValue(null, "action");
            state.args = parser.getAttributeValue(null, "args");
        }
    }

    private void handleStartModel(XmlPullParser parser, ParseState state, ParseListener listener)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The model class name is the configured prefix followed by the tag name. Its static
        // create receives the parser and the current model as parent.
        Class modelClass = Class.forName(this.config.getClassPrefix() + parser.getName());
        Model model = (Model) modelClass.getMethod("create", XmlPullParser.class,
                Model.class).invoke(null, parser, state.model);
        if (listener != null) {
            listener.onModelStart(model);
        }
        state.parentModel = state.model;
        state.model = model;
    }

    private void handleEndModel(ParseListener listener, ParseState state) {
        Model model = state.model;
        if (listener != null) {
            listener.onModelEnd(model);
        }
        state.model = state.parentModel;
        // Popping relies on each model's parent link: after an end tag, the enclosing model
        // becomes current and its own parent becomes the new parent.
        state.parentModel = state.model.getParent();
    }

    private Model finishModel(ParseState state, ParseListener listener) {
        // The tree's top model is the virtual root's first child; its parent is cleared so it no
        // longer points at the virtual root. A document with no model leaves the list empty, so
        // get(0) throws and parseFile returns null.
        Model model = (Model) state.model.getChildren().get(0);
        model.setParent(null);
        if (listener != null) {
            listener.onRootEnd();
        }
        return model;
    }

    private void handleEndTag(XmlPullParser parser, ParseState state, List commands) {
        if (ScriptTokens.FUNCTION_TYPE.equals(parser.getName())) {
            // A copy is registered because the shared command list is cleared when the next
            // Function starts.
            List list = new ArrayList();
            list.addAll(commands);
            if (DEBUG_ENABLED) {
                Log.d(TAG, "engine register (name:" + state.modelName
                        + " ,action:" + state.action + " ,command count:" + list.size() + ")");
            }
            engine.addFunction(state.modelName, state.action, state.args, list);
        }
    }

    public Model parseFile(String path, ParseListener listener) {
        // The configured suffix is appended to the path, and a missing file returns null without
        // an error.
        String fullPath = path + this.config.getFileSuffix();
        Model model = null;
        File file = new File(fullPath);
        if (file.exists()) {
            InputStream fis = null;
            try {
                fis = new FileInputStream(file);
                fis = StreamWrapper.wrap(fis, path);
                model = parseStream(fis, listener);
            } catch (Exception e) {
                // Any parse or reflection failure is printed and null is returned; the stream is
                // still closed in finally.
                e.printStackTrace();
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return model;
    }
}
