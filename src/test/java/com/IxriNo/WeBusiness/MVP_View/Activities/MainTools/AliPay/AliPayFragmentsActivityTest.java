/*
 * Tests the AliPay home screen, whose flag extra picks the page shown, along with the chat list,
 * address book and bill page it hosts. A ServerRule runs the server that the random users behind
 * new chats come from, and awaitAnswers is called after steps that may send requests. A Screens
 * rule starts the activities. The chat list is read through the static _3_FriendFragment.lstChat,
 * which a refill replaces, so the red-dot test polls until it settles. Several tests check the
 * rows on screen, stored records reloaded by id, and the sort order of Chat and Bill.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.click;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.dialog;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.toast;
import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.ChatDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.CompileBillActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments.BillFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments._3_FriendFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.BillsTest;
import com.IxriNo.WeBusiness.MVP_View.Activities.PhotoPicker;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.server.ServerRule;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import com.IxriNo.WeBusiness.Screens;

import priv.songxusheng.easyjson.ESONObject;

@RunWith(RobolectricTestRunner.class)
public class AliPayFragmentsActivityTest {
    /**
     * The first message of every chat made here, checked on the list as each chat's latest line.
     */
    private static final String GREETING = "我通过了你的朋友验证请求，现在我们可以开始聊天了";

    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * Opens the home screen on the page for flag and calls awaitAnswers before returning, so
     * requests made while opening are answered before anything is checked.
     */
    private AliPayFragmentsActivity open(int flag) throws Exception {
        AliPayFragmentsActivity home = screens.start(AliPayFragmentsActivity.class, new Intent().putExtra("flag", flag));
        awaitAnswers();
        return home;
    }

    private static RecyclerView chatList(AliPayFragmentsActivity home) {
        return home.findViewById(R.id.recy_chat_list);
    }

    /**
     * Names the visible page: the friend and bill pages by their type, every other page by its
     * title argument; null when no page is visible.
     */
    private static String shownPage(AliPayFragmentsActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            if (page.isVisible()) return page instanceof _3_FriendFragment ? "朋友" : page instanceof BillFragment ? "账单" : page.getArguments().getString("title");
        return null;
    }

    private static View billPage(AliPayFragmentsActivity home) {
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            if (page instanceof BillFragment) return page.getView();
        return null;
    }

    /**
     * Clicks the opener and builds the bill form from the intent it started for a result, the same
     * intent save later answers.
     */
    private CompileBillActivity billForm(AliPayFragmentsActivity home, View opener) {
        opener.performClick();
        return screens.start(CompileBillActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
    }

    /** Types the title and amount, saves the bill form and hands its answer back to the bill page. */
    private static void save(AliPayFragmentsActivity home, CompileBillActivity form, String title, String money) {
        ((EditText) form.findViewById(R.id.edt_title)).setText(title);
        ((EditText) form.findViewById(R.id.edt_money)).setText(money);
        form.findViewById(R.id.tv_title_right).performClick();
        // The form's result code goes back to the home screen against the form's own intent, and
        // idling then lets the bill page act on it.
        shadowOf(home).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        Ui.idle();
    }

    /**
     * Opens the operations dialog from the friend page's title icon and clicks the option whose
     * tag equals its label.
     */
    private static void operate(AliPayFragmentsActivity home, String operation) {
        for (Fragment page : home.getSupportFragmentManager().getFragments())
            if (page instanceof _3_FriendFragment) page.getView().findViewById(R.id.img_title_right).performClick();
        dialog().getWindow().getDecorView().findViewWithTag(operation).performClick();
    }

    @Test
    public void eachFlagOpensItsPage() throws Exception {
        String[] pages = {"首页", "理财", "口碑", "朋友", "我的", "朋友", "转账", "账单"};
        // pages is indexed by flag: 3 and 5 both show the friend page, and the tab bar shows only
        // for flags below 6, so transfer and bill open without it.
        for (int flag = 0; flag <= 7; flag++) {
            AliPayFragmentsActivity home = open(flag);
            assertEquals(pages[flag], shownPage(home));
            assertEquals(flag < 6, home.findViewById(R.id.tab_alipay).getVisibility() == View.VISIBLE);
        }
        // After re-creation on flag 4 the manager holds seven pages, not a second set on top of
        // the first, and the same page is still shown.
        AliPayFragmentsActivity turned = screens.controller(AliPayFragmentsActivity.class, new Intent().putExtra("flag", 4)).recreate().get();
        assertEquals(7, turned.getSupportFragmentManager().getFragments().size());
        assertEquals("我的", shownPage(turned));
    }

    @Test
    public void aSingleChatIsMadeWithARandomUserFromTheSingleChatEntry() throws Exception {
        AliPayFragmentsActivity home = open(5);
        // Confirming before a picture is chosen is refused; img_net then fills a picture and a
        // name from the server, and only then is the chat made.
        click(R.id.tv_confirm);
        assertEquals("还没有选择图片~", toast());
        click(R.id.img_net);
        awaitAnswers();
        String name = ((EditText) dialog().findViewById(R.id.edt_group_name)).getText().toString();
        assertFalse(name.isEmpty());
        click(R.id.tv_confirm);
        awaitAnswers();

        View row = Ui.row(chatList(home), 0);
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals(GREETING, text(row, R.id.tv_content));
        assertTrue(new Friend(Friend.getHeadFriend()).getHeadImageUrl().startsWith(rule.server.getUrl()));
    }

    @Test
    public void aBatchOfChatsIsMadeFromTheOperationsMenuAndTheRedDotsAreSpread() throws Exception {
        AliPayFragmentsActivity home = open(3);
        operate(home, "批量创建单聊");
        // Three chats are made at once, each with the greeting and one unread message.
        confirm(R.id.edt_text, "3");
        awaitAnswers();
        assertEquals(3, chatList(home).getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(GREETING, text(Ui.row(chatList(home), i), R.id.tv_content));
            assertEquals("1", text(Ui.row(chatList(home), i), R.id.tv_bandage));
        }

        operate(home, "红点数设置");
        confirm(R.id.edt_number, "7");
        // The counts are spread on a thread of their own, which shows them on the tab last and
        // refills the list on another.
        TabLayout tabs = home.findViewById(R.id.tab_alipay);
        // Polls up to 200 times, 10 ms apart (about two seconds), until the tab reads 7 and the
        // list's own unread counts add up to 7.
        for (int waits = 0; !"朋友(7)".equals(tabs.getTabAt(3).getText().toString()) || unreadInList() != 7; waits++) {
            assertTrue(waits < 200);
            Thread.sleep(10);
            awaitAnswers();
        }
        assertEquals(7, Constants.AliPay.getTotalRedCount());

        Chat first = _3_FriendFragment.lstChat.get(0);
        int firstUnread = new Chat(first.id).getUnreadCount();
        Ui.row(chatList(home), 0).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(first.id, opened.getLongExtra("chat_id", 0L));
        // Opening a chat clears its unread count and takes it off the total: a first chat with 3
        // unread would leave 7 − 3 = 4.
        assertEquals(7 - firstUnread, Constants.AliPay.getTotalRedCount());
        assertEquals(0, new Chat(first.id).getUnreadCount());

        // A count too large for a number is refused, and "00" clears the counts as "0" does.
        operate(home, "红点数设置");
        confirm(R.id.edt_number, "99999999999");
        assertEquals("请输入合法的红点数~", toast());
        // The refused count leaves the dialog open, so 00 is typed into the same one; the stored
        // total and the list both end at 0.
        confirm(R.id.edt_number, "00");
        awaitAnswers();
        assertEquals(0, Constants.AliPay.getTotalRedCount());
        assertEquals(0, unreadInList());
    }

    /**
     * Adds up the unread counts of the chats the friend page's static list holds when called.
     */
    private static int unreadInList() {
        int unread = 0;
        // The list's own chats, which the refill (posted to the UI thread) replaces.
        for (Chat chat : new ArrayList<>(_3_FriendFragment.lstChat)) unread += chat.getUnreadCount();
        return unread;
    }

    @Test
    public void theChatListShowsPinnedChatsFirstThenTheNewest() throws Exception {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        long now = System.currentTimeMillis();
        String[] names = {"去年", "新", "置顶", "同时"};
        // The pinned chat is two minutes old yet goes first; the two stamped now compare as equal,
        // so 新 before 同时 comes from their order before the sort.
        long[] times = {lastYear.getTimeInMillis(), now, now - 120_000, now};
        Chat[] chats = new Chat[4];
        for (int i = 0; i < 4; i++) {
            chats[i] = Chat.SingleChat.create(i == 2, "", (short) 0, Friend.createFriend("", names[i]).id);
            chats[i].savePTimeStampId(ChatMessage.CommonTimeStampMessage.create(chats[i], ChatMessage.MessageProvider.Common, times[i]).id);
        }
        AliPayFragmentsActivity home = open(3);
        for (int i = 0; i < 4; i++) assertEquals(new String[]{"置顶", "新", "同时", "去年"}[i], text(Ui.row(chatList(home), i), R.id.tv_name));
        // A chat from a past year shows its full date: year, month counted from 1, and day.
        assertEquals(String.format("%d年%d月%d日", lastYear.get(Calendar.YEAR), lastYear.get(Calendar.MONTH) + 1, lastYear.get(Calendar.DAY_OF_MONTH)),
                text(Ui.row(chatList(home), 3), R.id.tv_time));

        // The order is one the sort can rely on: equal times are equal, and a chat without a time
        // goes first from either side.
        Chat untimed = Chat.SingleChat.create(false, "", (short) 0, 0L);
        assertEquals(0, new Chat(chats[1].id).compareTo(new Chat(chats[3].id)));
        assertEquals(-1, untimed.compareTo(new Chat(chats[0].id)));
        assertEquals(1, new Chat(chats[0].id).compareTo(untimed));
    }

    @Test
    public void theAddressBookFilesFriendsUnderThePinyinOfTheirRemarkOrName() {
        for (String name : new String[]{"张三", "Tom", "8号", "李四", "赵六"}) Friend.createFriend("", name);
        // A remark set with saveHint files a friend under the remark: 王五 shows as 阿五 under A.
        Friend.createFriend("", "王五").saveHint("阿五");
        AddressBookActivity book = Robolectric.buildActivity(AddressBookActivity.class).setup().get();
        RecyclerView list = book.findViewById(R.id.recy_friends);
        // A name starting with a digit goes under #; a letter heads only the first row of its
        // group, so 赵六 after 张三 shows none.
        String[][] rows = {{"#", "8号"}, {"A", "阿五"}, {"L", "李四"}, {"T", "Tom"}, {"Z", "张三"}, {"", "赵六"}};
        assertEquals(rows.length, list.getAdapter().getItemCount());
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], text(Ui.row(list, i), R.id.tv_letter));
            assertEquals(rows[i][1], text(Ui.row(list, i), R.id.tv_name));
        }
    }

    @Test
    public void billsAreAddedEditedAndDeletedOnTheBillPageOpenedFromTheTools() throws Exception {
        // A stored bill from 2023-04-10 is in place before the page opens, and ends up between the
        // two new ones by date.
        new Bill(new ESONObject().putValue("title", "旧账单").putValue("money", 100L).putValue("time", BillsTest.time("2023-04-10 08:00")));
        FragmentsActivity main = screens.start(FragmentsActivity.class, null);
        Ui.tap(main.findViewById(R.id.ll_bill_ali));
        // The home screen is started from the intent the tools entry launched, so the bill page is
        // reached the way the tools reach it.
        AliPayFragmentsActivity home = screens.start(AliPayFragmentsActivity.class, shadowOf(main).getNextStartedActivity());

        CompileBillActivity form = billForm(home, billPage(home).findViewById(R.id.tv_title_right));
        File picture = PhotoPicker.photo("bill.jpg", Color.RED, 40, 40);
        form.findViewById(R.id.ll_choose_image).performClick();
        PhotoPicker.pick(form, picture);
        form.findViewById(R.id.ll_choose_time).performClick();
        // pickDate's month counts from 0, as the rows below show: 4 gives 2023年5月 and 5月20日.
        BillsTest.pickDate(2023, 4, 20);
        save(home, form, "小明", "88.8");
        form = billForm(home, billPage(home).findViewById(R.id.tv_title_right));
        form.findViewById(R.id.ll_choose_type1).performClick();
        Ui.idle();
        // The type menu's third item, with 3 in the refund field, makes this bill show as +5.00
        // with a refund of 3.00 below.
        DialogFragment menu = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("menu");
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(2).performClick();
        ((EditText) form.findViewById(R.id.edt_b_money)).setText("3");
        form.findViewById(R.id.ll_choose_time).performClick();
        BillsTest.pickDate(2023, 3, 2);
        save(home, form, "小红", "5");

        // 小明, 旧账单, 小红: the last shares the month of the one above it.
        RecyclerView list = billPage(home).findViewById(R.id.recy);
        // Dates 05-20, 04-10 and 04-02 sort newest first, so only row 2 shares April with the row
        // above and hides its month.
        assertEquals(View.GONE, Ui.row(list, 2).findViewById(R.id.tv_month).getVisibility());
        form = billForm(home, Ui.row(list, 0));
        // Opening row 0 edits 小明's bill, its 88.8 shown with two decimals; the edit keeps the
        // picked date and picture.
        assertEquals("88.80", ((EditText) form.findViewById(R.id.edt_money)).getText().toString());
        save(home, form, "小明明", "99");
        Ui.row(list, 1).performLongClick();
        click(R.id.tv_delete);

        // A newly opened bill page on flag 7 reads the stored bills: the edited one as an expense
        // with no detail, the refund one as income.
        list = billPage(open(7)).findViewById(R.id.recy);
        assertEquals(2, list.getAdapter().getItemCount());
        String[][] rows = {{"2023年5月", "小明明", "-99.00", ""}, {"2023年4月", "小红", "+5.00", "已退款（￥3.00）"}};
        int[] ids = {R.id.tv_month, R.id.tv_title, R.id.tv_money, R.id.tv_money_detail};
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 4; j++) assertEquals(rows[i][j], text(Ui.row(list, i), ids[j]));
        assertTrue(text(Ui.row(list, 0), R.id.tv_time).startsWith("5月20日 "));
        // The head bill is the edited one, still holding the path of the picture chosen when it
        // was made.
        assertEquals(picture.getPath(), new Bill(Bill.getHeadBill()).getImageUrl());
        // Bills of the same time are equal to the sort.
        Bill first = new Bill(Bill.getHeadBill());
        assertEquals(0, new Bill(new ESONObject().putValue("title", "同时").putValue("time", first.getTime())).compareTo(first));
    }
}
