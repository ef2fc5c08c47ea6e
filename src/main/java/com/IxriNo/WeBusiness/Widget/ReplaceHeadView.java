/*
 * Shows a stack of bitmaps, each placed by its own matrix, and lets the user select one, drag it
 * with one finger and pinch-scale it with two. The list order is the drawing order, so the last
 * item is on top. A press moves the hit item to the end of the list and selects it, and the
 * selected item gets an accent-coloured rounded outline. Each gesture starts from a snapshot in
 * currentMatrix, and every move rebuilds the item's matrix from that snapshot. A press on empty
 * space clears the selection and notifies OnClickOtherListener.
 */
package com.IxriNo.WeBusiness.Widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.IxriNo.Crooked.R;

import java.util.ArrayList;
import java.util.List;

public class ReplaceHeadView extends AppCompatImageView {
    private List<CustomBitmap> mBitmaps = new ArrayList<>();
    private CustomBitmap mCurCustomBitmap;
    private Paint mPaint = new Paint();
    private Paint mSelectedPaint = new Paint();
    private RectF mSelectedBgRect = new RectF();
    private Matrix currentMatrix = new Matrix();
    private MODE mode;

    /**
     * Scratch buffer for Matrix.getValues: indices 0 and 4 are the x and y scale, and 2 and 5 the
     * x and y translation.
     */
    private float[] values = new float[9];

    private OnClickOtherListener onClickOtherListener;

    public ReplaceHeadView(Context context) {
        super(context);
    }

    public void setOnClickOtherListener(OnClickOtherListener onClickOtherListener) {
        this.onClickOtherListener = onClickOtherListener;
    }

    public void cleanSelectedBg() {
        mCurCustomBitmap = null;
        invalidate();
    }

    /**
     * Returns the live list, so items added to it become layers on the next draw. Each item needs
     * a non-null bitmap, matrix, midPoint and startPoint, because the touch and draw code use them
     * directly.
     */
    public List<CustomBitmap> getViews() {
        return mBitmaps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (CustomBitmap customBitmap : mBitmaps) {
            customBitmap.matrix.getValues(values);
            // Bounds come from scale and translation only, which matches the drawn bitmap while
            // its matrix has no rotation or skew; the outline is 6px larger on every side.
            int width = (int) (customBitmap.bitmap.getWidth() * values[0]);
            int height = (int) (customBitmap.bitmap.getHeight() * values[4]);
            float startCx = values[2];
            float startCy = values[5];
            mSelectedBgRect.set(startCx - 6, startCy - 6, startCx + width + 6, startCy + height + 6);
            if (customBitmap == mCurCustomBitmap) {
                mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            } else {
                // Unselected items draw the outline in a transparent colour, so nothing shows.
                mSelectedPaint.setColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
            canvas.drawRoundRect(mSelectedBgRect, 10, 10, mSelectedPaint);
            canvas.drawBitmap(customBitmap.getBitmap(), customBitmap.matrix, mPaint);
        }
    }

    /**
     * Needs at least two pointers; it is called only when a second pointer goes down or in zoom
     * mode.
     */
    public float distance(MotionEvent event) {
        float dx = event.getX(1) - event.getX(0);
        float dy = event.getY(1) - event.getY(0);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // 主点按下
            case MotionEvent.ACTION_DOWN:
                mode = MODE.DRAG;
                // With nothing selected, the top item is preselected, but the hit test below
                // replaces it on any hit.
                if (mCurCustomBitmap == null && mBitmaps.size() > 0) {
                    mCurCustomBitmap = mBitmaps.get(mBitmaps.size() - 1);
                }
                boolean inArea = false;
                // Every item is tested and later matches overwrite earlier ones, so the topmost
                // item under the finger wins.
                for (CustomBitmap view : mBitmaps) {
                    view.matrix.getValues(values);
                    float startCx = values[2];
                    float startCy = values[5];
                    float w = values[0] * view.getBitmap().getWidth();
                    float h = values[4] * view.getBitmap().getHeight();
                    if (new Rect((int) (startCx), (int) (startCy), (int) (startCx + w), (int) (startCy + h)).contains((int) event.getX(), (int) event.getY())) {
                        mCurCustomBitmap = view;
                        inArea = true;
                    }
                }

                if (!inArea) {
                    if (null != onClickOtherListener) {
                        onClickOtherListener.onClick();
                    }
                    cleanSelectedBg();
                    // Returning false on a miss means no further events of this gesture reach the
                    // view.
                    return false;
                }

                // Moving the item to the end of the list draws it on top from now on.
                mBitmaps.remove(mCurCustomBitmap);
                mBitmaps.add(mCurCustomBitmap);
                // Each drag step is applied to this snapshot, so a move uses the total offset from
                // the press point rather than adding up per-event steps.
                currentMatrix.set(mCurCustomBitmap.matrix);
                mCurCustomBitmap.matrix.set(currentMatrix);
                mCurCustomBitmap.startPoint.set(event.getX(), event.getY());
                postInvalidate();
                break;
            // 副点按下
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = MODE.ZOOM;
                mCurCustomBitmap.startDis = distance(event);
                // The snapshot is refreshed only when the fingers are more than 10px apart.
                if (mCurCustomBitmap.startDis > 10f) {
                    currentMatrix.set(mCurCustomBitmap.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 平移
                if (mode == MODE.DRAG) {
                    float dx = event.getX() - mCurCustomBitmap.startPoint.x; // 得到x轴的移动距离
                    float dy = event.getY() - mCurCustomBitmap.startPoint.y; // 得到y轴的移动距离
                    //在没有移动之前的位置上进行移动
                    mCurCustomBitmap.matrix.set(currentMatrix);
                    mCurCustomBitmap.matrix.postTranslate(dx, dy);

                    mCurCustomBitmap.matrix.getValues(values);
                    // midPoint is the new translation plus half the bitmap's unscaled size;
                    // pinches scale around this point, and only drags update it.
                    mCurCustomBitmap.midPoint.set(values[2] + (float) mCurCustomBitmap.bitmap.getWidth() / 2, values[5] + (float) mCurCustomBitmap.bitmap.getHeight() / 2);
                } else if (mode == MODE.ZOOM) {
                    float endDis = distance(event); // 结束距离
                    if (endDis > 10f) { // 两个手指并拢在一起的时候像素大于10
                        // The scale is relative to the distance at the second press: 100px growing
                        // to 150px gives 1.5, applied to the snapshot around midPoint.
                        float scale = endDis / mCurCustomBitmap.startDis; // 得到缩放倍数
                        mCurCustomBitmap.matrix.set(currentMatrix);
                        mCurCustomBitmap.matrix.postScale(scale, scale, mCurCustomBitmap.midPoint.x, mCurCustomBitmap.midPoint.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger of a pinch stops further moves until a new press;
                // ACTION_UP leaves the mode as it is.
                mode = MODE.NONE;
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Every bitmap is recycled, so these bitmaps cannot be drawn again after detach; the list
        // is then emptied.
        for (CustomBitmap bitmap : mBitmaps) {
            bitmap.bitmap.recycle();
        }
        mBitmaps.clear();
    }

    public static class CustomBitmap {

        public Bitmap bitmap;
        public Matrix matrix;
        public PointF midPoint;
        public PointF startPoint;
        public float startDis;

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    private enum MODE {
        NONE, DRAG, ZOOM
    }

    public interface OnClickOtherListener {
        void onClick();
    }
}
