/*
 * Shows toasts using the context from ContextUtils.get(), running the work on
 * YGApplication.HANDLER. Only the latest toast is kept, in a soft reference, and it is cancelled
 * before the next one appears, so messages never queue up. sToast is read and replaced only inside
 * runnables posted to that one handler, so they run in posting order.
 */
package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.IxriNo.WeBusiness.YGApplication;

import java.lang.ref.SoftReference;

public class ToastUtils {

    /**
     * The soft reference lets the last toast be reclaimed. A cleared reference only means there is
     * nothing to cancel.
     */
    private static SoftReference<Toast> sToast = new SoftReference<>(null);

    private static Context getContext() {
        return ContextUtils.get();
    }

    public static void show(String message) {
        show(getContext(), message, Toast.LENGTH_SHORT);
    }

    public static void showCenter(String message) {
        show(getContext(), message, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    public static void showTop(String message) {
        show(getContext(), message, Toast.LENGTH_SHORT, Gravity.TOP);
    }

    /**
     * Unlike the gravity overload, this posts even null or blank messages.
     */
    private static void show(Context context, String message, int duration) {
        YGApplication.HANDLER.post(() -> {
            Toast toast = sToast.get();
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, message, duration);
            sToast = new SoftReference<>(toast);
            toast.show();
        });
    }

    private static void show(Context context, String message, int duration, int top) {
        // A blank or null message returns before anything is posted, so a toast already showing
        // stays on screen.
        if (StringUtils.isEmptyT(message)) return;
        YGApplication.HANDLER.post(() -> {
            Toast toast = sToast.get();
            if (toast != null) toast.cancel();
            toast = Toast.makeText(context, message, duration);
            // Any Gravity value is accepted here, with zero x and y offsets. The public callers
            // pass CENTER or TOP.
            toast.setGravity(top, 0, 0);
            sToast = new SoftReference<>(toast);
            toast.show();
        });
    }

}
