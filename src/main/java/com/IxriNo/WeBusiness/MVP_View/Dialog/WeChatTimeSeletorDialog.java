package com.IxriNo.WeBusiness.MVP_View.Dialog;

import android.app.Activity;

/**
 * The time picker of the WeChat moment editors: the same date, time and second picker as
 * TimeSeletorDialog.
 */
public class WeChatTimeSeletorDialog extends TimeSeletorDialog {
    /**
     * Adds nothing. It only names the listener type used by the WeChat editors.
     */
    public interface OnSelectTimeListener extends TimeSeletorDialog.OnSelectTimeListener {
    }

    public WeChatTimeSeletorDialog(Activity activity, String title, OnSelectTimeListener listener) {
        super(activity, title, listener);
    }
}
