/*
 * Holds the attribute table for RoundImageView: an int array of attribute IDs, plus named int
 * constants that each give one attribute's position in that array. The array is filled once, in
 * the static initializer, when the class loads, and each constant indexes it or any array laid out
 * in the same order.
 */
package com.obrarex.roundimageview;

/** Central resource reference table for attr styleables. */
public final class R$styleable {
    /**
     * Indices 0 to 14 all belong to android_ constants, in array order rather than declaration
     * order: textSize at 0 selects the first entry, and bottomRightRadius at 13 the fourteenth.
     */
    public static final int RoundImageView_android_bottomLeftRadius = 12;
    public static final int RoundImageView_android_bottomRightRadius = 13;
    public static final int RoundImageView_android_centerColor = 14;
    public static final int RoundImageView_android_endColor = 7;
    public static final int RoundImageView_android_orientation = 4;
    public static final int RoundImageView_android_radius = 9;
    public static final int RoundImageView_android_startColor = 6;
    public static final int RoundImageView_android_text = 5;
    public static final int RoundImageView_android_textColor = 3;
    public static final int RoundImageView_android_textSize = 0;
    public static final int RoundImageView_android_textStyle = 2;
    public static final int RoundImageView_android_topLeftRadius = 10;
    public static final int RoundImageView_android_topRightRadius = 11;
    public static final int RoundImageView_android_type = 8;
    public static final int RoundImageView_android_typeface = 1;
    /**
     * Unprefixed constants take positions 15 to 24, right after centerColor at 14.
     */
    public static final int RoundImageView_borderColor = 15;
    public static final int RoundImageView_borderWidth = 16;
    public static final int RoundImageView_displayBorder = 17;
    public static final int RoundImageView_displayLabel = 18;
    public static final int RoundImageView_displayType = 19;
    public static final int RoundImageView_gradientContent = 20;
    public static final int RoundImageView_labelBackground = 21;
    public static final int RoundImageView_labelGravity = 22;
    public static final int RoundImageView_labelWidth = 23;
    public static final int RoundImageView_startMargin = 24;
    /**
     * Final, but assigned only in the static block below; its 25 entries match the 25 index
     * constants, so every index from 0 to 24 is in range.
     */
    public static final int[] RoundImageView;

    static {
        // Entries run in ascending numeric order; reordering them would leave each index constant
        // pointing at a different attribute.
        RoundImageView = new int[]{16842901,
                                   16842902,
                                   16842903,
                                   16842904,
                                   16842948,
                                   16843087,
                                   16843165,
                                   16843166,
                                   16843169,
                                   16843176,
                                   16843177,
                                   16843178,
                                   16843179,
                                   16843180,
                                   16843275,
                                   2130968726,
                                   2130968727,
                                   2130968915,
                                   2130968916,
                                   2130968918,
                                   2130969027,
                                   2130969142,
                                   2130969144,
                                   2130969147,
                                   2130969525};
    }

}
