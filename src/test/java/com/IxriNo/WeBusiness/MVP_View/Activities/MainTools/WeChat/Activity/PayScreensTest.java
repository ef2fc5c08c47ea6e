/*
 * Robolectric tests that drive the pay-result screens through their own click handlers: a field is
 * clicked, the text dialog or number keyboard it opens is filled, and the view is read back. The
 * friend's head image is a real PNG written to the cache directory and handed back through a faked
 * picker result. The WeChat pay list is filled through its title-bar menu and edit dialogs. It is
 * then read back from a second start made with the same intent, so the assertions check what was
 * stored and not only what the first screen still holds.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WalletTest.next;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WalletTest.press;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.row;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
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
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.WeBusiness.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The pay-success screens show the title, amount, payee and head image entered on them; the 微信支付
 * screen keeps the messages entered on it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {
    /**
     * The pay-list test starts both of its WeChatPayActivity instances through this rule rather
     * than through Robolectric.buildActivity.
     */
    @Rule
    public Screens screens = new Screens();

    /** Butter Knife takes the next click only after the looper has run. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills edt_text in the most recently shown dialog and presses its tv_confirm, so a dialog
     * holding both views must be showing; otherwise findViewById returns null and the setText or
     * performClick call throws a NullPointerException.
     */
    static void typeText(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_text)).setText(text);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void thePaySuccessScreenShowsWhatWasEntered() throws Exception {
        // The image is a real file so that the friend record created next holds a path that can be
        // loaded.
        File head = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(head)) {
            // A 30 wide by 20 high bitmap, giving the 3:2 ratio that the drawable check further
            // down relies on.
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        long friend = Friend.createFriend(head.getPath(), "小明").id;
        SuccessfulPayActivity pay = Robolectric.buildActivity(SuccessfulPayActivity.class).setup().get();
        // Kept so that the polling loop can tell the picked head image apart from whatever the
        // screen showed at start.
        Drawable before = pay.imgHead.getDrawable();
        click(pay.tvTitle);
        typeText("付款成功");
        click(pay.tvName);
        typeText("便利店");
        click(pay.tvMoney);
        // The keys 1 2 3 4 . 5 and then 完成 are read back below as "1,234.50", with a grouping
        // comma and two decimals.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "1", "2", "3", "4", ".", "5", "完成");
        click(pay.imgHead);
        // next idles the looper and takes the head picker's start-for-result, whose "mode" extra
        // must be true.
        ShadowActivity.IntentForResult picker = next(pay);
        assertTrue(picker.intent.getBooleanExtra("mode", false));
        // The picker result carries the chosen friend ids in "data" as a bracketed list; an id of
        // 7, for example, gives "[7]".
        shadowOf(pay).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", "[" + friend + "]"));
        // Tries at most 100 times with 50 ms waits, so about 5 s in all, and leaves as soon as the
        // drawable is non-null and differs from the one at start; if it never changes, the asserts
        // below fail instead.
        for (int i = 0; i < 100 && (pay.imgHead.getDrawable() == before || pay.imgHead.getDrawable() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("付款成功", pay.tvTitle.getText().toString());
        assertEquals("便利店", pay.tvName.getText().toString());
        assertEquals("1,234.50", pay.tvMoney.getText().toString());
        // the friend's 30x20 head image, scaled to the view
        Drawable shown = pay.imgHead.getDrawable();
        // Holds for any scaling that keeps the 30x20 ratio: 30×2 = 20×3 = 60, and a 45x30 drawable
        // gives 90 = 90.
        assertEquals(shown.getIntrinsicWidth() * 2, shown.getIntrinsicHeight() * 3);
        click(pay.tvFinish);
        // tvFinish must start WeChatPayActivity and finish this screen.
        assertEquals(WeChatPayActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
        // Building the started screen through setup makes the test fail if WeChatPayActivity
        // throws while being created.
        Robolectric.buildActivity(WeChatPayActivity.class).setup();
    }

    @Test
    public void thePlainPaySuccessScreenShowsWhatWasEntered() {
        SuccessfulPayNoImgActivity pay = Robolectric.buildActivity(SuccessfulPayNoImgActivity.class).setup().get();
        click(pay.tvTitle);
        typeText("支付完成");
        click(pay.tvMoney);
        // A single "5" is shown as "5.00", padded to two decimals.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "5", "完成");
        assertEquals("支付完成", pay.tvTitle.getText().toString());
        assertEquals("5.00", pay.tvMoney.getText().toString());
        // A lone "." is no money, not a crash
        click(pay.tvMoney);
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), ".", "完成");
        assertEquals("0.00", pay.tvMoney.getText().toString());
    }

    /** Adds a message of the menu's kind with its amount and fields (id, text...). */
    private static void addPayMessage(WeChatPayActivity pay, int kind, Object... fields) {
        // The title bar's right button opens the menu, which is found again through its fragment
        // tag "payMenu".
        click(pay.findViewById(R.id.tv_title_right));
        DialogFragment menu = (DialogFragment) pay.getSupportFragmentManager().findFragmentByTag("payMenu");
        // The child index picks the message kind, so the order of the children of ll_menus decides
        // what each kind number adds.
        click(((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(kind));
        confirm(fields);
    }

    /** Each card's heading, amount, fields and remark. */
    private static List<String> cards(WeChatPayActivity pay) {
        // Each card becomes its four texts joined with "|", so an empty remark leaves a trailing
        // "|".
        RecyclerView recy = pay.findViewById(R.id.recy);
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < recy.getAdapter().getItemCount(); i++) {
            View card = row(recy, i);
            cards.add(text(card, R.id.tv_title) + "|" + text(card, R.id.tv_money) + "|" + text(card, R.id.tv_fields) + "|" + text(card, R.id.tv_remark));
        }
        return cards;
    }

    @Test
    public void theWeChatPayScreenKeepsTheMessagesAddedChangedAndDeletedOnIt() {
        // The intent captured after clicking ll_wechat_pay is used for both WeChatPayActivity
        // starts, so the second one reopens the same screen.
        FragmentsActivity main = screens.start(FragmentsActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.ll_wechat_pay));
        Intent opened = shadowOf(main).getNextStartedActivity();
        WeChatPayActivity pay = screens.start(WeChatPayActivity.class, opened);
        addPayMessage(pay, 0, R.id.edt_money, "100", R.id.edt_time, "24-05-01 09:00:00", R.id.edt_time1, "24-05-01 11:00:00", R.id.edt_bank, "招商银行(1234)");
        addPayMessage(pay, 1, R.id.edt_money, "25.5", R.id.edt_time, "24-05-02 12:30:00", R.id.edt_beneficiary, "便利店", R.id.edt_pay_type, "零钱");
        // 88 is read back as "￥88.00", and the count 3 and total 300.00 become
        // "今日第3笔收款，共计￥300.00".
        addPayMessage(pay, 2, R.id.edt_money, "88", R.id.edt_time, "24-05-03 18:00:00", R.id.edt_number, "3", R.id.edt_total_money, "300.00");
        addPayMessage(pay, 3, R.id.edt_money, "50", R.id.edt_time, "24-05-04 08:00:00", R.id.edt_time1, "24-05-04 10:00:00", R.id.edt_bank, "工商银行(5678)");
        // The payment's amount and payee are changed; the first withdrawal is deleted.
        RecyclerView recy = pay.findViewById(R.id.recy);
        // Row 1 is the payment, the second kind added; clicking it opens its edit dialog, and only
        // amount and payee are changed there, so 零钱 stays as the pay type.
        click(row(recy, 1));
        confirm(R.id.edt_money, "30", R.id.edt_beneficiary, "超市");
        // The long click opens a dialog holding tv_delete; deleting row 0 moves every later card
        // up by one.
        row(recy, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();

        // Only three cards remain, kept in the order added; 25.5 edited to 30 shows as "￥30.00",
        // and the first two cards have empty remarks.
        assertEquals(Arrays.asList(
                "微信支付凭证|￥30.00|收款方 超市\n支付方式 零钱\n支付时间 24-05-02 12:30:00|",
                "微信收款到账通知|￥88.00|汇总 今日第3笔收款，共计￥300.00\n到账时间 24-05-03 18:00:00|",
                "零钱提现到账|￥50.00|提现银行 工商银行(5678)\n提现时间 24-05-04 08:00:00\n到账时间 24-05-04 10:00:00|你的零钱提现已到账至银行卡"),
                cards(screens.start(WeChatPayActivity.class, opened)));
    }
}
