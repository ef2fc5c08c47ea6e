/*
 * Places a 10 by 10 watched view and a MovePanel offset on the screen, then feeds the panel touch
 * events at points inside its vLeft, vRight, vTop and vBottom zones. After each event it reads the
 * watched view's margins. Every DOWN and MOVE sent before the ACTION_UP moves the view 2px in that
 * zone's direction, and the UP and the two touches after it shift nothing.
 */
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
    /**
     * Set by the test before touch() is called, since touch() reads the panel's screen position.
     */
    private MovePanel panel;

    /** A touch at (dx, dy) inside zone, given as on the screen, as Android gives it. */
    private void touch(int action, View zone, float dx, float dy) {
        int[] screen = new int[2];
        panel.getLocationOnScreen(screen);
        // The coordinates add the panel's screen position, the zone's offset and (dx, dy). getX()
        // is measured from the zone's parent, so this holds only for zones that are direct
        // children of the panel.
        MotionEvent event = MotionEvent.obtain(0, 0, action,
                screen[0] + zone.getX() + dx, screen[1] + zone.getY() + dy, 0);
        panel.dispatchTouchEvent(event);
        // The event goes back to the shared pool once dispatched and is not used again.
        event.recycle();
    }

    @Test
    public void eachZoneMovesTheWatchedViewItsWayOnlyInsideTheZone() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        View watched = new View(host);
        root.addView(watched, new FrameLayout.LayoutParams(10, 10));
        // The panel's parent lies 50px below the top of the screen, as under a title bar.
        FrameLayout parent = new FrameLayout(host);
        // -1 is MATCH_PARENT, so the parent fills root apart from its 50px top margin.
        FrameLayout.LayoutParams below = new FrameLayout.LayoutParams(-1, -1);
        below.topMargin = 50;
        root.addView(parent, below);
        panel = new MovePanel(host);
        // -2 is WRAP_CONTENT, so the panel takes its own size. It is placed 40px right and 30px
        // down inside the parent, which puts its top 80px below the root's top.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.setMargins(40, 30, 0, 0);
        parent.addView(panel, lp);
        host.setContentView(root);
        // Running the main looper lets the layout pass happen, so the positions and sizes that
        // touch() reads are set.
        shadowOf(Looper.getMainLooper()).idle();
        panel.setWatchedView(watched);
        // moved is read once, so the checks only see changes the panel makes to this LayoutParams
        // object in place.
        FrameLayout.LayoutParams moved = (FrameLayout.LayoutParams) watched.getLayoutParams();

        // Margins start at 0, and both the DOWN and the MOVE on vLeft count, taking leftMargin
        // from 0 to -2 to -4. The MOVE on vRight then brings it back to -2.
        touch(MotionEvent.ACTION_DOWN, panel.vLeft, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vLeft, 5, 5);
        assertEquals(-4, moved.leftMargin);
        touch(MotionEvent.ACTION_MOVE, panel.vRight, 5, 5);
        assertEquals(-2, moved.leftMargin);
        // Two vTop moves take topMargin from 0 to -4, and the vBottom move brings it back to -2.
        touch(MotionEvent.ACTION_MOVE, panel.vTop, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vTop, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vBottom, 5, 5);
        assertEquals(-2, moved.topMargin);

        // The UP on vRight moves nothing, since leftMargin stays -2. The next touch lands on
        // vRight's left edge, and the last at half vTop's width across and half the panel's height
        // down from vTop's corner.
        touch(MotionEvent.ACTION_UP, panel.vRight, 5, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vRight, 0, 5);
        touch(MotionEvent.ACTION_MOVE, panel.vTop, panel.vTop.getWidth() / 2f, panel.getHeight() / 2f);
        assertEquals(-2, moved.leftMargin);
        assertEquals(-2, moved.topMargin);
    }
}
