/*
 * Robolectric tests for the head-picture screens: ChangeHeadImageActivity lays clipped pictures
 * over a background, moves or zooms them and saves the result, and ReplaceHeadActivity cuts a head
 * from one picture and drags it onto another. Photos come in through PhotoPicker; clipping runs a
 * real ClipImageActivity whose result code is handed back to the screen. Each save reports the
 * file path in a toast, and savedPicture decodes that file so the tests can check the picture's
 * size.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools;

import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.allowStorage;
import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.photo;
import static com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ReplaceHeadActivity;
import com.IxriNo.WeBusiness.Widget.ImageEditor;
import com.IxriNo.WeBusiness.Widget.ReplaceHeadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HeadImageTest {
    @Before
    public void allow() {
        allowStorage();
    }

    /**
     * Both the down time and the event time are 0; the event is recycled once it has been
     * dispatched.
     */
    private static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static Bitmap savedPicture() {
        // Saving shows its toast through the main looper, so it is idled before the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("已保存到"));
        // The toast is "已保存到" followed by the path, and those four characters are cut off to leave
        // just the file path.
        return BitmapFactory.decodeFile(toast.substring(4));
    }

    @Test
    public void aPictureLaidOnTheBackgroundIsMovedWithThePanelAndSaved() throws Exception {
        ChangeHeadImageActivity screen = Robolectric.buildActivity(ChangeHeadImageActivity.class).setup().get();
        screen.imgAdd.performClick();
        pick(screen, photo("bg.jpg", Color.WHITE, 60, 80));
        // Picking a background hides the add area, which shows the picture was taken.
        assertEquals(View.GONE, screen.flAdd.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        ImageEditor editor = addPicture(screen, "head.jpg");
        int left = editor.getLeftMargin();

        screen.tvMove.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View right = screen.movePanel.findViewById(R.id.v_right);
        // The move is sent to the screen at the panel's position plus the right button's offset,
        // moved 5 pixels inward so it lands inside the button.
        MotionEvent move = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE,
                screen.movePanel.getX() + right.getX() + 5, screen.movePanel.getY() + right.getY() + 5, 0);
        screen.dispatchTouchEvent(move);
        // A single move event over the right button shifts the focused picture's left margin by
        // exactly 2.
        assertEquals(left + 2, editor.getLeftMargin());

        screen.imgCommit.performClick();
        Bitmap saved = savedPicture();
        // The saved picture is the width of the content area, not the width of the background
        // photo.
        assertEquals(screen.flContent.getWidth(), saved.getWidth());
        assertTrue(screen.isFinishing());
    }

    /**
     * Lays a picked, clipped picture on the background through the 添加图片 dialog.
     */
    private static ImageEditor addPicture(ChangeHeadImageActivity screen, String name) throws Exception {
        screen.tvAddPic.performClick();
        pick(screen, photo(name, Color.BLUE, 40, 40));
        // Picking a photo makes the screen start the clipper for a result, and that intent is
        // reused to build the clipper.
        Intent clip = shadowOf(screen).getNextStartedActivityForResult().intent;
        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip).setup().get();
        clipper.findViewById(R.id.tv_clip).performClick();
        // Only the clipper's result code is handed back, with null data, before the confirm step
        // in the dialog.
        shadowOf(screen).receiveResult(clip, shadowOf(clipper).getResultCode(), null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // A newly added picture is the last child of the content area.
        return (ImageEditor) screen.flContent.getChildAt(screen.flContent.getChildCount() - 1);
    }

    @Test
    public void zoomingTheFirstPictureAfterTheSecondIsRecordedAsItsOwnStep() throws Exception {
        ChangeHeadImageActivity screen = Robolectric.buildActivity(ChangeHeadImageActivity.class).setup().get();
        ImageEditor first = addPicture(screen, "one.jpg");
        addPicture(screen, "two.jpg");
        shadowOf(Looper.getMainLooper()).idle();
        screen.tvZoom.performClick();
        screen.tvZoomAdd.performClick();
        // This is the history size after one zoom step on the second picture, which has focus once
        // it is added.
        int steps = screen.HistPointManager.size();
        first.requestFocus();
        screen.tvZoomAdd.performClick();
        // Zooming after focus moves to the first picture must add exactly one new history step.
        assertEquals(steps + 1, screen.HistPointManager.size());
    }

    @Test
    public void aHeadCutFromOnePictureIsDraggedOnAnotherAndSaved() throws Exception {
        ReplaceHeadActivity screen = Robolectric.buildActivity(ReplaceHeadActivity.class).setup().get();
        screen.findViewById(R.id.tv_pick_bg).performClick();
        pick(screen, photo("bg.jpg", Color.WHITE, 300, 300));
        screen.findViewById(R.id.tv_pick_head).performClick();
        pick(screen, photo("face.jpg", Color.BLUE, 300, 300));
        screen.findViewById(R.id.tv_cut).performClick();
        ReplaceHeadView view = (ReplaceHeadView) ((FrameLayout) screen.findViewById(R.id.fl_replace)).getChildAt(0);
        ReplaceHeadView.CustomBitmap head = view.getViews().get(0);
        // The cut head must be square and more than 10 pixels wide.
        assertTrue(head.bitmap.getWidth() > 10 && head.bitmap.getWidth() == head.bitmap.getHeight());

        // Dragging from (2, 2) to (82, 62) moves the head by 80 across and 60 down, which the
        // matrix translation must match.
        touch(view, MotionEvent.ACTION_DOWN, 2, 2);
        touch(view, MotionEvent.ACTION_MOVE, 82, 62);
        touch(view, MotionEvent.ACTION_UP, 82, 62);
        float[] values = new float[9];
        head.matrix.getValues(values);
        assertEquals(80f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(60f, values[Matrix.MTRANS_Y], 0.01f);
        screen.findViewById(R.id.tv_title_right).performClick();
        // The saved picture has the same height as the replace view.
        assertEquals(view.getHeight(), savedPicture().getHeight());
    }
}
