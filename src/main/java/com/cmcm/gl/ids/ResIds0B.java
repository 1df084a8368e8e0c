/*
 * Holds two consecutive int constants, 17498112 and 17498113, each named after its own value.
 */
package com.cmcm.gl.ids;

public final class ResIds0B {
    public static final int id17498112 = 17498112;
    public static final int id17498113 = 17498113;
}
