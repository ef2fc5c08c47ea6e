/*
 * A SwitchCompat subclass that adds only the two standard constructors, so it acts exactly as the
 * library switch and can be inflated from XML layouts.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * The on/off slider of the app's dialogs.
 */
public class SlideButton extends SwitchCompat {
    public SlideButton(Context context) {
        super(context);
    }

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
