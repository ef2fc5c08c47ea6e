/*
 * Converts dp and sp values to pixels with the display metrics of ContextUtils.get(). It rounds by
 * adding 0.5 and then truncating to int.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.Context;

public class UnitConverseUtils {

    private static Context getContext() {
        return ContextUtils.get();
    }


    /*
     * ****************************************    begin    *******************************************
     * 功能:工具类
     * *****************************************    end     ******************************************
     */
    public static int dp2px(float dp) {
        // For example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 pixels.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static int sp2px(float sp) {
        // scaledDensity also includes the user's font-size setting, so the same sp value can give
        // different pixels on the same screen.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();//十六进制字符表


}
