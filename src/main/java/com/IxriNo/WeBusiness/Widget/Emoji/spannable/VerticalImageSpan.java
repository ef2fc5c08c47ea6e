/*
 * An ImageSpan that centers its drawable vertically on the text's midline instead of sitting it on
 * the baseline, both when measuring and when drawing.
 */
package com.IxriNo.WeBusiness.Widget.Emoji.spannable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        Drawable drawable = getDrawable();
        final Rect rect = drawable.getBounds();
        // Line metrics are rewritten around the font's center: with ascent -40 and descent 10,
        // centerY is -15, and a 52 px drawable gives ascent -41 and descent 11, so the line grows
        // to fit the image.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.descent - fmPaint.ascent;
            int drHeight = rect.bottom - rect.top;
            int centerY = fmPaint.ascent + fontHeight / 2;
            fontMetricsInt.ascent = centerY - drHeight / 2;
            fontMetricsInt.top = fontMetricsInt.ascent;
            fontMetricsInt.bottom = centerY + drHeight / 2;
            fontMetricsInt.descent = fontMetricsInt.bottom;
        }
        // The width is rect.right, which equals the drawable width when the bounds start at 0, as
        // the emoji spannables set them.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        int transY;
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.descent - fmPaint.ascent;
        // y is the baseline; with the same metrics centerY is y - 15, and the drawable's top lands
        // at y - 41.
        int centerY = y + fmPaint.descent - fontHeight / 2;
        int drHeight = drawable.getBounds().bottom - drawable.getBounds().top;
        // center the drawable vertically on the text
        transY = centerY - drHeight / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
