package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

public class RomUtils {
    /**
     * MIUI V7 and later take the system's light status bar flag as well as their own.
     */
    public static boolean isMiUIV7OrAbove() {
        // The && makes getRomType run detection before MIUI's version is read. Otherwise that
        // version would still be -1.
        return OSUtils.getRomType() == OSUtils.ROM.MIUI && OSUtils.ROM.MIUI.getBaseVersion() >= 7;
    }
}
