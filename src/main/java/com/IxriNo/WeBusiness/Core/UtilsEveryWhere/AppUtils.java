/*
 * Converts density-independent pixels to pixels, rounding to the nearest.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.Context;

public class AppUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
