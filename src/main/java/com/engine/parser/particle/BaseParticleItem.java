package com.engine.parser.particle;

import com.engine.parser.core.ParserContext;
import com.engine.parser.core.item.view.particle.ParticleParams;

import java.util.Map;

import theme_engine.script.CommandParser.Variable;

/**
 * The base of particle items: it holds the parser context and the view the item drives.
 */
public abstract class BaseParticleItem {
    protected final ParserContext parserContext;
    protected final ParticleParams view;

    protected BaseParticleItem(ParserContext parserContext, ParticleParams view) {
        this.parserContext = parserContext;
        this.view = view;
    }

    /**
     * The view the renderer draws.
     */
    public ParticleParams getView() {
        return view;
    }

    /**
     * No attribute is common to every particle item, so the item comes back as given.
     */
    public static BaseParticleItem createFromMap(Map map, BaseParticleItem item) {
        return item;
    }

    /**
     * No command is common to every particle item: gives null.
     */
    public Variable runCommand(String name, Variable... args) {
        return null;
    }

    public void reset() {
    }

    public void draw() {
    }
}
