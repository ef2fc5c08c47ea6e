/*
 * Starts FragmentsActivity against the local ServerRule server and checks the update prompt. A
 * published version 4 must show a dialog carrying the release notes, while the version the server
 * is seeded with must show no dialog at all.
 */
package com.IxriNo.WeBusiness.Util;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The main screen checks at start whether the server has a newer version than the app's
 * versionCode (3).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAppManagerTest {
    @Rule
    public ServerRule rule = new ServerRule();

    @Test
    public void newerVersionShowsTheUpdateDialog() throws Exception {
        // Only the id and content are checked here; the download URL points back at the same
        // server's files path.
        rule.server.setVersion(4, "修复了已知问题", rule.server.getUrl() + "/files/WeBusiness.apk");
        Robolectric.buildActivity(FragmentsActivity.class).setup();
        // The version request is answered off the main thread, so the dialog can only exist once
        // awaitAnswers has let the answer be handled on the main looper.
        awaitAnswers();
        // getLatestDialog returns the dialog most recently shown during this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The content passed to setVersion must reach the tv_update text unchanged.
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_update)).getText().toString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        Robolectric.buildActivity(FragmentsActivity.class).setup();
        awaitAnswers();
        // Null means no dialog was shown at all, neither during setup nor after the answer was
        // handled.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
