/*
 * Robolectric tests of the chat screen and the screens it opens: messages are added through the
 * more-panel buttons and their dialogs, read back from the message list as short strings, and
 * compared, often after reopening the chat so that stored records are what gets checked. Before
 * each test a friend 小李 and a single chat with them are created. The field screen holds the most
 * recently opened chat, and every row, read, menu and result helper acts on it, so a test must
 * call open first. Screens started from the chat are launched from their captured intents, and
 * their result code and data are handed back with receiveResult.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.click;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.dialog;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.idle;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.tap;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.VoluntarilyReply;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.IxriNo.WeBusiness.Screens;
import org.junit.Rule;

/** The chat and the screens of its transfers, red packets, auto-replies and calls; a tall screen holds every row. */
@Config(qualifiers = "h3000dp")
@RunWith(RobolectricTestRunner.class)
public class WeChatChatTest {
    @Rule
    public Screens screens = new Screens();
    /**
     * Each of these three fields is reset for every test: friend and chat by aChatWithAFriend,
     * screen by open.
     */
    private Friend friend;
    private Chat chat;
    private ChatDetailActivity screen;

    @Before
    public void aChatWithAFriend() {
        Constants.WeChat.setNickname("我");
        // The name 小李 is what asFriend expects to see in the sender label.
        friend = Friend.createFriend("", "小李");
        chat = Chat.SingleChat.create(false, "", (short) 0, friend.id);
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        return screens.start(screen, intent);
    }

    /**
     * Assigning screen here is what points every later helper at this chat.
     */
    private ChatDetailActivity open(Intent intent) {
        return screen = start(ChatDetailActivity.class, intent);
    }

    private ChatDetailActivity open() {
        return open(new Intent().putExtra("chat_id", chat.id));
    }

    /**
     * Lays the list out at 1080x8000 so that rows far down the list get view holders too;
     * findViewHolderForAdapterPosition gives null for a position with no bound holder, and reading
     * itemView then throws.
     */
    private View row(int position) {
        RecyclerView list = screen.recyWechat;
        // The layout is done twice with idling in between, so that work posted by the first layout
        // is laid out as well.
        for (int pass = 0; pass < 2; pass++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row as read: its centred line, or "<" (friend) or ">" (me), its text and its card. */
    private String read(int position) {
        View row = row(position);
        // A centred line, such as a time, a system text or a red-packet-taken notice, is returned
        // as it stands, with no side mark.
        if (row.findViewById(R.id.tv_common).getVisibility() == View.VISIBLE) return text(row, R.id.tv_common);
        // A row whose first child is the head image belongs to the friend and is marked "<"; any
        // other row is marked ">".
        String side = ((ViewGroup) row.findViewById(R.id.ll_row)).getChildAt(0).getId() == R.id.img_head ? "<" : ">";
        String bubble = row.findViewById(R.id.tv_msg).getVisibility() == View.VISIBLE ? text(row, R.id.tv_msg) : "";
        if (row.findViewById(R.id.img_msg).getVisibility() == View.VISIBLE) bubble += "[图]";
        // A money card adds title, status and kind joined by "|"; a red packet with no status
        // gives "恭喜发财，大吉大利||微信红包".
        if (row.findViewById(R.id.ll_money).getVisibility() == View.VISIBLE)
            bubble += text(row, R.id.tv_money_title) + "|" + text(row, R.id.tv_money_status) + "|" + text(row, R.id.tv_money_kind);
        return side + bubble;
    }

    private List<String> readAll() {
        List<String> rows = new ArrayList<>();
        // Rows are read up to the size of lstMessages, so every message must have a row.
        for (int i = 0; i < screen.lstMessages.size(); i++) rows.add(read(i));
        return rows;
    }

    /**
     * Clicks a more-panel button and fills its dialog through confirm, with fields given as view
     * id and text pairs.
     */
    private void more(int id, Object... fields) {
        screen.findViewById(id).performClick();
        confirm(fields);
    }

    private void asFriend() {
        // From this click on, added messages come from the friend and are read with "<".
        screen.tvCurrRole.performClick();
        assertEquals("发送者：小李", screen.tvCurrRole.getText().toString());
    }

    private void menu(int position, int item) {
        row(position).performLongClick();
        // The long-click menu is a PopupWindow, so its items are found in the latest popup's
        // content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        idle();
    }

    private <T extends Activity> T follow(Class<T> screenClass, Intent intent) {
        // The intent's target class is checked before starting, so a wrong screen fails here
        // rather than later.
        assertEquals(screenClass.getName(), intent.getComponent().getClassName());
        return start(screenClass, intent);
    }

    private void returnResult(ShadowActivity.IntentForResult opened, Activity from) {
        // Passes the closed screen's result code and data back to the chat, then idles so that the
        // chat's handling has run.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    @Test
    public void messagesOfEachKindAreAddedFromTheChatListAndReadBackWhenTheChatReopens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        WeChatFragmentsActivity home = start(WeChatFragmentsActivity.class, new Intent());
        idle();
        ((ViewGroup) home.findViewById(R.id.recy_chat)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        open(opened.intent);
        assertEquals("小李", screen.getTitle().toString());

        screen.edtInput.setText("你好[微笑]");
        screen.findViewById(R.id.tv_send).performClick();
        asFriend();
        // "五" is not a number of seconds, so the dialog refuses it and stays open for the "5"
        // confirmed next, which is read back as 5".
        more(R.id.tv_more_voice, R.id.edt_text, "五");
        assertEquals("请输入秒数~", toast());
        confirm(R.id.edt_text, "5");
        // The time entered as "2021-05-01 09:30" is read back as "2021年5月1日 上午9:30".
        more(R.id.tv_more_time, R.id.edt_text, "2021-05-01 09:30");
        more(R.id.tv_more_system, R.id.edt_text, "对方已开启朋友验证");
        screen.findViewById(R.id.tv_more_image).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The picker hands back one image path in "images", which becomes the "<[图]" row.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList("/sdcard/a.jpg"))));
        more(R.id.tv_more_trans_money, R.id.edt_money, "100", R.id.edt_title, "房租");
        more(R.id.tv_more_red_package, R.id.edt_money, "8.88");

        // Once the home screen has its result, its preview of the chat shows the latest message,
        // the red packet.
        shadowOf(home).receiveResult(opened.intent, shadowOf(screen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("[微信红包]恭喜发财，大吉大利", text(((ViewGroup) home.findViewById(R.id.recy_chat)).getChildAt(0), R.id.tv_content));

        open();
        // Only the first text is from me; everything after asFriend is the friend's, and the time
        // and system lines are centred.
        assertEquals(Arrays.asList(">你好[微笑]", "<5\"", "2021年5月1日 上午9:30", "对方已开启朋友验证",
                "<[图]", "<¥100.00|房租|微信转账", "<恭喜发财，大吉大利||微信红包"), readAll());
        // Index 4 is the image and index 5 the transfer, in the order they were added.
        assertEquals("/sdcard/a.jpg", new ChatMessage.ImageMessage(chat, screen.lstMessages.get(4)).getImagePath());
        assertEquals(friend.id, new ChatMessage(chat, screen.lstMessages.get(5)).getMessageProviderId());
    }

    /**
     * Clicks a call button and returns the start-for-result that the chat made.
     */
    private ShadowActivity.IntentForResult calling(int item) {
        screen.findViewById(item).performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    /** Lets the call tick, hangs it up and hands its time back; gives the call row of that time. */
    private String hangUp(ShadowActivity.IntentForResult opened, Activity call, View hangUp) throws InterruptedException {
        // The 300 ms sleep lets the call screen's time run before hanging up.
        Thread.sleep(300);
        hangUp.performClick();
        returnResult(opened, call);
        // The time in seconds is split into minutes and seconds, so 61 gives ">通话时长 01:01"; a
        // missing extra gives -1.
        int time = shadowOf(call).getResultIntent().getIntExtra("time", -1);
        return String.format(">通话时长 %02d:%02d", time / 60, time % 60);
    }

    @Test
    public void theChatsCallsOpenWithTheFriendAndAddTheTimeTheyHangUpWith() throws Exception {
        friend.saveHeadImageUrl("/sdcard/li.jpg");
        open();
        ShadowActivity.IntentForResult opened = calling(R.id.tv_more_voice_call);
        VoiceCallActivity voice = follow(VoiceCallActivity.class, opened.intent);
        assertEquals("小李", voice.tvName.getText().toString());
        assertEquals("/sdcard/li.jpg", opened.intent.getStringExtra("headurl"));
        // Leaving with back, not hang-up, must add no message.
        voice.onBackPressed();
        returnResult(opened, voice);
        assertEquals(0, screen.lstMessages.size());

        opened = calling(R.id.tv_more_voice_call);
        voice = follow(VoiceCallActivity.class, opened.intent);
        String voiceCall = hangUp(opened, voice, voice.imgHangUp);
        opened = calling(R.id.tv_more_video_call);
        VideoCallActivity video = follow(VideoCallActivity.class, opened.intent);
        assertEquals("/sdcard/li.jpg", opened.intent.getStringExtra("imgPathBg"));
        // Both calls end up on my side as ">" rows, each with the time handed back by its own
        // screen.
        assertEquals(Arrays.asList(voiceCall, hangUp(opened, video, video.imgHangUp)), readAll());
        assertEquals(ChatMessage.MessageType.VideoCall, new ChatMessage(chat, screen.lstMessages.get(1)).getMessageType());
    }

    @Test
    public void aGroupsVoiceCallShowsItsMembersAndIsAddedWithItsTime() throws Exception {
        friend.saveHeadImageUrl("/sdcard/li.jpg");
        Friend other = Friend.createFriend("/sdcard/wang.jpg", "小王");
        // A group chat is made of both friends, with their ids given as "[id1,id2]".
        chat = Chat.GroupChat.create(false, "", (short) 0, "群", "[" + friend.id + "," + other.id + "]");
        open();
        ShadowActivity.IntentForResult opened = calling(R.id.tv_more_voice_call);
        GroupVoiceCallActivity group = follow(GroupVoiceCallActivity.class, opened.intent);
        // The call screen gets the members' head paths in member order.
        assertEquals(Arrays.asList("/sdcard/li.jpg", "/sdcard/wang.jpg"), group.lstHeadUrl);
        assertEquals(View.VISIBLE, group.llFew.getVisibility());
        assertEquals(Collections.singletonList(hangUp(opened, group, group.imgHangUp)), readAll());
    }

    @Test
    public void theFriendsTransferIsReceivedWithItsBillAndChangeAndAnotherReturned() {
        // The wallet starts at 1.00, so receiving 100 leaves 101.00.
        Constants.WeChat.saveMoney("1.00");
        open();
        asFriend();
        more(R.id.tv_more_trans_money, R.id.edt_money, "100", R.id.edt_title, "房租");
        // Clicking the transfer opens its detail for a result, shown as 待你收款 while it is pending.
        row(0).performClick();
        ShadowActivity.IntentForResult details = shadowOf(screen).getNextStartedActivityForResult();
        TransMoneyDetailActivity pending = follow(TransMoneyDetailActivity.class, details.intent);
        assertEquals("待你收款", pending.tvHint.getText().toString());
        pending.rlHint.performClick();
        returnResult(details, pending);
        // Receiving marks the friend's transfer 已被接收 and adds my own 已收款 card.
        assertEquals(Arrays.asList("<¥100.00|已被接收|微信转账", ">¥100.00|已收款|微信转账"), readAll());
        TransMoneyDetailActivity received = follow(TransMoneyDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("你已收款", received.tvHint.getText().toString());
        assertEquals(View.VISIBLE, received.llAfter.getVisibility());

        assertEquals("101.00", Constants.WeChat.getWalletMoney());
        Bill bill = new Bill(Bill.getHeadBill());
        assertEquals("小李", bill.getTitle());
        // The bill amount is in hundredths: 100.00 is 10000.
        assertEquals(10000L, bill.getMoney());
        LooseChangeDetail change = new LooseChangeDetail(LooseChangeDetail.getHeadLooseChangeDetail());
        assertEquals("微信转账", change.getTitle());
        assertEquals("101.00", change.getBalance());

        more(R.id.tv_more_trans_money, R.id.edt_money, "50");
        row(2).performClick();
        details = shadowOf(screen).getNextStartedActivityForResult();
        pending = follow(TransMoneyDetailActivity.class, details.intent);
        // Returning the second transfer changes no balance.
        pending.tvReturn.performClick();
        returnResult(details, pending);
        assertEquals(Arrays.asList("<¥50.00|已被退还|微信转账", ">¥50.00|已退还|微信转账"), readAll().subList(2, 4));
        assertEquals("已退还", follow(TransMoneyDetailActivity.class, shadowOf(screen).getNextStartedActivity()).tvHint.getText().toString());
        assertEquals("101.00", Constants.WeChat.getWalletMoney());
        // Head and tail being equal shows that the return added no second bill.
        assertEquals(Bill.getHeadBill(), Bill.getTailBill());
    }

    @Test
    public void theFriendsRedPacketIsOpenedAfterTheLoadingAndSaysWhoTookIt() throws Exception {
        open();
        asFriend();
        more(R.id.tv_more_red_package, R.id.edt_money, "8.88", R.id.edt_title, "拿去");
        row(0).performClick();
        // The loading dialog is showing right after the click, while the taken notice is already
        // both a row and the chat's latest message.
        assertTrue(dialog().isShowing());
        assertEquals(Arrays.asList("<拿去|已领取|微信红包", "你领取了小李的红包"), readAll());
        assertEquals("你领取了小李的红包", new ChatMessage(chat, new Chat(chat.id).getPLatestMessageId()).toString());

        // Real time passes before idling; after it the dialog must be gone and the red packet
        // detail started.
        Thread.sleep(1500);
        idle();
        assertTrue(!dialog().isShowing());
        RedPackageDetailActivity detail = follow(RedPackageDetailActivity.class, shadowOf(screen).getNextStartedActivity());
        assertEquals("小李的红包", text(detail.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("8.88", text(detail.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void aTransfersSenderIsSwappedAndATextDeleted() {
        open();
        screen.edtInput.setText("在吗");
        screen.findViewById(R.id.tv_send).performClick();
        asFriend();
        more(R.id.tv_more_trans_money, R.id.edt_money, "20");
        // Switching the sender of the friend's transfer makes me both its sender and the
        // transfer's provider.
        menu(1, R.id.tv_menu_switch);
        ChatMessage.TransMoneyMessage transMoney = new ChatMessage.TransMoneyMessage(chat, screen.lstMessages.get(1));
        assertEquals(ChatMessage.MessageProvider.Myself, transMoney.getMessageProvider());
        assertEquals(ChatMessage.MessageProvider.Myself, transMoney.getMessageTransMoneyProvider());
        assertEquals(">¥20.00|你发起了一笔转账|微信转账", read(1));

        // Deleting the text at row 0 leaves the transfer as the chat's head message.
        menu(0, R.id.tv_menu_delete);
        assertEquals(Collections.singletonList(">¥20.00|你发起了一笔转账|微信转账"), readAll());
        assertEquals(transMoney.id, ChatMessage.getHeadMessage(chat.id));
        menu(0, R.id.tv_menu_multi);
        assertEquals(View.VISIBLE, screen.llEditBar.getVisibility());
        row(0).findViewById(R.id.cb_select).performClick();
        screen.findViewById(R.id.tv_delete_selected).performClick();
        assertEquals(0, screen.lstMessages.size());
        // With every message deleted, the chat's latest message id is 0.
        assertEquals(0L, new Chat(chat.id).getPLatestMessageId());
    }

    @Test
    public void anOlderTransferEditedKeepsTheMessagesAfterIt() {
        open();
        more(R.id.tv_more_trans_money, R.id.edt_money, "20");
        screen.edtInput.setText("收到了吗");
        screen.findViewById(R.id.tv_send).performClick();
        // Editing the transfer from 20 to 30 after a later text keeps that text after it when the
        // chat is reopened.
        menu(0, R.id.tv_menu_edit);
        confirm(R.id.edt_money, "30");
        open();
        assertEquals(Arrays.asList(">¥30.00|你发起了一笔转账|微信转账", ">收到了吗"), readAll());
    }

    @Test
    public void aTransferSentFromTheHomesTransferEntryWaitsForTheFriend() {
        // With "function" 4 the chat goes straight to the transfer screen for a result.
        open(new Intent().putExtra("chat_id", chat.id).putExtra("function", 4));
        ShadowActivity.IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        NewCreateTransMoneyActivity transfer = follow(NewCreateTransMoneyActivity.class, opened.intent);
        assertEquals("转账给 小李", transfer.tvName.getText().toString());
        ViewGroup keys = (ViewGroup) transfer.keyBoardView.getChildAt(1);
        // 8 8 . 5 then 完成 shows "￥88.50".
        for (String key : new String[]{"8", "8", ".", "5", "完成"}) keys.findViewWithTag(key).performClick();
        assertEquals("￥88.50", transfer.tvMoneyPass.getText().toString());
        // Six presses of "1" enter the password and finish the transfer screen.
        for (int i = 0; i < 6; i++) ((ViewGroup) transfer.keyboardPassView.getChildAt(1)).findViewWithTag("1").performClick();
        assertTrue(transfer.isFinishing());

        SuccessfulTransMoneyActivity sent = follow(SuccessfulTransMoneyActivity.class, shadowOf(transfer).getNextStartedActivity());
        assertEquals("待小李确认收款", sent.tvTitle.getText().toString());
        assertEquals("88.50", sent.tvMoney.getText().toString());
        // The transfer's result reaches the chat only here, after the success screen was checked.
        returnResult(opened, transfer);
        assertEquals(Collections.singletonList(">¥88.50|你发起了一笔转账|微信转账"), readAll());
    }

    @Test
    public void theRedPacketDialogOfTheHomesRedPacketEntryNeedsAnAmount() {
        // With "function" 5 the red packet dialog opens at once, titled 红包.
        open(new Intent().putExtra("chat_id", chat.id).putExtra("function", 5));
        assertEquals("红包", text(dialog().getWindow().getDecorView(), R.id.tv_view));
        // Confirming with no amount is refused with a toast, and the dialog stays open for the "1"
        // entered next.
        click(R.id.tv_confirm);
        assertEquals("金额不能为空！", toast());
        confirm(R.id.edt_money, "1");
        assertEquals(Collections.singletonList(">恭喜发财，大吉大利||微信红包"), readAll());
    }

    @Test
    public void previewsOfARedPacketTakenAndAVoiceCallEnded() {
        ChatMessage.RedPackageMessage mine = ChatMessage.RedPackageMessage.create(chat, ChatMessage.MessageProvider.Myself, 100, true, "", "", "", 1);
        // The friend taking my red packet is previewed as "小李领取了你的红包".
        assertEquals("小李领取了你的红包", ChatMessage.CommonRedPackageRecievedMessage.create(chat, mine.id, friend.id).toString());
        // A system message saying the voice call ended is previewed as "[语音通话]".
        assertEquals("[语音通话]", ChatMessage.SystemMessage.create(chat, ChatMessage.MessageProvider.Common, "语音通话已经结束").toString());
    }

    /**
     * Idles, then lays the list out on a 1080x1920 area so that it has child views to read.
     */
    private static RecyclerView lay(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Only the rows laid out within the 1920-pixel height are children, so only those are read.
     */
    private static List<String> rows(RecyclerView list, int id) {
        lay(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }

    /** Opens the reply setting from the list, lets set fill it, saves it and hands its result back. */
    private void setting(VoluntarilyReplyActivity list, View from, SettingAction set) {
        tap(from);
        ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        // Started without follow, so the class of the intent is not checked.
        SettingVoluntarilyActivity setting = start(SettingVoluntarilyActivity.class, opened.intent);
        set.fill(setting);
        // tv_title_right saves the setting, and its result code then goes back to the list.
        setting.findViewById(R.id.tv_title_right).performClick();
        shadowOf(list).receiveResult(opened.intent, shadowOf(setting).getResultCode(), null);
    }

    private interface SettingAction {
        void fill(SettingVoluntarilyActivity setting);
    }

    @Test
    public void aReplyIsSetListedChangedAndRemovedAndFiresInAChat() {
        VoluntarilyReplyActivity list = start(VoluntarilyReplyActivity.class, new Intent());
        setting(list, list.llright, setting -> {
            setting.edtKey.setText("价格");
            setting.findViewById(R.id.tv_title_right).performClick();
            // A key with no reply content is refused with a toast, and the screen stays open.
            assertEquals("请输入回复内容~", toast());
            setting.edtContent.setText("请图");
            setting.edtContent.setSelection(1);
            // Inserting "看" at the cursor turns "请图" into "请看图" and moves the cursor from 1 to 2.
            setting.edtContent.getText().insert(1, "看");
            assertEquals(2, setting.edtContent.getSelectionStart());
            tap(setting.llTimeBtn);
            // The 3 entered here matches the three seconds idled before the text reply appears in
            // the chat.
            confirm(R.id.edt_text, "3");
        });
        setting(list, list.llright, setting -> {
            setting.edtKey.setText("在吗");
            setting.edtContent.setText("在");
        });
        // The reply added last, 在吗, is listed first.
        assertEquals(Arrays.asList("在吗", "价格"), rows(list.recyReply, R.id.tv_keyword));

        setting(list, list.recyReply.getChildAt(0), setting -> {
            assertEquals("在吗", setting.edtKey.getText().toString());
            // The first row is changed to a transfer reply of 9.9 with the note 定金.
            tap(setting.llTransMoneyBtn);
            tap(setting.tvChangeTransMoney);
            confirm(R.id.edt_money, "9.9", R.id.edt_title, "定金");
        });
        assertEquals(Arrays.asList("[转账]", "请看图"), rows(list.recyReply, R.id.tv_voluntarily_reply));

        open();
        screen.edtInput.setText("在吗？价格多少");
        screen.findViewById(R.id.tv_send).performClick();
        idle();
        // The text contains both keys; the transfer reply is added at once, and the text reply is
        // not there yet.
        assertEquals(2, screen.lstMessages.size());
        ChatMessage.TransMoneyMessage reply = new ChatMessage.TransMoneyMessage(chat, screen.lstMessages.get(1));
        // 9.90 is stored in hundredths as 990.
        assertEquals(990L, reply.getTransAmount());
        assertEquals("定金", reply.getTransHint());
        assertEquals(ChatMessage.MessageProvider.Opponent, reply.getMessageProvider());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("请看图", new ChatMessage.TextMessage(chat, screen.lstMessages.get(2)).getText());

        // The second row is 价格, the reply added first.
        list.recyReply.getChildAt(1).performLongClick();
        click(R.id.tv_delete);
        assertEquals(1, list.lstData.size());
        // Head and tail being equal shows that one reply is left.
        assertEquals(VoluntarilyReply.getHeadVoluntarilyReply(), VoluntarilyReply.getTailVoluntarilyReply());
    }

    @Test
    public void eachCallScreenOpensAndHandsBackItsTime() {
        // With "minute" 1 and "num" 60, the screen shows 01:01 after a short tick and hands back
        // 61.
        VoiceCallActivity voice = start(VoiceCallActivity.class, new Intent().putExtra("name", "小李").putExtra("minute", 1).putExtra("num", 60));
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        assertEquals("小李", voice.tvName.getText().toString());
        assertEquals("01:01", voice.tvTime.getText().toString());
        voice.imgHangUp.performClick();
        assertEquals(61, shadowOf(voice).getResultIntent().getIntExtra("time", 0));

        VideoCallActivity video = start(VideoCallActivity.class, new Intent());
        video.imgScaling.performClick();
        // Scaling with no background set is refused with a toast.
        assertEquals("请先设置背景", toast());
        video.imgHangUp.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());

        VirtualVideoActivity virtualVideo = start(VirtualVideoActivity.class, new Intent());
        virtualVideo.tvAdd.performClick();
        assertEquals("请选择一张图片", toast());

        // Two heads fill the small layout llFew, and hanging up finishes the screen.
        GroupVoiceCallActivity few = start(GroupVoiceCallActivity.class, new Intent().putStringArrayListExtra("headUrl", new ArrayList<>(Arrays.asList("a", "b"))));
        assertEquals(View.VISIBLE, few.llFew.getVisibility());
        few.imgHangUp.performClick();
        assertTrue(few.isFinishing());
    }

    @Test
    public void eachMemberOfABigGroupCallCyclesItsOwnMark() {
        // Four heads are shown in rlGroup, which is laid out first so that its member views exist.
        GroupVoiceCallActivity group = start(GroupVoiceCallActivity.class, new Intent().putStringArrayListExtra("headUrl", new ArrayList<>(Arrays.asList("a", "b", "c", "d"))));
        ViewGroup first = (ViewGroup) lay(group.rlGroup).getChildAt(0);
        ViewGroup second = (ViewGroup) group.rlGroup.getChildAt(1);
        // Two clicks on the first member leave its bottom mark showing.
        first.findViewById(R.id.img_item).performClick();
        first.findViewById(R.id.img_item).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_item_bottom).getVisibility());
        // One click on the second member leaves both of its marks hidden, so each member keeps a
        // mark of its own.
        second.findViewById(R.id.img_item).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.img_item_center).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.img_item_bottom).getVisibility());
    }
}
