/*
 * Reads the width from the system Resources, which needs no Context.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.res.Resources;

public class ScreenUtils {
    /**
     * The screen's width in pixels.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
