/*
 * Checks the tools tab of the main screen. Each entry must open the right screen with the right
 * extra or show the right toast, the bulk-message tool must add a chat to the WeChat home, and the
 * dark-mode switch must change the night mode, keep it across a new main screen and recolour its
 * row. Every screen here is started through the Screens rule, so each is closed after its test.
 * openTools and click both idle the main looper after acting, so posted work and toasts are
 * settled before a test reads the result.
 */
package com.IxriNo.WeBusiness.MVP_View.Fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.MaterialActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.VideoWatermarkActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.VipCenterActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliBankCardActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliFundActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliReplaceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliSuccessfulPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AntCreditPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.BanlanceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.BorrowMoneyActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.TotalAssetsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.ZhimaCreditActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.AliPayFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeDrawActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.InformActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ReplaceHeadActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.StatisticsBillActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SuccessfulPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SudokuActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.VoluntarilyReplyActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatBulkMessageAssistantActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WechatReplaceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.CookieWebViewActivity;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.WeBusiness.Screens;
import com.kyleduo.switchbutton.SwitchButton;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsFragmentTest {
    /**
     * Tests start their screens through this rule and never close them themselves.
     */
    @Rule
    public Screens screens = new Screens();

    /** Each entry: its view, then the screen it opens with its extra (name, value), or the toast it shows. */
    private static final Object[][] ENTRIES = {
            {R.id.ll_tools_title, CookieWebViewActivity.class}, {R.id.ll_tools_ali_title, CookieWebViewActivity.class},
            {R.id.cl_xiaowei, WeChatFragmentsActivity.class}, {R.id.ll_wx_home, WeChatFragmentsActivity.class},
            {R.id.ll_ali_home, AliPayFragmentsActivity.class}, {R.id.cl_ali, AliPayFragmentsActivity.class},
            {R.id.ll_change_avatar, ReplaceHeadActivity.class}, {R.id.ll_new_friends, AddFriendActivity.class},
            {R.id.ll_address_book, WeChatFragmentsActivity.class, "flag", 1}, {R.id.ll_find, WeChatFragmentsActivity.class, "flag", 2},
            {R.id.ll_single_chat, WeChatFragmentsActivity.class, "function", 1}, {R.id.ll_group_chat, WeChatFragmentsActivity.class, "function", 3},
            {R.id.ll_transfer, WeChatFragmentsActivity.class, "function", 4}, {R.id.ll_red_package, WeChatFragmentsActivity.class, "function", 5},
            {R.id.ll_pay_success, WeChatFragmentsActivity.class, "function", 6},
            {R.id.ll_ali_change, AliPayFragmentsActivity.class, "flag", 1}, {R.id.ll_word_of_mouth, AliPayFragmentsActivity.class, "flag", 2},
            {R.id.ll_friends_ali, AliPayFragmentsActivity.class, "flag", 3}, {R.id.ll_mine_ali, AliPayFragmentsActivity.class, "flag", 4},
            {R.id.ll_single_chat_ali, AliPayFragmentsActivity.class, "flag", 5}, {R.id.ll_transfer_ali, AliPayFragmentsActivity.class, "flag", 6},
            {R.id.ll_bill_ali, AliPayFragmentsActivity.class, "flag", 7},
            {R.id.ll_change_detail, ChangeDetailActivity.class}, {R.id.ll_wechat_change, ChangeDetailActivity.class},
            {R.id.ll_wallet, ChangeActivity.class}, {R.id.ll_withdrawal, ChangeDrawActivity.class}, {R.id.ll_s, StatisticsBillActivity.class},
            {R.id.ll_wechat_pay, WeChatPayActivity.class}, {R.id.ll_mass, WeChatBulkMessageAssistantActivity.class},
            {R.id.ll_auto_response, VoluntarilyReplyActivity.class}, {R.id.ll_grid_picture, SudokuActivity.class},
            {R.id.ll_wechat_replace, WechatReplaceActivity.class}, {R.id.ll_lock_screen, InformActivity.class},
            {R.id.ll_circle_material, MaterialActivity.class}, {R.id.ll_video_water, VideoWatermarkActivity.class},
            {R.id.ll_member, VipCenterActivity.class},
            {R.id.ll_ali_fund, AliFundActivity.class}, {R.id.ll_ant_credit_pay, AntCreditPayActivity.class},
            {R.id.ll_bank, AliBankCardActivity.class}, {R.id.ll_balance_ali, BanlanceActivity.class},
            {R.id.ll_total_assets, TotalAssetsActivity.class}, {R.id.ll_ali_replace, AliReplaceActivity.class},
            {R.id.ll_pay_assistant, AliSuccessfulPayActivity.class}, {R.id.ll_address_book_ali, AddressBookActivity.class},
            {R.id.ll_credit, ZhimaCreditActivity.class}, {R.id.ll_borrow_bai, BorrowMoneyActivity.class},
            {R.id.ll_red_package_ali, "请前往消息界面操作"}, {R.id.ll_balance_detail_ali, "开发中"},
            {R.id.ll_transfer_assistant, "开发中"}, {R.id.ll_ali_inform, "开发中"},
    };

    /**
     * Each call builds a new main screen through the rule, then idles the main looper so the first
     * page is set up before any entry is clicked.
     */
    private FragmentsActivity openTools() {
        FragmentsActivity main = screens.start(FragmentsActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Clicks and then idles, so a toast or a started screen caused by the click is recorded before
     * the caller checks for it.
     */
    private static void click(FragmentsActivity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachEntryReachesItsScreen() {
        FragmentsActivity main = openTools();
        // The entries are clicked on the pager's first page, which must be the current one when
        // the screen opens.
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        // All entries are clicked in order on the same main screen; Robolectric only records the
        // started intents, so no new screen covers the tab.
        for (Object[] entry : ENTRIES) {
            // Clears earlier toasts so a toast left by a previous entry cannot satisfy the check
            // for this one.
            ShadowToast.reset();
            click(main, (Integer) entry[0]);
            // Takes the recorded intent off the queue, so the next entry sees only its own; null
            // means the click started nothing.
            Intent started = shadowOf(main).getNextStartedActivity();
            // A String in the second slot means the entry must show that toast and start no
            // screen; for example, ll_red_package_ali must leave started null and show its
            // message.
            if (entry[1] instanceof String) {
                assertNull(started);
                assertEquals(entry[1], ShadowToast.getTextOfLatestToast());
                continue;
            }
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Rows with four items name an int extra that started must carry with that value;
            // getIntExtra returns -1 when the extra is absent, so {ll_find,
            // WeChatFragmentsActivity, "flag", 2} fails unless flag reads 2.
            if (entry.length > 2) assertEquals(entry[3], started.getIntExtra((String) entry[2], -1));
        }
        // The pay-success entry goes on from the WeChat home to the pay-success screen.
        WeChatFragmentsActivity home = screens.start(WeChatFragmentsActivity.class, new Intent().putExtra("function", 6));
        // The home opened with function 6 must itself start the pay-success screen during setup,
        // with no click.
        assertEquals(SuccessfulPayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBulkMessageEntrysNewBulkMessageAddsItsChatToTheWeChatHome() {
        FragmentsActivity main = openTools();
        click(main, R.id.ll_mass);
        // The bulk screen is built from the intent the entry recorded, so it starts with exactly
        // what the tools tab sent.
        Activity bulk = screens.start(WeChatBulkMessageAssistantActivity.class, shadowOf(main).getNextStartedActivity());
        // Confirming must finish the bulk screen; the home started next must then show the new
        // chat.
        bulk.findViewById(R.id.tv_confirm).performClick();
        assertTrue(bulk.isFinishing());
        // A fresh home with an empty intent, so no flag or function extra steers it; idling lets
        // its list lay out its rows.
        WeChatFragmentsActivity home = screens.start(WeChatFragmentsActivity.class, new Intent());
        shadowOf(Looper.getMainLooper()).idle();
        // The new chat must be the first row of the home's chat list.
        TextView name = ((RecyclerView) home.findViewById(R.id.recy_chat)).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("群发助手", name.getText().toString());
    }

    @Test
    public void theDarkModeSwitchSurvivesARestart() {
        FragmentsActivity main = openTools();
        // Turning the switch on must set the process-wide default night mode to MODE_NIGHT_YES.
        click(main, R.id.sb_dark_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Resetting the static default mode means the new main screen must restore both the
        // checked switch and MODE_NIGHT_YES by itself, not from this in-memory value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        FragmentsActivity restarted = openTools();
        assertTrue(((SwitchButton) restarted.findViewById(R.id.sb_dark_mode)).isChecked());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // Turning the switch off must give MODE_NIGHT_NO, not the follow-system mode set above.
        click(restarted, R.id.sb_dark_mode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theDarkModeSwitchDarkensTheToolsTab() {
        // Keeps the controller rather than the activity so main.get() can be asked again after the
        // switch is clicked.
        ActivityController<FragmentsActivity> main = screens.controller(FragmentsActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        View row = (View) main.get().findViewById(R.id.sb_dark_mode).getParent();
        // 0xFFFFFFFF is opaque white, with alpha, red, green and blue all FF, before dark mode is
        // on.
        assertEquals(0xFFFFFFFF, ((ColorDrawable) row.getBackground()).getColor());

        click(main.get(), R.id.sb_dark_mode);
        // The row is looked up again through the controller after the click, so the check reads
        // the view present then, not the one held from before.
        row = (View) main.get().findViewById(R.id.sb_dark_mode).getParent();
        // 0xFF1E1E1E is opaque, with red, green and blue each 0x1E, which is 30 of 255.
        assertEquals(0xFF1E1E1E, ((ColorDrawable) row.getBackground()).getColor());
        // Turns the switch off again so dark mode is not left on when this test ends.
        click(main.get(), R.id.sb_dark_mode);
    }
}
