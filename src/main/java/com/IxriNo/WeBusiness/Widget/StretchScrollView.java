/*
 * Records each touch's Y after dispatch and, in onTouchEvent, shifts the first child by
 * translationY instead of scrolling once the view cannot scroll further in the pull's direction;
 * lifting or cancelling the touch animates the shift back to zero over 300 ms.
 */
package com.IxriNo.WeBusiness.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView whose content follows the finger by half its way when pulled past the top or the
 * bottom, and springs back when let go.
 */
public class StretchScrollView extends ScrollView {
    private float lastY;

    public StretchScrollView(Context context) {
        super(context);
    }

    public StretchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // lastY is set only after super returns, so onTouchEvent, which runs inside that dispatch,
        // computes dy against the previous event's Y.
        boolean handled = super.dispatchTouchEvent(ev);
        lastY = ev.getY();
        return handled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(ev);
        }
        float stretch = content.getTranslationY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // At the top edge a downward move starts a stretch and any move continues one
                // already showing, so pushing back while stretched also lands here; pullUp mirrors
                // this at the bottom edge.
                boolean pullDown = !canScrollVertically(-1) && (dy > 0 || stretch > 0);
                boolean pullUp = !canScrollVertically(1) && (dy < 0 || stretch < 0);
                if (pullDown || pullUp) {
                    // Half the finger delta: a 40 px drag adds 20 px of translation.
                    float next = stretch + dy / 2;
                    // Pushing back stops at the rest position instead of crossing it.
                    content.setTranslationY(stretch * next < 0 ? 0 : next);
                    // The move is consumed, so ScrollView does not also scroll.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (stretch != 0) {
                    content.animate().translationY(0).setDuration(300).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
