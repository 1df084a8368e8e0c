/*
 * Stand-in for the GL engine's coordinate helper, which is not rebuilt here: only the call that
 * this library makes.
 */
package com.cmcm.gl.engine.c3dengine.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class CoordinateUtils {

    /**
     * A screen point (pixels, origin top left, y down) in GL coordinates (origin at the screen's
     * centre, y up), as {x, y}.
     */
    public static float[] convertCoordinates(float x, float y) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return new float[] {x - metrics.widthPixels / 2f, metrics.heightPixels / 2f - y};
    }
}
