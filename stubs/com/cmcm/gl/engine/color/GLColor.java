/*
 * Stand-in for the GL engine's colour class, which is not rebuilt here: only the constructor and
 * the components that this library reads.
 */
package com.cmcm.gl.engine.color;

/**
 * A colour as the GL engine takes it: red, green, blue and alpha, each from 0 to 1.
 */
public class GLColor {
    public final float r;
    public final float g;
    public final float b;
    public final float a;

    public GLColor(int argb) {
        a = (argb >>> 24) / 255f;
        r = ((argb >> 16) & 0xFF) / 255f;
        g = ((argb >> 8) & 0xFF) / 255f;
        b = (argb & 0xFF) / 255f;
    }
}
