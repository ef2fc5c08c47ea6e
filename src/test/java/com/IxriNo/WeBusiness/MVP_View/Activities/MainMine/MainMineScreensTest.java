/*
 * Drives the Mine screens in Robolectric with the ServerRule server running and a PHONE token set
 * before each test. Tests click real views and dialog buttons, wait with awaitAnswers() for
 * replies, and check both the screen and the server's stored JSON from rule.stored(). The avatar
 * test chains the settings photo request, a faked result carrying a file path, and
 * ClipImageActivity, whose result is fed back to settings.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.server.ServerRule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import priv.songxusheng.easyjson.ESONObject;

@RunWith(RobolectricTestRunner.class)
public class MainMineScreensTest {
    /**
     * Both the sign-in token and this user's key in the server's users object.
     */
    private static final String PHONE = "13900000010";

    @Rule
    public ServerRule rule = new ServerRule();

    @Before
    public void signIn() {
        Constants.User.setToken(PHONE);
    }

    /**
     * Reads this user's record from the server's stored JSON; org.json throws if it is missing.
     */
    private JSONObject storedUser() throws Exception {
        return rule.stored().getJSONObject("users").getJSONObject(PHONE);
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Commit stays disabled until the content box holds text.
        assertFalse(feedback.tvCommit.isEnabled());
        feedback.edtContent.setText("闪退了");
        assertTrue(feedback.tvCommit.isEnabled());
        feedback.tvCommit.performClick();
        awaitAnswers();
        assertTrue(feedback.isFinishing());
        // The stored content is the typed text with an "Android:" prefix.
        assertEquals("Android:闪退了", rule.stored().getJSONArray("feedback").getJSONObject(0).getString("content"));
    }

    @Test
    public void theCodeLogListsTheUsersCodes() throws Exception {
        // One code is granted before the screen opens, so its first load lists one row.
        rule.server.grantVip(PHONE, "VIP-0001", "");
        VipAuthLogActivity log = Robolectric.buildActivity(VipAuthLogActivity.class).setup().get();
        awaitAnswers();
        RecyclerView rows = log.recyLog;
        assertEquals(1, rows.getAdapter().getItemCount());
        // tv1 shows the code, tv2 the term and tv3 the status label.
        assertEquals("VIP-0001", ((TextView) rows.getChildAt(0).findViewById(R.id.tv1)).getText().toString());
        assertEquals("无期限", ((TextView) rows.getChildAt(0).findViewById(R.id.tv2)).getText().toString());
        assertEquals("已使用", ((TextView) rows.getChildAt(0).findViewById(R.id.tv3)).getText().toString());

        // A status the screen has no label for shows the same fallback label as a missing one.
        log.lstDatas.add(new ESONObject("{\"code\":\"VIP-0002\"}"));
        // Rows go straight into the screen's list: one without a status and one with status "3".
        log.lstDatas.add(new ESONObject("{\"code\":\"VIP-0003\",\"status\":\"3\"}"));
        log.adapter.notifyItemRangeInserted(1, 2);
        // Idling lets the RecyclerView lay out the new rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(((TextView) rows.getChildAt(1).findViewById(R.id.tv3)).getText().toString(),
                ((TextView) rows.getChildAt(2).findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void nicknameAndAvatarAreChangedOnTheServer() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The name row opens a dialog, reached through ShadowDialog's latest dialog.
        settings.findViewById(R.id.rl_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_text)).setText("小明");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertEquals("小明", settings.tvNickName.getText().toString());
        assertEquals("小明", storedUser().getString("username"));

        // A real 40x30 JPEG file, so the clip screen has an image to load.
        File photo = new File(settings.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        settings.findViewById(R.id.rl_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        // The photo option starts an activity for result; it is answered RESULT_OK with the file
        // in the path extra.
        ShadowActivity.IntentForResult camera = shadowOf(settings).getNextStartedActivityForResult();
        shadowOf(settings).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        // That result makes settings start the clip screen for result, which is built from the
        // same intent.
        ShadowActivity.IntentForResult clip = shadowOf(settings).getNextStartedActivityForResult();
        ClipImageActivity clipper = Robolectric.buildActivity(ClipImageActivity.class, clip.intent).setup().get();
        clipper.findViewById(R.id.tv_clip).performClick();
        // The clipper's result code goes back to settings with no data.
        shadowOf(settings).receiveResult(clip.intent, shadowOf(clipper).getResultCode(), null);
        awaitAnswers();
        // The head now ends with the photo's file name and the nickname is unchanged.
        assertTrue(storedUser().getString("head").endsWith("photo.jpg"));
        assertEquals("小明", storedUser().getString("username"));
        // Settings marks its own result RESULT_OK after the profile change.
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        // A second rename must keep the uploaded head.
        settings.findViewById(R.id.rl_name).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_text)).setText("小红");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        assertEquals("小红", storedUser().getString("username"));
        assertTrue(storedUser().getString("head").endsWith("photo.jpg"));
    }

    @Test
    public void logoutForgetsTheUser() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.tvLogout.performClick();
        // Logout asks for confirmation first; tv_delete confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertFalse(Constants.User.isLogin());
    }
}
