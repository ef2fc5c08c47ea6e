package com.IxriNo.WeBusiness.Widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MovePanelTest {
    private MovePanel panel;

    private void touch(int action, View zone, float dx, float dy) {
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                panel.getX() + zone.getX() + dx, panel.getY() + zone.getY() + dy, 0);
        panel.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void eachZoneMovesTheWatchedViewItsWayOnlyInsideTheZone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        View watched = new View(host);
        root.addView(watched, new FrameLayout.LayoutParams(10, 10));
        panel = new MovePanel(host);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.setMargins(40, 30, 0, 0);
        root.addView(panel, lp);
        host.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        panel.setWatchedView(watched);
        FrameLayout.LayoutParams moved = (FrameLayout.LayoutParams) watched.getLayoutParams();

        touch(MotionEvent.ACTION_DOWN, panel.vLeft, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vLeft, 5, 5);
        assertEquals(-4, moved.leftMargin);
        touch(MotionEvent.ACTION_MOVE, panel.vRight, 5, 5);
        assertEquals(-2, moved.leftMargin);
        touch(MotionEvent.ACTION_MOVE, panel.vTop, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vTop, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vBottom, 5, 5);
        assertEquals(-2, moved.topMargin);

        touch(MotionEvent.ACTION_UP, panel.vRight, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vRight, 0, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vTop, panel.vTop.getWidth() / 2f, panel.getHeight() / 2f);
        assertEquals(-2, moved.leftMargin);
        assertEquals(-2, moved.topMargin);
    }
}
