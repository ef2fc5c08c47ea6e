/*
 * Robolectric tests of the wallet change screens: money is put in through the number keyboard
 * dialog, withdrawn through ChangeDrawActivity's amount and password keyboards, and set on
 * ChangeThroughActivity. Screens started for result are built by hand from the captured intent,
 * and their result codes are handed back with receiveResult, so each result moves one step back up
 * the chain. Balances are checked in the views, in the stored values of Constants.WeChat, and in
 * the LooseChangeDetail records, which are walked from the newest back through getPPrev. press,
 * next and detail are package-visible and used by PayScreensTest too.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.Widget.KeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The wallet's change: money put in and withdrawn, with the balance and the change details.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Each key is found by its tag in the keyboard's second child, so every string must equal a
     * key tag such as "1", ".", "删除" or "完成"; a missing tag gives null and a NullPointerException.
     */
    static void press(KeyboardView keyboard, String... keys) {
        for (String key : keys) {
            ((ViewGroup) keyboard.getChildAt(1)).findViewWithTag(key).performClick();
        }
    }

    /**
     * Idling first runs the main-looper work queued by the last click, then takes the next
     * start-for-result, or null when there is none.
     */
    static ShadowActivity.IntentForResult next(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Flattens a record into title, type, money and balance; the money is stored in hundredths, so
     * 20.50 reads as "2050".
     */
    static List<String> detail(LooseChangeDetail d) {
        return Arrays.asList(d.getTitle(), d.getType(), String.valueOf(d.getMoney()), d.getBalance());
    }

    /** 提现 on the change page: the amount, the password, the result page (turned once), each result handed back. */
    private void withdraw(ChangeDetailActivity change, String... amountKeys) throws Exception {
        // The start of the draw screen is not there at once after the click, so it is polled up to
        // 60 times with 50 ms waits, about 3 s in all.
        change.tvWithdraw.performClick();
        ShadowActivity.IntentForResult start = null;
        for (int i = 0; i < 60 && start == null; i++) {
            Thread.sleep(50);
            start = next(change);
        }
        ChangeDrawActivity draw = Robolectric.buildActivity(ChangeDrawActivity.class, start.intent).setup().get();
        // With no amount keys, tvDrawAll fills in the whole balance first, and the press call
        // below then presses nothing.
        if (amountKeys.length == 0) {
            draw.tvDrawAll.performClick();
        }
        press(draw.keyBoardView, amountKeys);
        draw.tvDraw.performClick();
        // After tvDraw, the password panel rlPay must be showing before the six password digits
        // are pressed.
        assertEquals(View.VISIBLE, draw.rlPay.getVisibility());
        press(draw.keyboardPassView, "1", "2", "3", "4", "5", "6");
        ShadowActivity.IntentForResult detailStart = next(draw);
        // recreate() rebuilds the detail screen once, and its result code is read from the rebuilt
        // instance.
        ChangeDrawDetailActivity detail = Robolectric.buildActivity(ChangeDrawDetailActivity.class, detailStart.intent).setup().recreate().get();
        detail.tvFinish.performClick();
        // Results go back one screen at a time: detail to draw, which must then be finishing, and
        // draw to the change page.
        shadowOf(draw).receiveResult(detailStart.intent, shadowOf(detail).getResultCode(), null);
        assertTrue(draw.isFinishing());
        shadowOf(change).receiveResult(start.intent, shadowOf(draw).getResultCode(), null);
    }

    @Test
    public void moneyPutInAndWithdrawnChangesTheBalanceAndTheDetails() throws Exception {
        ChangeDetailActivity change = Robolectric.buildActivity(ChangeDetailActivity.class).setup().get();
        change.tvSave.performClick();
        // Although a third decimal is pressed, the balance is shown as 20.50.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "2", "0", ".", "5", "0", "0", "完成");
        assertEquals("20.50", change.tvMoney.getText().toString());

        // 10 yuan and its fee of at least 0.1, taken once, then all that is left
        withdraw(change, "1", "0", "完成");
        // 20.50 less 10.00 and a 0.10 fee leaves 10.40.
        assertEquals("10.40", change.tvMoney.getText().toString());
        withdraw(change);
        // Withdrawing everything empties the stored balance as well as the view.
        assertEquals("0.00", Constants.WeChat.getWalletMoney());
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());

        // The tail record is the newest, so the chain read back is the last withdrawal, then the
        // first, then the top-up.
        LooseChangeDetail last = new LooseChangeDetail(LooseChangeDetail.getTailLooseChangeDetail());
        assertEquals(Arrays.asList("零钱提现", "支出", "1040", "0.00"), detail(last));
        LooseChangeDetail middle = new LooseChangeDetail(last.getPPrev());
        // 1010 is the 10.00 withdrawn plus its 0.10 fee, leaving 10.40.
        assertEquals(Arrays.asList("零钱提现", "支出", "1010", "10.40"), detail(middle));
        assertEquals(Arrays.asList("充值", "收入", "2050", "20.50"), detail(new LooseChangeDetail(middle.getPPrev())));

        // The list screen is started from the intent fired by the title bar's right button.
        change.findViewById(R.id.tv_title_right).performClick();
        LooseChangeDetailActivity list = Robolectric.buildActivity(LooseChangeDetailActivity.class,
                shadowOf(change).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recy);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Rows are newest first: row 0 is the final 10.40 withdrawal, signed "-", and row 2 is the
        // top-up, signed "+".
        assertEquals("-10.40", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals("+20.50", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_money)).getText().toString());
    }

    @Test
    public void anEmptyAmountIsRefused() {
        ChangeDetailActivity change = Robolectric.buildActivity(ChangeDetailActivity.class).setup().get();
        change.tvSave.performClick();
        // 完成 pressed with nothing entered must be refused.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "完成");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0.00", Constants.WeChat.getWalletMoney());
        // A tail of 0 means that no change record was written.
        assertEquals(0, LooseChangeDetail.getTailLooseChangeDetail());
    }

    @Test
    public void theWalletShowsTheChangeThroughBalanceEnteredAndALoneDotIsRefused() {
        ChangeActivity wallet = Robolectric.buildActivity(ChangeActivity.class).setup().get();
        // The wallet's second row opens ChangeThroughActivity for a result.
        wallet.recyItems.getChildAt(1).performClick();
        ShadowActivity.IntentForResult start = next(wallet);
        ChangeThroughActivity through = Robolectric.buildActivity(ChangeThroughActivity.class, start.intent).setup().get();
        through.tvMoney.performClick();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "8", ".", "8", "完成");
        // With 8.8 entered, tvRollOut takes this colour; once the amount is 0 it takes the grey
        // checked further down.
        assertEquals(0xFFEDB729, through.tvRollOut.getCurrentTextColor());
        shadowOf(wallet).receiveResult(start.intent, shadowOf(through).getResultCode(), null);
        // The wallet row shows the amount as entered, "￥8.8", not padded to two decimals.
        assertEquals("￥8.8", ((TextView) wallet.recyItems.getChildAt(1).findViewById(R.id.tv_1)).getText().toString());

        through.tvMoney.performClick();
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), ".", "完成");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The refused "." leaves the stored 8.8 unchanged.
        assertEquals("8.8", Constants.WeChat.getChangeThroughMoney());
        // The dialog is still open after the refusal, so 删除 and 0 are pressed in it to set the
        // amount to zero.
        press(ShadowDialog.getLatestDialog().findViewById(R.id.kb), "删除", "0", "完成");
        assertEquals(0xFFC1C2C3, through.tvRollOut.getCurrentTextColor());
        through.tvAccount.performClick();
        RecyclerView rows = Robolectric.buildActivity(ChangeThroughDetailActivity.class, shadowOf(through).getNextStartedActivity()).setup().get().findViewById(R.id.recy);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++)
            for (int id : new int[]{R.id.tv_title, R.id.tv_money, R.id.tv_balance})
                shown.add(((TextView) rows.getChildAt(i).findViewById(id)).getText().toString());
        // Newest first: lowering the amount from 8.80 to 0 is recorded as a 转出 of 8.80 above the
        // earlier 转入.
        assertEquals(Arrays.asList("转出", "-8.80", "余额0.00", "转入", "+8.80", "余额8.80"), shown);
        through = Robolectric.buildActivity(ChangeThroughActivity.class).setup().get();
        // A fresh screen reads the stored amount back as "0".
        assertEquals("0", through.tvMoney.getText().toString());
    }
}
