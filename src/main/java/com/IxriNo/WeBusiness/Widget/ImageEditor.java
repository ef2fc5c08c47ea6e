/*
 * Handles its own gestures in dispatchTouchEvent using raw screen positions. A DOWN inside the
 * view starts tracking and takes focus. One finger then shifts the layout margins through move. A
 * second finger fixes a starting spacing and length, so that later moves scale the side through
 * zoom. Every change is reported to the ActionListener.
 */
package com.IxriNo.WeBusiness.Widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.AppUtils;
import com.bumptech.glide.Glide;

/**
 * One picture laid over the background of ChangeHeadImageActivity: a square of lengthInPx with
 * corners of radiosInPx, placed by its margins in a FrameLayout. One finger drags it, two fingers
 * zoom it; while it has focus it shows a frame and a remove button at its top right corner. The
 * activity hands it every touch of the window, so it works in screen coordinates and takes only
 * the touches that start on it.
 */
public class ImageEditor extends AppCompatImageView {

    public interface ActionListener {
        void onViewRemoved();

        void onViewZoomed(int length);

        void onViewMoved(int x, int y);

        void onFocusChanged(boolean focused);
    }

    public final String path;
    public int lengthInPx;
    /**
     * Used only by the constructor's Glide transformation, so changing it later does not reload
     * the picture.
     */
    public int radiosInPx;

    private ActionListener actionListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Diameter of the remove button; it also sets the frame's stroke width and, doubled, the
     * smallest allowed side.
     */
    private final int removeSize;
    /**
     * True from a DOWN inside the view until UP or CANCEL; other events are ignored while it is
     * false.
     */
    private boolean tracking;
    /**
     * Set only when the gesture began on the remove button of an already focused editor, so a
     * first tap only focuses.
     */
    private boolean removing;
    private float lastX;
    private float lastY;
    /**
     * Finger spacing when the pinch began, or 0 when no pinch has started in this gesture.
     */
    private float pinchDistance;
    private int pinchLength;

    public ImageEditor(Context context, int id, String path, int lengthInPx, int radiosInPx) {
        super(context);
        setId(id);
        this.path = path;
        this.lengthInPx = lengthInPx;
        this.radiosInPx = radiosInPx;
        removeSize = AppUtils.dp2px(context, 20);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setScaleType(ScaleType.FIT_XY);
        Glide.with(context).load(path).transform(new CropCornerTransformation(context, radiosInPx)).into(this);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public int getLeftMargin() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).leftMargin;
    }

    public int getTopMargin() {
        return ((ViewGroup.MarginLayoutParams) getLayoutParams()).topMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored, so the parent cannot shrink or stretch this view.
        setMeasuredDimension(lengthInPx, lengthInPx);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isFocused()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(removeSize / 10f);
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FA5151"));
        // r is the button's radius and a is half a cross stroke: with removeSize 40 px, a 20 px
        // circle sits at the top right and the cross spans 10 px either side of its centre.
        float r = removeSize / 2f;
        canvas.drawCircle(getWidth() - r, r, r, paint);
        paint.setColor(Color.WHITE);
        float a = r / 2;
        canvas.drawLine(getWidth() - r - a, r - a, getWidth() - r + a, r + a, paint);
        canvas.drawLine(getWidth() - r - a, r + a, getWidth() - r + a, r - a, paint);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        invalidate();
        if (actionListener != null) {
            actionListener.onFocusChanged(gainFocus);
        }
    }

    /**
     * Where the event is in this view, from its screen coordinates.
     */
    private float[] local(MotionEvent ev) {
        int[] at = new int[2];
        getLocationOnScreen(at);
        // Subtracting the view's screen origin from raw positions gives view coordinates, whatever
        // the event was dispatched from.
        return new float[]{ev.getRawX() - at[0], ev.getRawY() - at[1]};
    }

    private boolean onRemoveButton(float[] p) {
        return p[0] >= getWidth() - removeSize && p[0] < getWidth() && p[1] >= 0 && p[1] < removeSize;
    }

    private static float distance(MotionEvent ev) {
        return (float) Math.hypot(ev.getX(0) - ev.getX(1), ev.getY(0) - ev.getY(1));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getVisibility() != VISIBLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] p = local(ev);
                // This is a bounds test in view coordinates; a DOWN outside leaves tracking false,
                // and the rest of that gesture is ignored.
                tracking = p[0] >= 0 && p[1] >= 0 && p[0] < getWidth() && p[1] < getHeight();
                if (tracking) {
                    removing = isFocused() && onRemoveButton(p);
                    pinchDistance = 0;
                    lastX = ev.getRawX();
                    lastY = ev.getRawY();
                    requestFocus();
                }
                return tracking;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch, and starting one cancels any pending
                // removal.
                if (tracking && ev.getPointerCount() == 2) {
                    removing = false;
                    pinchDistance = distance(ev);
                    pinchLength = lengthInPx;
                }
                return tracking;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                // Example: pinchLength 200 with a start spacing of 100 px, now 150 px, asks zoom
                // for 300. Once a pinch has begun, single-finger moves do nothing until the next
                // DOWN, which stops a jump when one finger lifts.
                if (ev.getPointerCount() >= 2 && pinchDistance > 0) {
                    zoom(Math.round(pinchLength * distance(ev) / pinchDistance));
                } else if (pinchDistance == 0 && !removing) {
                    move(Math.round(ev.getRawX() - lastX), Math.round(ev.getRawY() - lastY));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean ended = tracking;
                tracking = false;
                // Removal needs the lift to land on the button too, so sliding off it aborts the
                // removal; CANCEL never removes.
                if (ended && removing && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && onRemoveButton(local(ev)) && actionListener != null) {
                    actionListener.onViewRemoved();
                }
                return ended;
            default:
                return tracking;
        }
    }

    private void move(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        // Margins and lastX/lastY advance by the same rounded step, so a 10.4 px move shifts 10 px
        // and the 0.4 px carries over.
        lastX += dx;
        lastY += dy;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        lp.leftMargin += dx;
        lp.topMargin += dy;
        setLayoutParams(lp);
        if (actionListener != null) {
            actionListener.onViewMoved(lp.leftMargin, lp.topMargin);
        }
    }

    /**
     * Keeps the side between the remove button's size and the parent's width.
     */
    public void zoom(int length) {
        // Without a ViewGroup parent the upper limit is the requested length itself, so only the
        // lower limit applies.
        int max = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getWidth() : length;
        // With removeSize 40 px, a request for 50 gives 80, and a request beyond a 1080 px parent
        // gives 1080.
        length = Math.max(removeSize * 2, Math.min(length, max));
        if (length != lengthInPx) {
            lengthInPx = length;
            requestLayout();
            if (actionListener != null) {
                actionListener.onViewZoomed(length);
            }
        }
    }
}
