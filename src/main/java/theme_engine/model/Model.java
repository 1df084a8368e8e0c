package theme_engine.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import theme_engine.ScriptTokens;

/**
 * A node of the theme tree: its tag's name attribute, its parent and children, and every attribute
 * of its tag as a String.
 */
public class Model {
    private String name;
    private Model parent;
    private final List children = new ArrayList();
    private final Map attributes = new LinkedHashMap();

    /**
     * Reads the tag the parser stands on and adds the new model to the parent's children.
     */
    public static Model create(XmlPullParser parser, Model parent) {
        Model model = new Model();
        model.name = parser.getAttributeValue(null, ScriptTokens.ATTR_NAME);
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            model.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
        }
        model.parent = parent;
        if (parent != null) {
            parent.children.add(model);
        }
        return model;
    }

    public String getName() {
        return name;
    }

    public Model getParent() {
        return parent;
    }

    public void setParent(Model parent) {
        this.parent = parent;
    }

    public List getChildren() {
        return children;
    }

    public Map getAttributes() {
        return attributes;
    }
}
