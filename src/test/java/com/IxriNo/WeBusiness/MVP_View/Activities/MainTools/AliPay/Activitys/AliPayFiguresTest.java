/*
 * Runs the AliPay money screens under Robolectric, typing figures through keypads, dialogs and a
 * fund editor. Most tests then read what the screen shows and what a newly opened instance of the
 * same screen shows, so a figure passes only if it was stored as well as drawn. Screens that hand
 * work to one another are joined by hand: the intent started for a result is taken from the
 * shadow, the target screen is built from it, and its result code is passed back with
 * receiveResult. Refused input is checked by its toast and by the figure it leaves unchanged.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.click;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.keys;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.tap;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/**
 * The figures typed on the AliPay money screens, and shown again when a screen opens anew.
 */
@RunWith(RobolectricTestRunner.class)
public class AliPayFiguresTest {
    /**
     * Builds the screen and takes it through create, start and resume with setup(); each call
     * gives a new instance, so figures seen on it must come from what an earlier instance saved.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Passes the decor view as the root to search, so the id is looked up across the whole window
     * rather than one layout.
     */
    private static String shown(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    @Test
    public void aFundIsAddedOnItsEditorListedAndSummed() {
        AliFundActivity funds = open(AliFundActivity.class);
        funds.findViewById(R.id.ll_add_fund).performClick();
        click(R.id.tv_add);
        // The editor is started for a result, so it is built from that very intent, and its result
        // is later handed back to the funds screen.
        ShadowActivity.IntentForResult add = shadowOf(funds).getNextStartedActivityForResult();
        CompileFundActivity editor = Robolectric.buildActivity(CompileFundActivity.class, add.intent).setup().get();
        String[] fields = {"易方达蓝筹", "1000", "5", "12.5", "月报"};
        int[] ids = {R.id.edt_name, R.id.edt_fund_total, R.id.edt_hold_yield, R.id.edt_earnings, R.id.edt_product_monthly};
        // fields and ids pair up by index, so both arrays must keep the same length and order.
        for (int i = 0; i < ids.length; i++) ((EditText) editor.findViewById(ids[i])).setText(fields[i]);
        ((EditText) editor.findViewById(R.id.edt_earnings)).setText("十二");
        editor.findViewById(R.id.tv_title_right).performClick();
        assertEquals("持有金额、收益率和收益须为数字~", toast());
        ((EditText) editor.findViewById(R.id.edt_earnings)).setText("12.5");
        editor.findViewById(R.id.tv_title_right).performClick();
        // Separately built activities do not pass results to each other here, so the editor's
        // result code is delivered by hand; the data is null, so the row shown next must come from
        // the stored fund.
        shadowOf(funds).receiveResult(add.intent, shadowOf(editor).getResultCode(), null);

        assertEquals("易方达蓝筹", text(Ui.row(funds.findViewById(R.id.rl_fund), 0), R.id.tv_fund_name));
        // The total reads 1000.0, the plain form of a double, while the holding earnings below are
        // shown to two places.
        assertEquals("1000.0", shown(funds, R.id.tv_total));
        assertEquals("12.5", shown(funds, R.id.tv_fund_earnings_yesterday));
        // 1000 × 5% less a day of 1.75% a year on 1000
        assertEquals("49.95", shown(funds, R.id.tv_fund_earnings_hold));

        funds = open(AliFundActivity.class);
        View row = Ui.row(funds.findViewById(R.id.rl_fund), 0);
        assertEquals("5%", text(row, R.id.tv_holdYield));
        assertEquals("月报", text(row, R.id.tv_bottom_content));
        assertEquals("1000.0", shown(funds, R.id.tv_total));

        row.performClick();
        click(R.id.tv_compile);
        editor = Robolectric.buildActivity(CompileFundActivity.class, shadowOf(funds).getNextStartedActivityForResult().intent).setup().get();
        // Opened from an existing row, the editor takes the edit title and is filled with the
        // total as it was typed, 1000 rather than 1000.0.
        assertEquals("编辑基金", editor.getTitle().toString());
        assertEquals("1000", shown(editor, R.id.edt_fund_total));

        // Rows bound again, as scrolling does, leave the header's sums as they are.
        RecyclerView list = funds.findViewById(R.id.rl_fund);
        list.getAdapter().notifyDataSetChanged();
        // Row 0 is fetched after the notify, so the list has rebound it before the sums are read;
        // a sum that grew with each bind would no longer read 1000.0.
        Ui.row(list, 0);
        assertEquals("1000.0", shown(funds, R.id.tv_total));
        assertEquals("49.95", shown(funds, R.id.tv_fund_earnings_hold));
        funds.findViewById(R.id.ll_fund_earnings).performClick();
        // Editing yesterday's earnings with text that is not a number is refused with its own
        // shorter toast, and a new screen still shows the old total.
        confirm(R.id.edt_text, "十二");
        assertEquals("收益须为数字~", toast());
        assertEquals("1000.0", shown(open(AliFundActivity.class), R.id.tv_total));
    }

    @Test
    public void theBalanceIsTypedOnTheKeypad() {
        BanlanceActivity balance = open(BanlanceActivity.class);
        assertEquals("0.00", shown(balance, R.id.tv_money));
        balance.findViewById(R.id.tv_money).performClick();
        keys("1234.5");
        // 1234.5 is shown with a thousands separator and two decimals, on this screen and on one
        // opened afresh.
        assertEquals("1,234.50", shown(balance, R.id.tv_money));
        assertEquals("1,234.50", shown(open(BanlanceActivity.class), R.id.tv_money));
        balance.findViewById(R.id.tv_money).performClick();
        // A lone point is no amount, so it is refused and the earlier balance stays.
        keys(".");
        assertEquals("请输入金额", toast());
        assertEquals("1,234.50", shown(balance, R.id.tv_money));
    }

    @Test
    public void theBorrowingAmountLimitAndRateAreTypedAndShownAgain() {
        BorrowMoneyActivity borrow = open(BorrowMoneyActivity.class);
        borrow.findViewById(R.id.tv_money).performClick();
        keys("5000");
        borrow.findViewById(R.id.ll_combination).performClick();
        keys("8000");
        borrow.findViewById(R.id.ll_rate_of_interest).performClick();
        keys("3.5");
        // The same three checks run on the screen the figures were typed on and on a newly opened
        // one; the rate carries a prefix and two decimals.
        for (BorrowMoneyActivity screen : new BorrowMoneyActivity[]{borrow, open(BorrowMoneyActivity.class)}) {
            assertEquals("5,000.00", shown(screen, R.id.tv_money));
            assertEquals("8,000.00", shown(screen, R.id.tv_combination));
            assertEquals("万3.50", shown(screen, R.id.tv_rate_of_interest));
        }
        // A lone "." asks for the figure again.
        int[] figures = {R.id.tv_money, R.id.ll_combination, R.id.ll_rate_of_interest};
        String[] asks = {"请输入金额", "请输入总额度", "请输入利率"};
        // figures and asks pair up by index: each figure's keypad, given only a point, raises its
        // own prompt.
        for (int i = 0; i < figures.length; i++) {
            borrow.findViewById(figures[i]).performClick();
            keys(".");
            assertEquals(asks[i], toast());
        }
        assertEquals("5,000.00", shown(borrow, R.id.tv_money));
    }

    @Test
    public void theCreditFiguresAreTypedAndAnEmptyMonthIsRefused() {
        AntCreditPayActivity credit = open(AntCreditPayActivity.class);
        credit.findViewById(R.id.tv_money).performClick();
        keys("2000");
        assertEquals("2,000.00", shown(open(AntCreditPayActivity.class), R.id.tv_ant_credit_pay_limit));
        credit.findViewById(R.id.tv_money).performClick();
        keys(".");
        assertEquals("请输入金额", toast());
        credit.findViewById(R.id.ll_due_date).performClick();
        // A due date with only the day filled is refused; the same dialog then takes the month,
        // and the two combine, day 9 and month 5 giving 5月9日.
        confirm(R.id.edt_data, "9");
        assertEquals("月份不能为空~", toast());
        confirm(R.id.edt_month, "5");
        assertEquals("还款日5月9日", shown(credit, R.id.tv_due_date));

        ZhimaCreditActivity zhima = open(ZhimaCreditActivity.class);
        zhima.findViewById(R.id.tv_credit).performClick();
        confirm(R.id.edt_number, "750");
        assertEquals("750", shown(open(ZhimaCreditActivity.class), R.id.tv_credit));
    }

    @Test
    public void thePaymentSuccessFiguresAreTyped() {
        AliSuccessfulPayActivity pay = open(AliSuccessfulPayActivity.class);
        tap(pay.findViewById(R.id.ll_successful_money));
        confirm(R.id.edt_text, "66");
        tap(pay.findViewById(R.id.ll_pay_type));
        confirm(R.id.edt_text, "花呗");
        assertEquals("66.00", shown(pay, R.id.tv_title_money));
        assertEquals("66.00", shown(pay, R.id.tv_money));
        assertEquals("花呗", shown(pay, R.id.tv_pay_type));
        tap(pay.findViewById(R.id.tv_finish));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void theTransferReceiptShowsTheCardsLastDigits() {
        Intent receipt = new Intent().putExtra("bank", "招商银行").putExtra("cardNum", "6225880112345678").putExtra("money", "100.00").putExtra("time", "今天 18:00");
        BeingProcessedActivity processed = Robolectric.buildActivity(BeingProcessedActivity.class, receipt).setup().get();
        assertEquals("￥100.00", shown(processed, R.id.tv_money));
        // Only the last four digits of cardNum follow the bank name: 6225880112345678 gives
        // (5678).
        assertEquals("招商银行(5678)", shown(processed, R.id.tv_bank));
    }

    @Test
    public void theLauncherEntryIsReplacedAndRestored() {
        AliReplaceActivity replace = open(AliReplaceActivity.class);
        PackageManager packages = replace.getPackageManager();
        ComponentName alipay = new ComponentName(replace, "com.IxriNo.WeBusiness.NewActivity2");
        ComponentName splash = new ComponentName(replace, "com.IxriNo.WeBusiness.MVP_View.SplashActivity");
        // Replace runs before restore, and each pass checks both components: replaced means the
        // alternate entry is enabled and the splash entry disabled, and restored means neither
        // holds.
        for (int button : new int[]{R.id.tv_replace, R.id.tv_restore}) {
            tap(replace.findViewById(button));
            // The main looper is advanced by a second, so any work the tap posts with a delay of
            // up to a second has run before the states are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            boolean replaced = button == R.id.tv_replace;
            assertEquals(replaced, packages.getComponentEnabledSetting(alipay) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
            assertEquals(replaced, packages.getComponentEnabledSetting(splash) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
        }
    }
}
