/*
 * Declares sixteen int constants, each named after the value it holds, with no gap between the
 * first and the last. The class has no methods, so its only use is as a source of these values.
 */
package com.cmcm.gl.ids;

/**
 * Holds sixteen consecutive values, 17563648 to 17563663, which is 0x010C0000 to 0x010C000F, named
 * by the same rule as the other id classes.
 */
public final class ResIds0C {
    /**
     * A field's offset is its value minus 17563648. This one is offset 0, and resourceId17563663
     * is offset 15 (0xF).
     */
    public static final int resourceId17563648 = 17563648;
    public static final int resourceId17563649 = 17563649;
    public static final int resourceId17563650 = 17563650;
    public static final int resourceId17563651 = 17563651;
    public static final int resourceId17563652 = 17563652;
    public static final int resourceId17563653 = 17563653;
    public static final int resourceId17563654 = 17563654;
    public static final int resourceId17563655 = 17563655;
    public static final int resourceId17563656 = 17563656;
    public static final int resourceId17563657 = 17563657;
    public static final int resourceId17563658 = 17563658;
    public static final int resourceId17563659 = 17563659;
    public static final int resourceId17563660 = 17563660;
    public static final int resourceId17563661 = 17563661;
    public static final int resourceId17563662 = 17563662;
    public static final int resourceId17563663 = 17563663;
}
