package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.android.controller.ActivityController;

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

    private static List<String> texts(View list, int id) {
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
                new Intent(Intent.ACTION_MAIN).setClassName("com.IxriNo.Crooked", WeChatFragmentsActivity.class.getName()).putExtra("flag", 1));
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
}
