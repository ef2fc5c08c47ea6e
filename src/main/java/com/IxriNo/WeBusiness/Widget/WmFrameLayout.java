/*
 * Draws the children first, then tiles the watermark string with one shared Paint on a canvas
 * turned 30 degrees counterclockwise about the view's centre; setting new text redraws the view.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that draws its watermark text over its children, repeated in slanted rows across
 * the whole view.
 */
public class WmFrameLayout extends FrameLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String waterContent = "";

    public WmFrameLayout(Context context) {
        this(context, null);
    }

    public WmFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black at alpha 40 of 255, so the text stays faint over the content.
        paint.setColor(Color.argb(40, 0, 0, 0));
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setWillNotDraw(false);
    }

    public void setWaterContent(String waterContent) {
        this.waterContent = waterContent == null ? "" : waterContent;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float textWidth = paint.measureText(waterContent);
        // Empty text measures 0 wide, which would make the inner loop's x step zero, so drawing
        // stops here.
        if (textWidth <= 0) return;

        // Rows are drawn over the view's diagonal so that the rotated text still covers every corner.
        float diagonal = (float) Math.hypot(getWidth(), getHeight());
        float rowHeight = paint.getTextSize() * 5;
        canvas.save();
        canvas.rotate(-30, getWidth() / 2f, getHeight() / 2f);
        int row = 0;
        // On a 1080x1920 view the diagonal is about 2203 px; with 42 px text the row step is 210,
        // giving about 21 rows over the 4406 px span.
        for (float y = getHeight() / 2f - diagonal; y < getHeight() / 2f + diagonal; y += rowHeight, row++) {
            // Odd rows start half a text width later, staggering the tiles from row to row.
            float start = getWidth() / 2f - diagonal + (row % 2) * textWidth / 2;
            for (float x = start; x < getWidth() / 2f + diagonal; x += textWidth) {
                canvas.drawText(waterContent, x, y, paint);
            }
        }
        canvas.restore();
    }
}
