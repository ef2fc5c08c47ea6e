/*
 * Wraps an AnimatedGifDrawable so that a text span draws its current frame; the span holds no
 * frame of its own.
 */
package com.IxriNo.WeBusiness.Widget.Emoji.util;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * Shows the current frame of an AnimatedGifDrawable in text.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {
    private final AnimatedGifDrawable drawable;

    public AnimatedImageSpan(AnimatedGifDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        // This is asked anew on each draw, so the frame shown follows the drawable's index.
        return drawable.getCurrentFrameDrawable();
    }
}
