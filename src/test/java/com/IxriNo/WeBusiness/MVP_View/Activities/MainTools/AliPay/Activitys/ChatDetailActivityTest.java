/*
 * Tests the chat detail screen under Robolectric. Before each test a single chat with a friend
 * named 小王 is created and the screen is opened on its id. Messages are then sent, copied, edited
 * and deleted through the long-press menu, dialogs and a faked photo picker. Checks read both the
 * rows the list binds and the stored ChatMessage records reloaded by id, whose latest, next and
 * head links must follow every change. The role toggle decides whether new messages come from the
 * user or from the friend.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.click;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.dialog;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.idle;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {
    private Chat chat;
    private ActivityController<ChatDetailActivity> controller;
    private ChatDetailActivity activity;

    @Before
    public void openAChat() {
        // Storage permission is granted before the screen is built, so it starts with the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat = Chat.SingleChat.create(false, "", (short) 0, Friend.createFriend("", "小王").id);
        // The controller is kept so a test can pause and resume the screen around a result.
        controller = Robolectric.buildActivity(ChatDetailActivity.class, new Intent().putExtra("chat_id", chat.id)).setup();
        activity = controller.get();
    }

    private String bubble(int position, int id) {
        return text(Ui.row(activity.recyChatting, position), id);
    }

    /**
     * Long-presses the row, lets the menu fragment tagged menu show, clicks the item whose text
     * matches, and idles again so the dialog it opens is up; with no match nothing is clicked and
     * the test fails later.
     */
    private void menu(int position, String item) {
        Ui.row(activity.recyChatting, position).performLongClick();
        idle();
        DialogFragment menu = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("menu");
        ViewGroup items = menu.getDialog().findViewById(R.id.ll_menus);
        for (int i = 0; i < items.getChildCount(); i++)
            if (item.equals(((TextView) items.getChildAt(i)).getText().toString())) items.getChildAt(i).performClick();
        idle();
    }

    private void pickPhoto(String path) {
        // Answers the picker launched last with RESULT_OK and an images list holding the one path.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(path))));
    }

    @Test
    public void aTextIsSentCopiedEditedAndDeleted() {
        activity.edtInput.setText("你[smile]");
        activity.edtInput.setSelection(1);
        // Inserting at the cursor pushes it from 1 to 2, so the typed character lands before the
        // [smile] token: 你 + 好 + [smile].
        activity.edtInput.getText().insert(1, "好");
        assertEquals(2, activity.edtInput.getSelectionStart());
        activity.tvSend.performClick();
        assertEquals("你好[smile]", bubble(0, R.id.tv_msg_right));
        TextView bubble = Ui.row(activity.recyChatting, 0).findViewById(R.id.tv_msg_right);
        // The token stays in the text but is drawn as one image span.
        assertEquals(1, ((Spanned) bubble.getText()).getSpans(0, bubble.length(), ImageSpan.class).length);

        menu(0, "复制");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好[smile]", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(0, "修改");
        confirm(R.id.edt_text, "改好了");
        assertEquals("改好了", bubble(0, R.id.tv_msg_right));
        // The edit is stored, not just shown: the message the chat lists as its latest reads the
        // new text.
        assertEquals("改好了", new ChatMessage(chat, new Chat(chat.id).getPLatestMessageId()).toString());

        menu(0, "删除");
        click(R.id.tv_delete);
        assertEquals(0, activity.adapter.getItemCount());
        // With its only message gone, the chat's head id is 0.
        assertEquals(0L, ChatMessage.getHeadMessage(chat.id));
    }

    @Test
    public void voiceTimeNoticeAndImageMessagesAreAddedEditedAndTheTappedOneDeleted() {
        // Switching the role first makes every message below come from the friend, as the image's
        // provider shows at the end.
        activity.tvCurrRole.performClick();
        activity.imgRecord.performClick();
        // A seconds figure in words is refused with a toast; 5 is then taken and shown as 5''.
        confirm(R.id.edt_text, "五秒");
        assertEquals("请输入语音秒数~", toast());
        confirm(R.id.edt_text, "5");
        activity.findViewById(R.id.tv_more_time).performClick();
        confirm(R.id.edt_text, "2021-05-01 09:30");
        activity.findViewById(R.id.tv_more_text).performClick();
        confirm(R.id.edt_text, "对方已开启安全保护");
        // Rows follow the order added: voice 0, time 1, notice 2, image 3.
        activity.findViewById(R.id.tv_more_image).performClick();
        pickPhoto("/sdcard/a.jpg");
        assertEquals("5''", bubble(0, R.id.tv_msg_left));
        assertEquals("2021-05-01 09:30", bubble(1, R.id.tv_common));

        menu(0, "修改");
        confirm(R.id.edt_text, "8");
        menu(1, "修改");
        confirm(R.id.edt_text, "2022-06-02 10:00");
        menu(2, "修改");
        confirm(R.id.edt_text, "消息已发出，但被对方拒收了");
        menu(3, "修改");
        // Editing an image reopens the picker, and the new path replaces the stored one.
        pickPhoto("/sdcard/b.jpg");
        assertEquals("8''", bubble(0, R.id.tv_msg_left));
        assertEquals("2022-06-02 10:00", bubble(1, R.id.tv_common));
        assertEquals("消息已发出，但被对方拒收了", bubble(2, R.id.tv_common));
        ChatMessage.ImageMessage image = (ChatMessage.ImageMessage) activity.lstMessages.get(3);
        assertEquals("/sdcard/b.jpg", new ChatMessage.ImageMessage(chat, image.id).getImagePath());
        assertEquals(ChatMessage.MessageProvider.Opponent, image.getMessageProvider());

        // "删除" is the menu's second item; the third row is the one deleted.
        menu(2, "删除");
        click(R.id.tv_delete);
        assertEquals(3, activity.adapter.getItemCount());
        assertEquals("2022-06-02 10:00", bubble(1, R.id.tv_common));
        // The deleted notice is unlinked: the time row's stored next id now leads to the image.
        assertEquals(ChatMessage.MessageType.Image, new ChatMessage(chat, new ChatMessage(chat, activity.lstMessages.get(1).id).getPNext()).getMessageType());
    }

    @Test
    public void theFriendsRedPacketIsOpenedAndMineIsTaken() {
        activity.tvCurrRole.performClick();
        activity.llRedPackageChatSmall.performClick();
        // A packet from the friend shows as unclaimed; opening it marks it claimed and adds a
        // notice naming the friend as row 1.
        confirm(R.id.edt_money, "8.88");
        assertEquals("恭喜发财，大吉大利\n领取红包", bubble(0, R.id.tv_msg_left));
        Ui.row(activity.recyChatting, 0).performClick();
        click(R.id.img_open);
        assertEquals("恭喜发财，大吉大利\n红包已领取", bubble(0, R.id.tv_msg_left));
        assertEquals("你领取了小王的红包", bubble(1, R.id.tv_common));

        activity.tvCurrRole.performClick();
        activity.llRedPackageChatSmall.performClick();
        // Back as the user, a packet titled 拿去 goes in row 2; tapping it opens its details, which
        // show the amount with two decimals.
        confirm(R.id.edt_money, "1", R.id.edt_title, "拿去");
        Ui.row(activity.recyChatting, 2).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        AliMoneyDetailActivity detail = Robolectric.buildActivity(AliMoneyDetailActivity.class, details.intent).setup().get();
        assertEquals("1.00", text(detail.getWindow().getDecorView(), R.id.tv_money));
        // Even a cancelled result leaves the packet claimed, with the friend named as the one who
        // took it.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_CANCELED, null);
        assertEquals("拿去\n红包已领取", bubble(2, R.id.tv_msg_right));
        assertEquals("小王领取了你的红包", bubble(3, R.id.tv_common));
    }

    @Test
    public void aTransferIsCollectedOnItsDetails() {
        activity.tvCurrRole.performClick();
        activity.imgTransMoney.performClick();
        // An empty amount is refused; the dialog stays, so the second confirm only fills the
        // amount and the title 房租 is kept.
        confirm(R.id.edt_money, "", R.id.edt_title, "房租");
        assertEquals("金额不能为空！", toast());
        confirm(R.id.edt_money, "100");
        assertEquals("转账 ¥100.00\n房租", bubble(0, R.id.tv_msg_left));

        Ui.row(activity.recyChatting, 0).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        AliMoneyDetailActivity detail = Robolectric.buildActivity(AliMoneyDetailActivity.class, details.intent).setup().get();
        assertEquals("小王发起的转账", text(detail.getWindow().getDecorView(), R.id.tv_name));
        detail.findViewById(R.id.tv_confirm).performClick();
        assertTrue(detail.isFinishing());
        // The result is delivered between pause and resume, as Android does when a screen returns
        // from another.
        controller.pause();
        shadowOf(activity).receiveResult(details.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        controller.resume();
        assertEquals("转账 ¥100.00\n已收钱", bubble(0, R.id.tv_msg_left));
        // Collecting is stored too: the reloaded transfer reports its status as true.
        assertTrue(new ChatMessage.TransMoneyMessage(chat, activity.lstMessages.get(0).id).getIntegralStatus());
    }
}
