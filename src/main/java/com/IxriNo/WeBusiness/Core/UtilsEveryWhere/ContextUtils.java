package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.Context;

import com.IxriNo.WeBusiness.YGApplication;

/**
 * The application's context, for helpers that have none of their own.
 */
public class ContextUtils {
    public static Context get() {
        // The application context lives as long as the process, so holding it keeps no activity
        // alive.
        return YGApplication.INSTANCE.getApplicationContext();
    }
}
