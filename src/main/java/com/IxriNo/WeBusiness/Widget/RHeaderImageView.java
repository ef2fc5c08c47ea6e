/*
 * Draws a square mask over an image, lets the user move and resize it, and maps it back to image
 * coordinates for cropping. The mask's bounds live in mMaskRect: onSizeChanged centres it, and
 * touch drags and the four move methods shift it while keeping it inside the view. Two methods
 * grow or shrink it between minSize and maxSizes. originBitmapWH builds the bitmap-to-view matrix
 * for a bitmap of a given size, and getCropCoordinate applies its inverse to mMaskRect, so
 * originBitmapWH must be called first for the crop to be in bitmap pixels.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.IxriNo.Crooked.R;

public class RHeaderImageView extends AppCompatImageView {

    // 用于绘制遮罩颜色
    private Drawable mMaskDrawable;
    // 矩形大小
    private Rect mMaskRect;

    // 默认边长尺寸
    private int mMaskSize = dp2px(40);
    // 上一个坐标
    private float startX = 0;
    private float startY = 0;
    /**
     * Width at or below which the mask stops shrinking.
     */
    private int minSize = dp2px(20);
    /**
     * Width at or above which the mask stops growing; set to 80dp in init.
     */
    private int maxSizes;

    public RHeaderImageView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RHeaderImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RHeaderImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        // The MATRIX scale type draws the image with its image matrix rather than fitting it to
        // the view.
        mMaskDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.bg_mask, null);
        mMaskRect = new Rect(0, 0, mMaskSize, mMaskSize);
        minSize = dp2px(20);
        maxSizes = dp2px(80);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The rect starts at (0,0), so this offset centres it: a 300px-wide view with an 80px mask
        // gives left 110 and right 190.
        super.onSizeChanged(w, h, oldw, oldh);
        // 重新计算矩形的x，y位置，让矩形居中
        mMaskRect.offset((getMeasuredWidth() - mMaskSize) / 2, (getMeasuredHeight() - mMaskSize) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The mask is drawn after the image, so it sits on top of it.
        super.onDraw(canvas);
        // 设置绘制的边界
        mMaskDrawable.setBounds(mMaskRect);
        // 绘制遮罩
        mMaskDrawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // The base class still sees every event; its return value is ignored.
        super.onTouchEvent(event);

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // A press outside the mask returns false, so the view gets none of the rest of
                // that gesture and the mask cannot be dragged from outside.
                if (isContains(event)) {
                    startX = event.getX();
                    startY = event.getY();
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, since startX and startY are reset
                // after each move.
                float moveX = event.getX() - startX;
                float moveY = event.getY() - startY;
                // Each clamp trims the step so the rect stops at the edge: with left at 5 and a
                // step of -12, 5-12 is -7, so the step becomes -5 and left lands on 0.
                if (mMaskRect.left + moveX <= 0) {
                    moveX = -mMaskRect.left;
                }
                if (mMaskRect.right + moveX >= getWidth()) {
                    moveX = getWidth() - mMaskRect.right;
                }
                if (mMaskRect.top + moveY <= 0) {
                    moveY = -mMaskRect.top;
                }
                if (mMaskRect.bottom + moveY >= getHeight()) {
                    moveY = getHeight() - mMaskRect.bottom;
                }
                mMaskRect.offset((int) moveX, (int) moveY);
                startX = event.getX();
                startY = event.getY();
                break;
            default:
                break;
        }

        // Redraws after every handled event, including the press, and claims the rest of the
        // gesture.
        invalidate();

        return true;
    }

    public void moveRight() {
        int iMoveSize = 2;
        // Near the edge the step shrinks to the gap that is left: with width 300 and right at 299
        // the step is 1px, and with right at 300 the mask does not move.
        if (mMaskRect.right + 2 >= getWidth()) {
            iMoveSize = getWidth() - mMaskRect.right;
            if (iMoveSize <= 0) {
                return;
            }
        }
        mMaskRect.offset(iMoveSize, 0);
        invalidate();
    }

    public void moveLeft() {
        int iMoveSize = -2;
        // The same rule applies on the left: with left at 1 the step is -1, and with left at 0 the
        // mask does not move.
        if (mMaskRect.left - 2 <= 0) {
            if (mMaskRect.left <= 0) {
                return;
            }
            iMoveSize = -mMaskRect.left;
        }
        mMaskRect.offset(iMoveSize, 0);
        invalidate();
    }

    public void moveUp() {
        int iMoveSize = -2;
        // The top edge follows the same rule as the left edge.
        if (mMaskRect.top - 2 <= 0) {
            if (mMaskRect.top <= 0) {
                return;
            }
            iMoveSize = -mMaskRect.top;
        }
        mMaskRect.offset(0, iMoveSize);
        invalidate();
    }

    public void moveDown() {
        int iMoveSize = 2;
        if (mMaskRect.bottom + 2 >= getHeight()) {
            iMoveSize = getHeight() - mMaskRect.bottom;
            if (iMoveSize <= 0) {
                return;
            }
        }
        mMaskRect.offset(0, iMoveSize);
        invalidate();
    }

    public void zoomOut() {
        mMaskSize += 2;
        // The limit is tested before the 4px growth, so a width just below maxSizes can end up to
        // 3px over it.
        if (mMaskRect.width() >= maxSizes) {
            return;
        }
        // A negative inset grows each side by 2px; the offsets below then push the rect back
        // inside the view, fixing left and top first, then right and bottom.
        mMaskRect.inset(-2, -2);
        if (mMaskRect.left < 0) {
            mMaskRect.offset(Math.abs(mMaskRect.left), 0);
        }
        if (mMaskRect.top < 0) {
            mMaskRect.offset(0, Math.abs(mMaskRect.top));
        }
        if (mMaskRect.right > getWidth()) {
            mMaskRect.offset(getWidth() - mMaskRect.right, 0);
        }
        if (mMaskRect.bottom > getHeight()) {
            mMaskRect.offset(0, getHeight() - mMaskRect.bottom);
        }
        invalidate();
    }

    public void enlarge() {
        mMaskSize -= 2;
        // Shrinks each side by 2px while the width is above minSize; no re-clamping is needed,
        // since the rect only moves inward.
        if (mMaskRect.width() <= minSize) {
            return;
        }
        mMaskRect.inset(2, 2);
        invalidate();
    }

    private boolean isContains(MotionEvent event) {
        // The touch point is truncated to int, and Rect.contains excludes the right and bottom
        // edges.
        return mMaskRect.contains((int) event.getX(), (int) event.getY());
    }

    private int dp2px(int dp) {
        // Adds 0.5 before the int cast to round to the nearest pixel.
        return (int) (TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()) + 0.5f);
    }

    public RectF getCropCoordinate() {
        // Before originBitmapWH runs, the matrix is identity, so the result equals the mask's own
        // view bounds.
        RectF dst = new RectF();
        RectF src = new RectF(mMaskRect);
        Matrix translation = new Matrix();
        //现在到原始点
        matrixTranslation.invert(translation);
        //屏幕上的裁剪坐标经过逆变换后得到原图的坐标
        translation.mapRect(dst, src);
        return dst;
    }

    private final Matrix matrixTranslation = new Matrix();

    /**
     * Call this after layout, because it reads the view's size; with a zero width or height the
     * scale is zero.
     */
    public void originBitmapWH(int intrinsicWidth, int intrinsicHeight) {
        // A cross-multiplied aspect test: a bitmap that is relatively wider than the view is
        // scaled to the view's height and centred horizontally; otherwise it is scaled to the
        // width and centred vertically, so it covers the view. For a 300x300 view and a 600x400
        // bitmap, 180000 > 120000, so the scale is 0.75, the width 450 and dx -75, and the cast of
        // -74.5 gives a shift of -74.
        if (intrinsicWidth * getHeight() > getWidth() * intrinsicHeight) {
            float scale = (float) getHeight() / (float) intrinsicHeight;
            float dx = (getWidth() - scale * intrinsicWidth) * 0.5f;
            matrixTranslation.setScale(scale, scale);
            matrixTranslation.postTranslate((int) (dx + 0.5f), (int) (0 + 0.5f));
        } else {
            float scale = (float) getWidth() / (float) intrinsicWidth;
            float dy = (getHeight() - scale * intrinsicHeight) * 0.5f;
            matrixTranslation.setScale(scale, scale);
            matrixTranslation.postTranslate((int) (0 + 0.5f), (int) (dy + 0.5f));
        }
    }

    public Matrix getOriginMatrix() {
        // Returns the live matrix, not a copy, so a caller's changes also change
        // getCropCoordinate's result.
        if (null == matrixTranslation) {
            return new Matrix();
        } else {
            return matrixTranslation;
        }
    }
}
