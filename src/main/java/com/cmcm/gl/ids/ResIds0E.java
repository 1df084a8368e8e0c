/*
 * Declares 117 int constants, each named after the value it holds. The span from 17694720 to
 * 17694838 has 119 values, and the two missing ones are its only gap. The class has no methods or
 * logic, so each field is read directly by the code that names it. A new field keeps the same
 * rule: its name and its value are equal.
 */
package com.cmcm.gl.ids;

/**
 * Holds int constants named after their own values, covering 17694720 to 17694838, which is
 * 0x010E0000 to 0x010E0076. They follow the same naming rule as the other id classes. Being
 * compile-time constants, they are copied into the classes that use them, so a changed value only
 * takes effect there after those classes are recompiled.
 */
public final class ResIds0E {
    /**
     * The first value is 0x010E0000, and each later field rises by one in declaration order. A
     * value added in the middle belongs in sequence.
     */
    public static final int resourceId17694720 = 17694720;
    /**
     * Offset 1. Up to 17694725 (offset 5), the zero-based declaration index still equals the
     * offset.
     */
    public static final int resourceId17694721 = 17694721;
    public static final int resourceId17694722 = 17694722;
    public static final int resourceId17694723 = 17694723;
    public static final int resourceId17694724 = 17694724;
    public static final int resourceId17694725 = 17694725;
    /**
     * Offsets 6 and 7 (17694726 and 17694727) have no field, so the run jumps from 17694725 to
     * 17694728. Code that steps through this range by adding one to a value will meet those two
     * numbers without a named constant for them.
     */
    public static final int resourceId17694728 = 17694728;
    /**
     * Offset 9 sits at zero-based declaration index 7. From the gap on, each index is the offset
     * minus two, since offsets 6 and 7 hold no field.
     */
    public static final int resourceId17694729 = 17694729;
    public static final int resourceId17694730 = 17694730;
    public static final int resourceId17694731 = 17694731;
    public static final int resourceId17694732 = 17694732;
    public static final int resourceId17694733 = 17694733;
    public static final int resourceId17694734 = 17694734;
    public static final int resourceId17694735 = 17694735;
    /**
     * 17694736 is 0x010E0010, offset 16. Each hex row of sixteen values starts at a multiple of 16
     * above 17694720.
     */
    public static final int resourceId17694736 = 17694736;
    public static final int resourceId17694737 = 17694737;
    public static final int resourceId17694738 = 17694738;
    public static final int resourceId17694739 = 17694739;
    public static final int resourceId17694740 = 17694740;
    public static final int resourceId17694741 = 17694741;
    public static final int resourceId17694742 = 17694742;
    public static final int resourceId17694743 = 17694743;
    public static final int resourceId17694744 = 17694744;
    public static final int resourceId17694745 = 17694745;
    public static final int resourceId17694746 = 17694746;
    public static final int resourceId17694747 = 17694747;
    public static final int resourceId17694748 = 17694748;
    public static final int resourceId17694749 = 17694749;
    public static final int resourceId17694750 = 17694750;
    public static final int resourceId17694751 = 17694751;
    /**
     * 17694752 is 0x010E0020, offset 32.
     */
    public static final int resourceId17694752 = 17694752;
    public static final int resourceId17694753 = 17694753;
    public static final int resourceId17694754 = 17694754;
    public static final int resourceId17694755 = 17694755;
    public static final int resourceId17694756 = 17694756;
    public static final int resourceId17694757 = 17694757;
    public static final int resourceId17694758 = 17694758;
    public static final int resourceId17694759 = 17694759;
    public static final int resourceId17694760 = 17694760;
    public static final int resourceId17694761 = 17694761;
    public static final int resourceId17694762 = 17694762;
    public static final int resourceId17694763 = 17694763;
    public static final int resourceId17694764 = 17694764;
    public static final int resourceId17694765 = 17694765;
    public static final int resourceId17694766 = 17694766;
    public static final int resourceId17694767 = 17694767;
    /**
     * 17694768 is 0x010E0030, offset 48.
     */
    public static final int resourceId17694768 = 17694768;
    public static final int resourceId17694769 = 17694769;
    public static final int resourceId17694770 = 17694770;
    public static final int resourceId17694771 = 17694771;
    public static final int resourceId17694772 = 17694772;
    public static final int resourceId17694773 = 17694773;
    public static final int resourceId17694774 = 17694774;
    public static final int resourceId17694775 = 17694775;
    public static final int resourceId17694776 = 17694776;
    public static final int resourceId17694777 = 17694777;
    public static final int resourceId17694778 = 17694778;
    public static final int resourceId17694779 = 17694779;
    public static final int resourceId17694780 = 17694780;
    public static final int resourceId17694781 = 17694781;
    public static final int resourceId17694782 = 17694782;
    public static final int resourceId17694783 = 17694783;
    /**
     * 17694784 is 0x010E0040, offset 64.
     */
    public static final int resourceId17694784 = 17694784;
    public static final int resourceId17694785 = 17694785;
    public static final int resourceId17694786 = 17694786;
    public static final int resourceId17694787 = 17694787;
    public static final int resourceId17694788 = 17694788;
    public static final int resourceId17694789 = 17694789;
    public static final int resourceId17694790 = 17694790;
    public static final int resourceId17694791 = 17694791;
    public static final int resourceId17694792 = 17694792;
    public static final int resourceId17694793 = 17694793;
    public static final int resourceId17694794 = 17694794;
    public static final int resourceId17694795 = 17694795;
    public static final int resourceId17694796 = 17694796;
    public static final int resourceId17694797 = 17694797;
    public static final int resourceId17694798 = 17694798;
    public static final int resourceId17694799 = 17694799;
    /**
     * 17694800 is 0x010E0050, offset 80.
     */
    public static final int resourceId17694800 = 17694800;
    public static final int resourceId17694801 = 17694801;
    public static final int resourceId17694802 = 17694802;
    public static final int resourceId17694803 = 17694803;
    public static final int resourceId17694804 = 17694804;
    public static final int resourceId17694805 = 17694805;
    public static final int resourceId17694806 = 17694806;
    public static final int resourceId17694807 = 17694807;
    public static final int resourceId17694808 = 17694808;
    public static final int resourceId17694809 = 17694809;
    public static final int resourceId17694810 = 17694810;
    public static final int resourceId17694811 = 17694811;
    public static final int resourceId17694812 = 17694812;
    public static final int resourceId17694813 = 17694813;
    public static final int resourceId17694814 = 17694814;
    public static final int resourceId17694815 = 17694815;
    /**
     * 17694816 is 0x010E0060, offset 96.
     */
    public static final int resourceId17694816 = 17694816;
    public static final int resourceId17694817 = 17694817;
    public static final int resourceId17694818 = 17694818;
    public static final int resourceId17694819 = 17694819;
    public static final int resourceId17694820 = 17694820;
    public static final int resourceId17694821 = 17694821;
    public static final int resourceId17694822 = 17694822;
    public static final int resourceId17694823 = 17694823;
    public static final int resourceId17694824 = 17694824;
    public static final int resourceId17694825 = 17694825;
    public static final int resourceId17694826 = 17694826;
    public static final int resourceId17694827 = 17694827;
    public static final int resourceId17694828 = 17694828;
    public static final int resourceId17694829 = 17694829;
    public static final int resourceId17694830 = 17694830;
    public static final int resourceId17694831 = 17694831;
    /**
     * 17694832 is 0x010E0070, offset 112, and six more fields follow it.
     */
    public static final int resourceId17694832 = 17694832;
    public static final int resourceId17694833 = 17694833;
    public static final int resourceId17694834 = 17694834;
    public static final int resourceId17694835 = 17694835;
    public static final int resourceId17694836 = 17694836;
    public static final int resourceId17694837 = 17694837;
    /**
     * The last field, 0x010E0076 or offset 118. A value past it extends the run and goes after
     * this line.
     */
    public static final int resourceId17694838 = 17694838;
}
