/*
 * Robolectric tests for the bill screens: storeBill writes bills with the title 小红 and money in
 * hundredths, so 500 is shown as ¥5.00. The first test creates a bill on the create screen, hands
 * its result back to the list, and then opens and deletes rows; the second binds one view holder
 * at different positions to check recycling; the third checks the month and year totals. pickDate
 * and holdAndLift stand in for a user on the date dialog and for a long press.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WalletTest.next;
import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.YearBillFragment;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Bills: made on the create screen, listed by month, opened and removed; the month and year
 * statistics from the stored bills.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * The text is parsed in the default time zone, giving local milliseconds.
     */
    public static long time(String text) throws Exception {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(text).getTime();
    }

    static void storeBill(String type0, String type1, long money, long bMoney, String time) throws Exception {
        new Bill(new ESONObject().putValue("type0", type0).putValue("type1", type1).putValue("title", "小红")
                .putValue("money", money).putValue("bMoney", bMoney).putValue("time", time(time)));
    }

    /**
     * The DatePicker month is zero-based, so pickDate(2023, 4, 20) stands for 20 May 2023, which
     * the detail page later shows as 2023-05-20.
     */
    public static void pickDate(int year, int month, int day) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    static void holdAndLift(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The clock is moved on by twice the long-press timeout so the long-press callback runs
        // before the finger is lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() * 2L));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aBillIsCreatedListedByMonthOpenedAndRemoved() throws Exception {
        // An April 红包 expense of 500, shown as ¥5.00, so the list has a second month.
        storeBill("红包", "支出", 500, 0, "2023-04-02 09:00");
        BillDetailActivity list = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        list.findViewById(R.id.tv_title_right).performClick();
        // next comes from WalletTest and gives the create screen that the list started for a
        // result.
        ShadowActivity.IntentForResult start = next(list);
        BillCreateActivity create = Robolectric.buildActivity(BillCreateActivity.class, start.intent).setup().get();
        create.etTitle.setText("小明");
        create.edtMoney.setText("88.8");
        create.llChooseType1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The type menu is a DialogFragment tagged "menu"; the list later shows the bill picked
        // from its second entry as +88.80 with the title 转账-来自小明.
        Fragment menu = create.getSupportFragmentManager().findFragmentByTag("menu");
        ((ViewGroup) ((DialogFragment) menu).getDialog().findViewById(R.id.ll_menus)).getChildAt(1).performClick();
        create.llChooseTime.performClick();
        pickDate(2023, 4, 20);
        create.tvCreate.performClick();
        // The create screen's result code is handed back to the list, which then reloads its rows.
        shadowOf(list).receiveResult(start.intent, shadowOf(create).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = list.recy;
        // Rows are listed newest first, so the May bill is row 0 and the April bill is row 1, each
        // with its own month header and totals.
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = rows.getChildAt(0), second = rows.getChildAt(1);
        assertEquals("2023年5月", text(first, R.id.tv_time));
        assertEquals("¥88.80", text(first, R.id.tv_shouru));
        assertEquals("转账-来自小明", text(first, R.id.tv_title));
        assertEquals("+88.80", text(first, R.id.tv_money));
        assertEquals("2023年4月", text(second, R.id.tv_time));
        assertEquals("¥5.00", text(second, R.id.tv_zhichu));

        first.performClick();
        BillActivity bill = Robolectric.buildActivity(BillActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("+88.80", bill.tvNum.getText().toString());
        assertEquals("2023-05-20", bill.tvTime.getText().toString().substring(0, 10));
        assertEquals(View.VISIBLE, bill.llTransferAccounts.getVisibility());

        // holding a 红包 row asks to delete it and opens no detail page
        shadowOf(list).clearNextStartedActivities();
        holdAndLift(second);
        assertNull(shadowOf(list).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // Only the 小明 bill is left, so it is the head of the stored chain and its next link is 0.
        assertEquals(0, new Bill(Bill.getHeadBill()).getPNext());
        assertEquals("小明", new Bill(Bill.getHeadBill()).getTitle());
    }

    @Test
    public void aReusedRowShowsItsOwnMonthHeaderAndTitle() throws Exception {
        // Both bills are in May, so the second row has no month header of its own.
        storeBill("转账", "收入", 100, 0, "2023-05-02 09:00");
        storeBill("充值提现", "收入", 200, 0, "2023-05-01 09:00");
        BillDetailActivity list = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        EasyAdapter<?> adapter = (EasyAdapter<?>) list.recy.getAdapter();
        // A single holder is bound to different positions to act like a recycled row, so each bind
        // must set both the header visibility and the title again.
        EasyViewHolder row = adapter.createViewHolder(list.recy, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.ll_top).getVisibility());
        adapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.ll_top).getVisibility());
        assertEquals("转账-来自小红", text(row.itemView, R.id.tv_title));
        adapter.bindViewHolder(row, 1);
        assertEquals("充值提现-小红", text(row.itemView, R.id.tv_title));
    }

    @Test
    public void theMonthAndYearStatisticsCountTheStoredBills() throws Exception {
        storeBill("转账", "支出", 1000, 0, "2023-05-03 10:00");
        // 23:59 on 31 May still counts in May, while the 00:00 bill on 1 June counts in June.
        storeBill("红包", "收入", 2000, 0, "2023-05-31 23:59");
        // A 3000 income with a 500 refund counts as 25.00: the year income is 20.00 + 25.00 =
        // 45.00.
        storeBill("二维码收款", "有退款", 3000, 500, "2023-06-01 00:00");
        // A 2022 bill, left out of every 2023 total.
        storeBill("转账", "支出", 700, 0, "2022-05-03 10:00");
        StatisticsBillActivity statistics = Robolectric.buildActivity(StatisticsBillActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        statistics.findViewById(R.id.tv_month).performClick();
        pickDate(2023, 4, 9);
        assertEquals("2023年5月", text(statistics.mViewPager, R.id.tv_month));
        // May 2023 holds the 1000 expense and the 2000 income, so the totals are 10.00 and 20.00
        // from two bills.
        assertEquals("共支出￥10.00", text(statistics.mViewPager, R.id.tv_expense));
        assertEquals("共收入￥20.00", text(statistics.mViewPager, R.id.tv_income));
        assertEquals("2笔", text(statistics.mViewPager, R.id.tv_count));
        // the second person of the month, filled at random by the server
        statistics.findViewById(R.id.ll_person_1).performClick();
        Dialog person = ShadowDialog.getLatestDialog();
        person.findViewById(R.id.tv_random).performClick();
        // The random name comes from the server, so its answer is awaited before the field is
        // read.
        awaitAnswers();
        String name = ((EditText) person.findViewById(R.id.edt_group_name)).getText().toString();
        assertFalse(name.isEmpty());
        person.findViewById(R.id.tv_confirm).performClick();
        assertEquals(name, text(statistics.mViewPager, R.id.tv_person_1));

        statistics.mViewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View year = null;
        // The year page's view is found by the type of its fragment in the fragment manager.
        for (Fragment f : statistics.getSupportFragmentManager().getFragments()) {
            if (f instanceof YearBillFragment) year = f.getView();
        }
        year.findViewById(R.id.tv_year).performClick();
        pickDate(2023, 0, 1);
        assertEquals("共支出￥10.00", text(year, R.id.tv_expense));
        assertEquals("共收入￥45.00", text(year, R.id.tv_income));
        assertEquals("3笔", text(year, R.id.tv_count));
        RecyclerView months = year.findViewById(R.id.recy);
        // measure(0, 0) passes unspecified specs; the layout then creates the month rows so they
        // can be read.
        months.measure(0, 0);
        months.layout(0, 0, 1000, 2000);
        // Rows start at January, so index 5 is June, which holds the 25.00 income.
        assertEquals("收入￥25.00", text(months.getChildAt(5), R.id.tv_income));
    }
}
