package com.engine.parser.core;

/**
 * The parsing context that items are created in; an item only keeps it.
 */
public class ParserContext {
}
