package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WalletTest.next;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WalletTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The pay-success screens show the title, amount, payee and head image entered on them.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /** Butter Knife takes the next click only after the looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void typeText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void thePaySuccessScreenShowsWhatWasEntered() throws Exception {
        File head = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long friend = Friend.createFriend(head.getPath(), "小明").id;
        SuccessfulPayActivity pay = Robolectric.buildActivity(SuccessfulPayActivity.class).setup().get();
        Drawable before = pay.imgHead.getDrawable();
        click(pay.tvTitle);
        typeText("付款成功");
        click(pay.tvName);
        typeText("便利店");
        click(pay.tvMoney);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "1", "2", "3", "4", ".", "5", "完成");
        click(pay.imgHead);
        ShadowActivity.IntentForResult picker = next(pay);
        assertTrue(picker.intent.getBooleanExtra("mode", false));
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", "[" + friend + "]"));
        for (int i = 0; i < 100 && (pay.imgHead.getDrawable() == before || pay.imgHead.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("付款成功", pay.tvTitle.getText().toString());
        assertEquals("便利店", pay.tvName.getText().toString());
        assertEquals("1,234.50", pay.tvMoney.getText().toString());
        // the friend's 30x20 head image, scaled to the view
        Drawable shown = pay.imgHead.getDrawable();
        assertEquals(shown.getIntrinsicWidth() * 2, shown.getIntrinsicHeight() * 3);
        click(pay.tvFinish);
        assertEquals(WeChatPayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        Robolectric.buildActivity(WeChatPayActivity.class).setup();
    }

    @Test
    public void thePlainPaySuccessScreenShowsWhatWasEntered() {
        SuccessfulPayNoImgActivity pay = Robolectric.buildActivity(SuccessfulPayNoImgActivity.class).setup().get();
        click(pay.tvTitle);
        typeText("支付完成");
        click(pay.tvMoney);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "5", "完成");
        assertEquals("支付完成", pay.tvTitle.getText().toString());
        assertEquals("5.00", pay.tvMoney.getText().toString());
        // A lone "." is no money, not a crash
        click(pay.tvMoney);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), ".", "完成");
        assertEquals("0.00", pay.tvMoney.getText().toString());
    }
}
