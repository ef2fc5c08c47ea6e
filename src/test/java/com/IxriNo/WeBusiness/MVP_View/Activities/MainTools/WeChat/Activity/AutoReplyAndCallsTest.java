package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.click;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.confirm;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.idle;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.tap;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.text;
import static com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.VoluntarilyReply;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoReplyAndCallsTest {
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) controller.pause().stop().destroy();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        return controller.setup().get();
    }

    private static RecyclerView lay(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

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
        SettingVoluntarilyActivity setting = start(SettingVoluntarilyActivity.class, opened.intent);
        set.fill(setting);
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
            assertEquals("请输入回复内容~", toast());
            setting.edtContent.setText("请看图");
            tap(setting.llTimeBtn);
            confirm(R.id.edt_text, "3");
        });
        setting(list, list.llright, setting -> {
            setting.edtKey.setText("在吗");
            setting.edtContent.setText("在");
        });
        assertEquals(Arrays.asList("价格", "在吗"), rows(list.recyReply, R.id.tv_keyword));

        setting(list, list.recyReply.getChildAt(1), setting -> {
            assertEquals("在吗", setting.edtKey.getText().toString());
            tap(setting.llTransMoneyBtn);
            tap(setting.tvChangeTransMoney);
            confirm(R.id.edt_money, "9.9", R.id.edt_title, "定金");
        });
        assertEquals(Arrays.asList("请看图", "[转账]"), rows(list.recyReply, R.id.tv_voluntarily_reply));

        Friend friend = Friend.createFriend("", "小李");
        Chat chat = Chat.SingleChat.create(false, "", (short) 0, friend.id);
        ChatDetailActivity screen = start(ChatDetailActivity.class, new Intent().putExtra("chat_id", chat.id));
        screen.edtInput.setText("在吗？价格多少");
        screen.findViewById(R.id.tv_send).performClick();
        idle();
        assertEquals(2, screen.lstMessages.size());
        ChatMessage.TransMoneyMessage reply = new ChatMessage.TransMoneyMessage(chat, screen.lstMessages.get(1));
        assertEquals(990L, reply.getTransAmount());
        assertEquals("定金", reply.getTransHint());
        assertEquals(ChatMessage.MessageProvider.Opponent, reply.getMessageProvider());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("请看图", new ChatMessage.TextMessage(chat, screen.lstMessages.get(2)).getText());

        list.recyReply.getChildAt(0).performLongClick();
        click(R.id.tv_delete);
        assertEquals(1, list.lstData.size());
        assertEquals(VoluntarilyReply.getHeadVoluntarilyReply(), VoluntarilyReply.getTailVoluntarilyReply());
    }

    @Test
    public void eachCallScreenOpensAndHandsBackItsTime() {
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
        assertEquals("请先设置背景", toast());
        video.imgHangUp.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(video).getResultCode());

        VirtualVideoActivity virtualVideo = start(VirtualVideoActivity.class, new Intent());
        virtualVideo.tvAdd.performClick();
        assertEquals("请选择一张图片", toast());

        GroupVoiceCallActivity few = start(GroupVoiceCallActivity.class, new Intent().putStringArrayListExtra("headUrl", new ArrayList<>(Arrays.asList("a", "b"))));
        assertEquals(View.VISIBLE, few.llFew.getVisibility());
        few.imgHangUp.performClick();
        assertTrue(few.isFinishing());
    }

    @Test
    public void eachMemberOfABigGroupCallCyclesItsOwnMark() {
        GroupVoiceCallActivity group = start(GroupVoiceCallActivity.class, new Intent().putStringArrayListExtra("headUrl", new ArrayList<>(Arrays.asList("a", "b", "c", "d"))));
        ViewGroup first = (ViewGroup) lay(group.rlGroup).getChildAt(0);
        ViewGroup second = (ViewGroup) group.rlGroup.getChildAt(1);
        first.findViewById(R.id.img_item).performClick();
        first.findViewById(R.id.img_item).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_item_bottom).getVisibility());
        second.findViewById(R.id.img_item).performClick();
        assertEquals(View.GONE, second.findViewById(R.id.img_item_center).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.img_item_bottom).getVisibility());
    }
}
