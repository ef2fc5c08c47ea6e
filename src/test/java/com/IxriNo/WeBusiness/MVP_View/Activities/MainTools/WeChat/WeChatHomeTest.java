package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.MomentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.TemplateActivity;
import com.IxriNo.server.ServerRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatHomeTest {
    @Rule
    public ServerRule rule = new ServerRule();
    private final List<ActivityController<?>> started = new ArrayList<>();

    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        started.add(controller);
        controller.setup();
        awaitAnswers();
        return controller.get();
    }

    /**
     * The text of view id in each row of list, "" where it is hidden, once the list is laid out.
     */
    private static List<String> texts(View list, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(id);
            texts.add(text.getVisibility() == View.VISIBLE ? text.getText().toString() : "");
        }
        return texts;
    }

    @Test
    public void eachTabShowsWhatTheStoreHolds() throws Exception {
        Constants.WeChat.setNickname("我自己");
        Friend zhang = Friend.createFriend("", "张三");
        Friend.createFriend("", "8号");
        Friend.createFriend("", "Amy");
        Friend.createFriend("", "群成员", false);
        Friend.createFriend("", "阿杰");
        Chat older = Chat.SingleChat.create(false, "", (short) 0, zhang.id);
        older.savePLatestMessageId(ChatMessage.TextMessage.create(older, ChatMessage.MessageProvider.Opponent, "你好").id).saveUnreadCount(2);
        Chat.BulkMessageAssistantChat.create(true, (short) 0);
        Chat.GroupChat.create(false, "", (short) 0, "家人群", "[]");

        WeChatFragmentsActivity home = start(WeChatFragmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra("flag", 1));
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("通讯录", home.tvLeft.getText().toString());
        assertEquals(List.of("A", "", "Z", "#"), texts(home.findViewById(R.id.recy_friends), R.id.tv_letter));
        assertEquals(List.of("Amy", "阿杰", "张三", "8号"), texts(home.findViewById(R.id.recy_friends), R.id.tv_name));

        assertEquals(List.of("群发助手", "家人群", "张三"), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));
        assertEquals(List.of("", "", "你好"), texts(home.findViewById(R.id.recy_chat), R.id.tv_content));
        assertEquals(List.of("", "", "2"), texts(home.findViewById(R.id.recy_chat), R.id.tv_unread));
        ((ViewGroup) home.recyAppbar).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信(2)", home.tvLeft.getText().toString() + home.tvLeftNum.getText());

        home.findViewById(R.id.ll_moments).performClick();
        assertEquals(MomentsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("我自己", ((TextView) home.findViewById(R.id.tv_wc_no).getRootView().findViewById(R.id.cl_0).findViewById(R.id.tv_name)).getText().toString());

        TemplateActivity templates = start(TemplateActivity.class, null);
        templates.findViewById(R.id.ll_template_four).performClick();
        Intent opened = shadowOf(templates).getNextStartedActivity();
        assertEquals(3, start(WeChatFragmentsActivity.class, opened).viewPager.getCurrentItem());
    }

    private WeChatFragmentsActivity home(String extra, int value) throws Exception {
        return start(WeChatFragmentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra(extra, value));
    }

    private static Dialog operation(WeChatFragmentsActivity home, int item) {
        home.imgAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    private static void returnResult(Activity from, Activity screen) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        awaitAnswers();
    }

    @Test
    public void singleGroupAndBatchChatsAreCreated() throws Exception {
        Constants.WeChat.setNickname("我自己");
        WeChatFragmentsActivity home = home("function", 1);
        Dialog single = ShadowDialog.getLatestDialog();
        single.findViewById(R.id.img_net).performClick();
        awaitAnswers();
        String name = ((EditText) single.findViewById(R.id.edt_group_name)).getText().toString();
        single.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(name), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));

        Dialog group = operation(home, R.id.tv_group_chat);
        group.findViewById(R.id.img_official).performClick();
        Activity icons = follow(home);
        ((ViewGroup) icons.findViewById(R.id.recy_list)).getChildAt(1).performClick();
        returnResult(home, icons);
        ((EditText) group.findViewById(R.id.edt_number)).setText("3");
        group.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        Chat.GroupChat chat = new Chat.GroupChat(Chat.getTailChat());
        assertEquals("微信团队", chat.getGroupName());
        int friends = 0;
        for (long id = Friend.getHeadFriend(); id != 0; id = new Friend(id, true).getPNext()) {
            friends++;
        }
        assertEquals(1 + 3, friends);
        ((ViewGroup) home.recyAppbar).getChildAt(1).performClick();
        assertEquals(List.of(name), texts(home.findViewById(R.id.recy_friends), R.id.tv_name));
        ((ViewGroup) home.recyAppbar).getChildAt(0).performClick();

        Dialog batch = operation(home, R.id.tv_mul_create_chat);
        ((EditText) batch.findViewById(R.id.edt_text)).setText("2");
        batch.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        List<String> previews = texts(home.findViewById(R.id.recy_chat), R.id.tv_content);
        assertEquals(4, previews.size());
        assertEquals("我通过了你的朋友验证请求，现在我们可以开始聊天了", previews.get(0));
        assertEquals(previews.get(0), previews.get(1));
        assertEquals("微信(2)", home.tvLeft.getText().toString() + home.tvLeftNum.getText());
    }
}
