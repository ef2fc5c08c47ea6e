/*
 * Robolectric tests drive the WeChat mock screens from end to end. Each test seeds the store
 * through the model classes (Friend, Chat, ChatMessage, AddFriend0/1, Constants.WeChat), starts a
 * screen through the Screens rule, and clicks its views and dialogs. It then checks either the
 * texts of laid-out rows or the stored linked lists, which it walks by getPNext until an id of 0.
 * Screens opened for a result are entered with follow, and after clicks there returnResult hands
 * their result back to the caller, so those two helpers must be used in that order. After each
 * start or server-backed click, ServerRule.awaitAnswers is called before asserting.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import static com.IxriNo.server.ServerRule.awaitAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend0;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend1;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChatDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.MomentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.TemplateActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatTemplateActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.server.ServerRule;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import priv.songxusheng.easystorer.EasyStorer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import com.IxriNo.WeBusiness.Screens;

@RunWith(RobolectricTestRunner.class)
public class WeChatHomeTest {
    @Rule
    public ServerRule rule = new ServerRule();
    @Rule
    public Screens screens = new Screens();

    /**
     * Starts the screen through the Screens rule, then calls awaitAnswers before returning, so the
     * caller's first view reads come after whatever the screen asked for while starting.
     */
    private <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T started = screens.start(screen, intent);
        awaitAnswers();
        return started;
    }

    /**
     * The text of view id in each row of list, "" where it is hidden, once the list is laid out.
     */
    private static List<String> texts(View list, int id) {
        // Idling the main looper for 100 ms lets posted layout passes run, so the RecyclerView has
        // children; only laid-out child rows are read, not every adapter item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            TextView text = group.getChildAt(i).findViewById(id);
            // Hidden views count as "" so each entry still lines up with its row; for example, a
            // letter header is hidden on the second row that shares a letter.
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
        // The extra false argument keeps this friend out of the contacts list: five friends are
        // created but the list below expects four names.
        Friend.createFriend("", "群成员", false);
        Friend.createFriend("", "阿杰");
        Chat older = Chat.SingleChat.create(false, "", (short) 0, zhang.id);
        // Only the single chat with 张三 gets a latest message and an unread count of 2, which is
        // why only its row shows a preview and a badge below.
        older.savePLatestMessageId(ChatMessage.TextMessage.create(older, ChatMessage.MessageProvider.Opponent, "你好").id).saveUnreadCount(2);
        Chat.BulkMessageAssistantChat.create(true, (short) 0);
        Chat.GroupChat.create(false, "", (short) 0, "家人群", "[]");

        // Flag 1 opens the home on the contacts tab, item 1 of the pager.
        WeChatFragmentsActivity home = start(WeChatFragmentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra("flag", 1));
        assertEquals(1, home.viewPager.getCurrentItem());
        assertEquals("通讯录", home.tvLeft.getText().toString());
        // Worked case: Amy and 阿杰 both fall under A, so the second A header is hidden (""), 张三
        // gives Z, and 8号 starts with a digit so it goes under # at the end.
        assertEquals(List.of("A", "", "Z", "#"), texts(home.findViewById(R.id.recy_friends), R.id.tv_letter));
        assertEquals(List.of("Amy", "阿杰", "张三", "8号"), texts(home.findViewById(R.id.recy_friends), R.id.tv_name));

        // The expected order puts the bulk assistant first, then the group, and the older single
        // chat last.
        assertEquals(List.of("群发助手", "家人群", "张三"), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));
        assertEquals(List.of("", "", "你好"), texts(home.findViewById(R.id.recy_chat), R.id.tv_content));
        assertEquals(List.of("", "", "2"), texts(home.findViewById(R.id.recy_chat), R.id.tv_unread));
        ((ViewGroup) home.recyAppbar).getChildAt(0).performClick();
        // Idling lets the tab switch to chats apply before the title and its badge are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The chats tab title is followed by the count taken from the single chat's 2 unread
        // messages.
        assertEquals("微信(2)", home.tvLeft.getText().toString() + home.tvLeftNum.getText());

        ((ViewGroup) home.findViewById(R.id.recy_chat)).getChildAt(2).performClick();
        // Opening a chat row starts ChatDetailActivity for a result, passing the chat's id as
        // chat_id.
        Intent chat = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(older.id, chat.getLongExtra("chat_id", 0));
        // Once the chat is opened its unread badge is cleared on the list.
        assertEquals(List.of("", "", ""), texts(home.findViewById(R.id.recy_chat), R.id.tv_unread));

        home.findViewById(R.id.ll_moments).performClick();
        assertEquals(MomentsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The nickname set at the start of the test is shown on the mine tab's profile header,
        // found through the root view.
        assertEquals("我自己", ((TextView) home.findViewById(R.id.tv_wc_no).getRootView().findViewById(R.id.cl_0).findViewById(R.id.tv_name)).getText().toString());

        TemplateActivity templates = start(TemplateActivity.class, null);
        templates.findViewById(R.id.ll_template_four).performClick();
        Intent opened = shadowOf(templates).getNextStartedActivity();
        // The fourth template on TemplateActivity reopens the home with an intent that lands on
        // pager item 3.
        assertEquals(3, start(WeChatFragmentsActivity.class, opened).viewPager.getCurrentItem());
    }

    /**
     * Opens the home with one int extra: "flag" picks the starting tab, and "function" is used
     * below to open the single-chat dialog at once.
     */
    private WeChatFragmentsActivity home(String extra, int value) throws Exception {
        return start(WeChatFragmentsActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra(extra, value));
    }

    /**
     * Clicks the add icon, then the given item in the menu dialog it shows, and returns the newest
     * dialog. This relies on each click showing its dialog synchronously, so getLatestDialog is
     * the one the item opened.
     */
    private static Dialog operation(WeChatFragmentsActivity home, int item) {
        home.imgAdd.performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private <T extends Activity> T follow(Activity from) throws Exception {
        // The intent is only peeked, not consumed, so returnResult can later take the same intent
        // when it delivers the result.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        // Starts whatever activity class the intent names, with that intent, so its extras reach
        // the followed screen.
        T screen = start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        // Started for a result: Android tells the screen who waits for it.
        shadowOf(screen).setCallingActivity(from.getComponentName());
        return screen;
    }

    private static void returnResult(Activity from, Activity screen) throws Exception {
        // Takes the next intent started for a result from the caller and delivers the child
        // screen's result code and data to it. Calling this without a prior follow leaves no
        // screen result to hand back.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Waits for answers because handling the result may call the server.
        awaitAnswers();
    }

    @Test
    public void singleGroupAndBatchChatsAreCreated() throws Exception {
        Constants.WeChat.setNickname("我自己");
        // Function 1 makes the home show the single-chat dialog at once, so the latest dialog is
        // that one.
        WeChatFragmentsActivity home = home("function", 1);
        Dialog single = ShadowDialog.getLatestDialog();
        // The net button fills the dialog from the server, so the test reads back whatever name it
        // put into the group-name field.
        single.findViewById(R.id.img_net).performClick();
        awaitAnswers();
        String name = ((EditText) single.findViewById(R.id.edt_group_name)).getText().toString();
        single.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The new single chat is titled with the name that was filled in.
        assertEquals(List.of(name), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));

        Dialog group = operation(home, R.id.tv_group_chat);
        group.findViewById(R.id.img_official).performClick();
        // The official-icon button opens an icon picker for a result; picking row 1 names the
        // group 微信团队.
        Activity icons = follow(home);
        ((ViewGroup) icons.findViewById(R.id.recy_list)).getChildAt(1).performClick();
        returnResult(home, icons);
        ((EditText) group.findViewById(R.id.edt_number)).setText("3");
        group.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        Chat.GroupChat chat = new Chat.GroupChat(Chat.getTailChat());
        assertEquals("微信团队", chat.getGroupName());
        int friends = 0;
        // Counts friends by walking the friend list from its head through each friend's next id
        // until 0.
        for (long id = Friend.getHeadFriend(); id != 0; id = new Friend(id, true).getPNext()) {
            friends++;
        }
        // One friend for the single chat plus the three members asked for in edt_number.
        assertEquals(1 + 3, friends);
        ((ViewGroup) home.recyAppbar).getChildAt(1).performClick();
        // The contacts tab lists only the single chat's friend, not the three group members.
        assertEquals(List.of(name), texts(home.findViewById(R.id.recy_friends), R.id.tv_name));
        ((ViewGroup) home.recyAppbar).getChildAt(0).performClick();

        Dialog batch = operation(home, R.id.tv_mul_create_chat);
        ((EditText) batch.findViewById(R.id.edt_text)).setText("2");
        batch.findViewById(R.id.tv_confirm).performClick();
        awaitAnswers();
        List<String> previews = texts(home.findViewById(R.id.recy_chat), R.id.tv_content);
        // Two batch-created chats plus the group and the single chat give four rows, with the new
        // ones at the top.
        assertEquals(4, previews.size());
        assertEquals("我通过了你的朋友验证请求，现在我们可以开始聊天了", previews.get(0));
        assertEquals(previews.get(0), previews.get(1));
        // The badge shows 2, one unread each for the two batch-created chats.
        assertEquals("微信(2)", home.tvLeft.getText().toString() + home.tvLeftNum.getText());
    }

    /**
     * Walks the chat list from its head and returns the first chat whose message holder is the
     * friend, or null if none is linked to it.
     */
    private static Chat chatWith(Friend friend) {
        for (long id = Chat.getHeadChat(); id != 0; id = new Chat(id).getPNext()) {
            if (new Chat(id).getMsgHolderId() == friend.id) {
                return new Chat(id);
            }
        }
        return null;
    }

    private static String latest(Chat chat) {
        // The latest message's text comes from ChatMessage.toString.
        return new ChatMessage(chat, chat.getPLatestMessageId()).toString();
    }

    @Test
    public void aBulkMessageReachesEachPickedFriendsChat() throws Exception {
        Constants.WeChat.setNickname("我自己");
        Friend amy = Friend.createFriend("", "Amy");
        Friend bob = Friend.createFriend("", "Bob");
        Friend cat = Friend.createFriend("", "Cat");
        Chat withAmy = Chat.SingleChat.create(false, "", (short) 0, amy.id);
        // Amy already has a chat whose latest message is her own, so the bulk send must reuse it.
        withAmy.savePLatestMessageId(ChatMessage.TextMessage.create(withAmy, ChatMessage.MessageProvider.Myself, "在吗").id);
        WeChatFragmentsActivity home = home("flag", 0);

        Dialog text = operation(home, R.id.tv_bulk_message);
        ((EditText) text.findViewById(R.id.edt_text)).setText("新品上架");
        text.findViewById(R.id.tv_confirm).performClick();
        Activity picker = follow(home);
        ViewGroup friends = picker.findViewById(R.id.recy_friends);
        // Rows are clicked 0, 1, 2, 2: the second click on row 2 unpicks Cat again, leaving Amy
        // and Bob.
        friends.getChildAt(0).performClick();
        friends.getChildAt(1).performClick();
        friends.getChildAt(2).performClick();
        friends.getChildAt(2).performClick();
        picker.findViewById(R.id.tv_title_right).performClick();
        returnResult(home, picker);

        // The existing chat with Amy is reused rather than a new one being made.
        assertEquals(withAmy.id, chatWith(amy).id);
        assertEquals("新品上架", latest(chatWith(amy)));
        // The bulk message counts as one unread in Amy's chat.
        assertEquals(1, chatWith(amy).getUnreadCount());
        assertEquals("新品上架", latest(chatWith(bob)));
        // In Bob's chat the bulk message is stored as sent by the opponent.
        assertEquals(ChatMessage.MessageProvider.Opponent, new ChatMessage(chatWith(bob), chatWith(bob).getPLatestMessageId()).getMessageProvider());
        // Cat was unpicked, so no chat with Cat is created.
        assertEquals(null, chatWith(cat));
        // Bob's chat, created by the send, is listed above Amy's older one.
        assertEquals(List.of("Bob", "Amy"), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));
    }

    @Test
    public void theMineTabsProfileAndStateAreSetAndEnded() throws Exception {
        WeChatFragmentsActivity home = home("flag", 3);
        View mine = home.findViewById(R.id.cl_0);
        TextView name = mine.findViewById(R.id.tv_name);
        // The generated WeChat number is wxid_ followed by 14 lower-case letters or digits.
        assertTrue(Constants.WeChat.getWeChatNo().matches("wxid_[a-z0-9]{14}"));
        assertEquals(Constants.WeChat.getNickname(), name.getText().toString());
        assertEquals(false, name.getText().toString().isEmpty());

        // Tapping the profile header opens the information screen for a result, where the name is
        // edited.
        mine.performClick();
        Activity information = follow(home);
        information.findViewById(R.id.cl_name).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_text)).setText("小王");
        input.findViewById(R.id.tv_confirm).performClick();
        returnResult(home, information);
        assertEquals("小王", name.getText().toString());

        home.findViewById(R.id.img_state_btn).performClick();
        Activity state = follow(home);
        ((EditText) state.findViewById(R.id.edt_content)).setText("摸鱼中");
        ((ViewGroup) state.findViewById(R.id.recy_state)).getChildAt(5).performClick();
        state.findViewById(R.id.tv_title_right).performClick();
        returnResult(home, state);
        assertEquals(View.VISIBLE, home.findViewById(R.id.rl_state).getVisibility());
        assertEquals("摸鱼中", ((TextView) home.findViewById(R.id.tv_state_content)).getText().toString());
        assertEquals("1个朋友也在搬砖", ((TextView) home.findViewById(R.id.tv_friends_state)).getText().toString());

        // Tapping the shown state opens the weChatWindow dialog fragment; its second menu item
        // ends the state.
        home.findViewById(R.id.rl_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("weChatWindow");
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(1).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.rl_state).getVisibility());
        // Ending the state also clears the stored flag, not just the view.
        assertEquals(false, Constants.WeChat.getIsState());
    }

    @Test
    public void endingTheMineStateHidesItsBackgroundAndBringsBackTheDot() throws Exception {
        Constants.WeChat.setNickname("我自己");
        // Starting with the state flag on makes the mine tab show the state background at once.
        Constants.WeChat.setIsState(true);
        WeChatFragmentsActivity home = home("flag", 3);
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_state_bg).getVisibility());
        home.findViewById(R.id.rl_state).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("weChatWindow");
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(1).performClick();
        assertEquals(View.GONE, home.findViewById(R.id.img_state_bg).getVisibility());
        // Ending the state hides the background and shows the img_state_bot view again.
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_state_bot).getVisibility());
    }

    @Test
    public void theMineTabsProfileAnswerMayComeAfterItsHomeIsLeftAndOneWithNoUserClosesTheHome() throws Exception {
        // A random-user server that gives the answer set last, one answer for each permit.
        String[] answer = {""};
        // Starts with no permits, so each request blocks until the test releases one, which lets
        // the answer arrive after its home is gone.
        Semaphore permits = new Semaphore(0);
        // Port 0 lets the system pick a free port, read back below for the server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets blocked handlers wait without stopping later requests from being
        // accepted.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/user/random", exchange -> {
            permits.acquireUninterruptibly();
            byte[] body = answer[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points the app's server URL at this local server.
        EasyStorer.put("server_url", "http://127.0.0.1:" + server.getAddress().getPort());
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), WeChatFragmentsActivity.class).putExtra("flag", 3);
        // Each round sets the answer, starts a mine-tab home and destroys it, then releases one
        // permit: first a busy answer with code 1, then one user named 小明.
        for (String late : new String[]{"{\"code\":1,\"msg\":\"忙\"}", "{\"code\":0,\"data\":[{\"head\":\"\",\"name\":\"小明\"}]}"}) {
            answer[0] = late;
            screens.controller(WeChatFragmentsActivity.class, mine).pause().stop().destroy();
            permits.release();
            awaitAnswers();
        }
        // The second, late answer still sets the nickname although its home was already destroyed.
        assertEquals("小明", Constants.WeChat.getNickname());

        Constants.WeChat.setNickname("");
        answer[0] = "{\"code\":0,\"data\":[]}";
        // With the nickname cleared and an empty user list, two permits let up to two requests be
        // answered without blocking.
        permits.release(2);
        // A home that gets no user finishes itself and shows the request-failed toast.
        assertTrue(start(WeChatFragmentsActivity.class, mine).isFinishing());
        assertEquals("数据请求失败~", ShadowToast.getTextOfLatestToast());
        server.stop(0);
    }

    /**
     * Opens the title menu, picks the given add operation, fills the add dialog from the server,
     * then confirms it.
     */
    private static void addNewFriend(Activity screen, int operation) throws Exception {
        screen.findViewById(R.id.tv_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(operation).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        add.findViewById(R.id.img_net).performClick();
        awaitAnswers();
        add.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void aNewFriendIsAddedToEachListAcceptedRemovedAndTheListCleared() throws Exception {
        AddFriendActivity screen = start(AddFriendActivity.class, null);
        // cl_00 adds to the first list twice and cl_10 adds once to the second list.
        addNewFriend(screen, R.id.cl_00);
        addNewFriend(screen, R.id.cl_00);
        addNewFriend(screen, R.id.cl_10);
        ViewGroup list0 = screen.findViewById(R.id.recy_0);
        assertEquals(List.of("接受", "接受"), texts(list0, R.id.tv_status));
        assertEquals(List.of("接受"), texts(screen.findViewById(R.id.recy_1), R.id.tv_status));
        // Each of the three added requests also made a friend in the contacts store.
        assertEquals(3, AddressBookFragment.loadFriends().size());

        // The older request, held since before the newer one was linked after it.
        list0.getChildAt(1).findViewById(R.id.tv_status).performClick();
        // Accepting changes only that row's status in place.
        assertEquals(List.of("接受", "已添加"), texts(list0, R.id.tv_status));
        screen.loadRecy0Data();
        // Reloading reorders the list, putting the accepted request first.
        assertEquals(List.of("已添加", "接受"), texts(list0, R.id.tv_status));

        list0.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(List.of("已添加"), texts(list0, R.id.tv_status));
        // After deleting one of the two requests the first list holds a single entry, so its head
        // and tail are the same.
        assertEquals(AddFriend0.getHeadFriend(), AddFriend0.getTailFriend());
        // The only row left is the last one, so its divider line is hidden.
        assertEquals(View.GONE, list0.getChildAt(0).findViewById(R.id.v_line).getVisibility());

        screen.findViewById(R.id.tv_title_right).performClick();
        // cl_11 clears the second list: its head goes to 0 and its RecyclerView is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.cl_11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, AddFriend1.getHeadFriend());
        assertEquals(View.GONE, screen.findViewById(R.id.recy_1).getVisibility());
    }

    @Test
    public void aNewFriendMadeByHandIsInsertedOnTopOfTheList() throws Exception {
        AddFriendActivity screen = start(AddFriendActivity.class, null);
        addNewFriend(screen, R.id.cl_00);
        List<Integer> inserted = new ArrayList<>();
        ((RecyclerView) screen.findViewById(R.id.recy_0)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted.add(start);
            }
        });
        addNewFriend(screen, R.id.cl_00);
        // The second request added by hand is announced as one insertion at position 0.
        assertEquals(List.of(0), inserted);
        List<String> names = texts(screen.findViewById(R.id.recy_0), R.id.tv_name);
        // Two rows, with the newest request, the list's tail, shown at the top.
        assertEquals(List.of(2, new AddFriend0(AddFriend0.getTailFriend(), true).getName()), List.of(names.size(), names.get(0)));
    }

    /**
     * The title picks which template set the screen shows; idling and awaiting answers let the
     * list fill before it is read.
     */
    private Activity templates(String title) throws Exception {
        Activity screen = start(WeChatTemplateActivity.class, new Intent(RuntimeEnvironment.getApplication(), WeChatTemplateActivity.class).putExtra("title", title));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        awaitAnswers();
        return screen;
    }

    @Test
    public void aTemplateIsAppliedToTheChatOfThePickedFriend() throws Exception {
        Friend wang = Friend.createFriend("", "王五");
        Activity screen = templates("模板");
        assertEquals(List.of("客户下单", "新品推荐", "招募代理", "节日红包"), texts(screen.findViewById(R.id.recy_list), R.id.tv_content));
        ((ViewGroup) screen.findViewById(R.id.recy_list)).getChildAt(0).performClick();
        // Picking a template opens the friend picker for a result; row 0 picks 王五, the only
        // friend.
        Activity picker = follow(screen);
        ((ViewGroup) picker.findViewById(R.id.recy_friends)).getChildAt(0).performClick();
        returnResult(screen, picker);

        Chat chat = chatWith(wang);
        assertEquals("收到啦，马上给你安排", latest(chat));
        List<ChatMessage> messages = new ArrayList<>();
        // Walks the chat's messages from its head, taking each next id from the message last
        // added, until 0.
        for (long id = ChatMessage.getHeadMessage(chat.id); id != 0; id = messages.get(messages.size() - 1).getPNext()) {
            messages.add(new ChatMessage(chat, id));
        }
        assertEquals(5, messages.size());
        assertEquals(ChatMessage.MessageType.TransMoney, messages.get(3).getMessageType());
        assertEquals(ChatMessage.MessageProvider.Opponent, messages.get(3).getMessageProvider());
        // The fourth applied message is a money transfer sent by 王五 as the opponent.
        assertEquals(wang.id, messages.get(3).getMessageProviderId());
        assertEquals("模板已应用~", ShadowToast.getTextOfLatestToast());

        screen = templates("每日文案");
        ((ViewGroup) screen.findViewById(R.id.recy_list)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // In the daily-copy set, tapping a row copies its text to the clipboard instead of opening
        // a picker.
        assertEquals("早安，今天也要元气满满", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactsAreGroupedByTheUpperCaseFirstLetterOfTheirPinyinAndTheRestUnderHash() {
        // Worked cases: a Chinese name maps to the upper-case first letter of its pinyin, Latin
        // "tom" is upper-cased to T, and a digit, a symbol or a blank first character gives #.
        assertEquals('L', AddressBookFragment.letterOf("李四"));
        assertEquals('T', AddressBookFragment.letterOf("tom"));
        assertEquals('#', AddressBookFragment.letterOf("3号"));
        assertEquals('#', AddressBookFragment.letterOf("@小明"));
        assertEquals('#', AddressBookFragment.letterOf(" "));
    }

    @Test
    public void theOperationsAddTheBulkAssistantChatAndShowTheLoginBanner() throws Exception {
        Constants.WeChat.setNickname("我自己");
        WeChatFragmentsActivity home = home("flag", 0);
        operation(home, R.id.tv_bulk_assistant);
        Activity assistant = follow(home);
        // Confirming on the assistant screen sends back the result that adds the bulk-assistant
        // chat.
        assistant.findViewById(R.id.tv_confirm).performClick();
        returnResult(home, assistant);
        assertEquals(List.of("群发助手"), texts(home.findViewById(R.id.recy_chat), R.id.tv_name));

        operation(home, R.id.tv_pc_login);
        shadowOf(Looper.getMainLooper()).idle();
        // The PC-login operation opens the weChatLogin dialog fragment; its third menu item shows
        // the login banner.
        DialogFragment menu = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("weChatLogin");
        ((ViewGroup) menu.getDialog().findViewById(R.id.ll_menus)).getChildAt(2).performClick();
        TextView banner = home.findViewById(R.id.tv_login_status);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Windows微信已登陆", banner.getText().toString());
    }
}
