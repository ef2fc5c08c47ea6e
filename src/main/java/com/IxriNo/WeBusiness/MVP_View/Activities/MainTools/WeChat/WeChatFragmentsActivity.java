/*
 * Hosts the simulated chat app's home: a ViewPager of tabs, a custom title bar and a tab strip
 * whose adapter comes from the presenter. The operations dialog leads to flows that create
 * friends, chats and messages. Some flows use random users from ApiProvider, and the rest use
 * pictures from the phone or preset icons. Each flow ends with WeChatFragment.initChatList, which
 * re-reads the list. The nested static classes hold the activity explicitly and act as dialog
 * binders, network listeners and result callbacks. Batch creation counts answers in the shared
 * createCount, and WeChatFragment reads the public function field when a chat is opened.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Presenter.WeChat.WeChatFragmentsPresenter;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.OfficialIconActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SelectAddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SuccessfulPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatBulkMessageAssistantActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.FixedViewPager;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * The simulated WeChat app's home (小微): four tabs under its own title bar, whose "+" opens the
 * operations that fill the chat list. Extras: "flag" (1 contacts, 2 discover) or "position"
 * ("1".."4") picks the tab; "function" 1 opens the single-chat dialog, 3 the group-chat dialog,
 * 6 the pay-success screen, and 4 (transfer) and 5 (red packet) are handed to the chat the user
 * opens.
 */
public class WeChatFragmentsActivity extends BaseActivity {
    /**
     * Shows the selected tab's name, set from onConvert.
     */
    TextView tvLeft;
    /**
     * Shows the unread total beside the chat tab's title.
     */
    TextView tvLeftNum;
    ImageView imgSearch;
    ImageView imgAdd;
    /**
     * Hidden on the Mine tab, together with the status-bar spacer.
     */
    ConstraintLayout clTitleBar;
    public RecyclerView recyAppbar;
    public FixedViewPager viewPager;
    View vStatusBar;

    /**
     * Answers counted so far by the batch that is being created.
     */
    int createCount;
    /**
     * Read by WeChatFragment when a chat is opened, so values 4 and 5 reach the chat detail
     * screen.
     */
    public int function;
    /**
     * Remembered so that a tab switch can show or hide the count again without a reload.
     */
    private int unreadCount;
    /**
     * Attached in initView and released in onDestroy.
     */
    private WeChatFragmentsPresenter<WeChatFragmentsActivity> presenter;

    /**
     * What the input dialog hands back: the text typed, never empty.
     */
    public interface OnInput {
        void onInput(String text);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_fragments;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // Makes the spacer as tall as the system status bar so the custom title bar sits below it.
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        presenter = new WeChatFragmentsPresenter<>();
        presenter.attachView(this);
        Intent intent = getIntent();
        String position = intent.getStringExtra("position");
        // A "position" extra, counted from 1, takes priority over "flag", which is already
        // zero-based; for example, position "2" and flag 1 both open the contacts tab. A
        // non-numeric position throws NumberFormatException.
        viewPager.setCurrentItem(position != null ? Integer.parseInt(position) - 1 : intent.getIntExtra("flag", 0), false);
        // Called directly so that the title bar, unread count and tab strip match the first page.
        onAfterPagerSelected(viewPager.getCurrentItem());
        function = intent.getIntExtra("function", 0);
        // Functions 4 and 5 open nothing here; they are only stored for the chat tap.
        if (function == 1) {
            showCreateSingleChatDialog();
        } else if (function == 3) {
            showCreateGroupChatDialog();
        } else if (function == 6) {
            startActivity(SuccessfulPayActivity.class);
        }
    }

    /**
     * Binds one tab: the checked icon and colour for the page shown, whose name is also the title.
     */
    public void onConvert(EasyViewHolder holder, ESONObject data, int position, Broccoli broccoli, int[] checked, int[] unchecked) {
        // The checked and unchecked arrays are indexed by tab position, so each needs an entry for
        // every tab.
        boolean selected = viewPager.getCurrentItem() == position;
        String name = data.getJSONValue("name", "");
        holder.setImageResource(R.id.img_icon, selected ? checked[position] : unchecked[position]);
        holder.setText(R.id.tv_name, name);
        // The colours are ARGB: green for the selected tab and near-black for the rest.
        holder.setTextColor(R.id.tv_name, selected ? 0xFF07C160 : 0xFF181818);
        // Only the selected tab writes the title, so the title always names the page shown.
        if (selected) {
            tvLeft.setText(name);
        }
        // Switches the page without animation.
        holder.getRootView().setOnClickListener(v -> viewPager.setCurrentItem(position, false));
    }

    /**
     * The Mine tab draws its own header, so the title bar hides there; the contacts are read again,
     * as friends may have been made meanwhile.
     */
    public void onAfterPagerSelected(int position) {
        // The contacts tab is page 1.
        if (position == 1) {
            BaseFragment.getInstance(AddressBookFragment.class).initFriendList();
        }
        int titleVisibility = position == 3 ? View.GONE : View.VISIBLE;
        clTitleBar.setVisibility(titleVisibility);
        vStatusBar.setVisibility(titleVisibility);
        // Run again because the count's visibility depends on which page is shown.
        showUnreadCount(unreadCount);
        // Rebinds every tab so that the checked icon and colour follow the new page.
        presenter.getRecyAppBarAdapter().notifyDataSetChanged();
    }

    /**
     * The chat tab's title shows the unread messages of every chat, as "(n)".
     */
    public void showUnreadCount(int count) {
        unreadCount = count;
        tvLeftNum.setText(String.format("(%d)", count));
        // The count shows only on page 0 and only when above zero; for example, 3 unread on page 2
        // stays hidden but is kept for a later switch back.
        tvLeftNum.setVisibility(count > 0 && viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showWeChatOperationsDialog() {
        new EasyDialog(R.layout.dialog_wechat_chat_list_operations, context)
                .setOnBindDialogListener(new OperationsDialogBinder(this))
                .showDialog();
    }

    public void showCreateSingleChatDialog() {
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new SingleChatDialogBinder(this))
                .showDialog();
    }

    public void showCreateGroupChatDialog() {
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new GroupChatDialogBinder(this))
                .showDialog();
    }

    /**
     * 多人创建聊天: up to 100 chats, each with a random user as a new friend.
     */
    public void showMulCreateChatDialog() {
        // The numeric input type keeps out letters, but a value too large for an int still fails
        // to parse and gets the toast.
        showInputDialog(context, "多人创建聊天", InputType.TYPE_CLASS_NUMBER, text -> {
            int size;
            try {
                size = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                ToastUtils.showCenter("请输入合法的人数个数~");
                return;
            }
            // Zero or a negative size passes this check, but it sends no request, so nothing is
            // created and the list is not reloaded.
            if (size > 100) {
                ToastUtils.showCenter("请不要超过100人数~");
                return;
            }
            // Reset before the requests go out; each RandomSingleChatResponse adds one, and the
            // answer that brings the count to size reloads the list. For example, size 3 sends
            // three requests, and the list reloads after the third answer.
            createCount = 0;
            for (int i = 0; i < size; i++) {
                ApiProvider.getInstance().getRandomUserInfo(new RandomSingleChatResponse(this, size));
            }
        });
    }

    /**
     * 群发消息: the text typed is received from each friend picked next.
     */
    public void showBulkMessageDialog() {
        showInputDialog(context, "群发消息", InputType.TYPE_CLASS_TEXT, text ->
                startActivityForResult(SelectAddressBookActivity.class, 1003, new BulkMessageResult(this, text)));
    }

    /**
     * A new friend with this head and name, and a single chat with them that starts with the time.
     */
    void createSingleChat(String headImageUrl, String name) {
        Friend friend = Friend.createFriend(headImageUrl, name);
        // The chat starts unpinned.
        Chat chat = Chat.SingleChat.create(false, headImageUrl, (short) 0, friend.id);
        // Only a time stamp is saved, so the row shows a blank content until a message is added.
        chat.savePTimeStampId(ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis(), true).id);
        WeChatFragment.initChatList();
    }

    /**
     * One picture of the phone's, from the media picker.
     */
    public static void pickImage(Context context, MediaSelector.MediaSelectorListener listener) {
        // Single-selection mode, so callers read only the first path of the list.
        MediaSelector.get(context).showCamera(true).setSelectMode(MediaSelector.MODE_SINGLE)
                .setMediaType(MediaSelector.MEDIA_IMAGE).setListener(listener).jump();
    }

    /**
     * The one-line input dialog under a title; confirming empty text keeps it open.
     */
    public static void showInputDialog(Context context, String title, int inputType, OnInput onInput) {
        new EasyDialog(R.layout.dialog_wechat_chat_list_mul_create_chat, context).setOnBindDialogListener(holder -> {
            EditText edtText = holder.getView(R.id.edt_text);
            edtText.setInputType(inputType);
            holder.setText(R.id.tv_title, title);
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                // Empty text keeps the dialog open; otherwise the dialog closes before the
                // callback runs, so the callback can open another dialog or screen.
                if (StringUtils.isEmptyT(edtText.getText())) {
                    ToastUtils.showCenter("请输入内容~");
                    return;
                }
                holder.dismissDialog();
                onInput.onInput(edtText.getText().toString());
            });
        }).showDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears the activity down.
        presenter.onDestory();
        super.onDestroy();
    }

    /**
     * 创建单聊: a head (a random user's, or a picture of the phone's) and a name make a new friend and
     * a chat with them.
     */
    static class SingleChatDialogBinder implements EasyDialog.OnBindDialogListener {
        final WeChatFragmentsActivity activity;
        /**
         * Starts empty so that confirm refuses until a head is chosen; the random-user button and
         * the local picker both overwrite it, and the later choice wins.
         */
        String imgUrlPath = "";
        /**
         * Kept as fields so that SingleChatRandomUser can fill them when its answer arrives.
         */
        ImageView imgIcon;
        EditText edtGroupName;

        SingleChatDialogBinder(WeChatFragmentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBindDialog(EasyDialogHolder holder) {
            holder.setText(R.id.tv_title, "创建单聊");
            // The layout is shared with the group dialog, so the preset-icon button and the
            // member-count row are hidden here.
            holder.setVisibility(R.id.img_official, View.GONE);
            holder.setVisibility(R.id.ll_number, View.GONE);
            imgIcon = holder.getView(R.id.img_icon);
            edtGroupName = holder.getView(R.id.edt_group_name);
            holder.setOnClickListener(R.id.img_net, v -> ApiProvider.getInstance().getRandomUserInfo(new SingleChatRandomUser(this)));
            holder.setOnClickListener(R.id.img_local, v -> WeChatFragmentsActivity.pickImage(activity.context, paths -> {
                imgUrlPath = paths.get(0);
                Glide.with(activity.context).load(imgUrlPath).into(imgIcon);
            }));
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                if (StringUtils.isEmptyT(imgUrlPath)) {
                    ToastUtils.showCenter("请选择图片~");
                    return;
                }
                if (StringUtils.isEmptyT(edtGroupName.getText())) {
                    ToastUtils.showCenter("请输入昵称~");
                    return;
                }
                // Runs only after both checks pass; the dialog closes once the chat exists.
                activity.createSingleChat(imgUrlPath, edtGroupName.getText().toString());
                holder.dismissDialog();
            });
        }
    }

    static class SingleChatRandomUser implements EasyListener {
        final SingleChatDialogBinder parent;

        SingleChatRandomUser(SingleChatDialogBinder parent) {
            this.parent = parent;
        }

        /**
         * Reads the first entry of the response's "data" array; missing parts fall back to empty
         * values, which leave the head empty, so confirm still refuses.
         */
        @Override
        public void onSuccess(int code, Object result) {
            ESONObject response = ESONObject.getESONObject(result);
            JSONArray dataJson = response.getJSONValue("data", new JSONArray());
            ESONArray dataArray = ESONArray.getESONArray(dataJson);
            JSONObject firstJson = dataArray.getArrayValue(0, new JSONObject());
            ESONObject first = ESONObject.getESONObject(firstJson);
            String head = first.getJSONValue("head", "");
            this.parent.imgUrlPath = head;
            Glide.with(this.parent.activity.context).load(this.parent.imgUrlPath).into(this.parent.imgIcon);
            String name = first.getJSONValue("name", "");
            this.parent.edtGroupName.setText(name);
            // Puts the cursor at the end of the filled-in name.
            this.parent.edtGroupName.setSelection(first.getJSONValue("name", "").length());
        }
    }

    /**
     * A group of number random users, each made a friend that the address book doesn't list; the
     * group chat is made once they all are.
     */
    static class GroupChatCreator {
        final WeChatFragmentsActivity activity;
        final int number;
        final String headImageUrl;
        final String groupName;
        /**
         * Collects the member friend ids, which createGroupChat saves into the group chat as a
         * JSON string.
         */
        final ESONArray esonArray = new ESONArray();

        GroupChatCreator(WeChatFragmentsActivity activity, int number, String headImageUrl, String groupName) {
            this.activity = activity;
            this.number = number;
            this.headImageUrl = headImageUrl;
            this.groupName = groupName;
        }

        /**
         * Resets the shared counter and sends one request, whose single answer supplies every
         * member.
         */
        void start() {
            activity.createCount = 0;
            ApiProvider.getInstance().getRandomUserInfo(new GroupMembersResponse(this));
        }

        void createGroupChat() {
            // The group starts unpinned and opens with a time stamp, like a new single chat.
            Chat chat = Chat.GroupChat.create(false, headImageUrl, (short) 0, groupName, esonArray.toString());
            chat.savePTimeStampId(ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis(), true).id);
            WeChatFragment.initChatList();
        }
    }

    static class GroupMembersResponse implements EasyListener {
        final GroupChatCreator parent;

        GroupMembersResponse(GroupChatCreator parent) {
            this.parent = parent;
        }

        /**
         * Reads entries 0 to number-1 from one answer; entries the answer lacks become empty
         * objects and give friends with empty head and name. When number is 0 the loop does
         * nothing, and no group is created.
         */
        @Override
        public void onSuccess(int code, Object result) {
            ESONObject response = ESONObject.getESONObject(result);
            JSONArray dataJson = response.getJSONValue("data", new JSONArray());
            ESONArray dataArray = ESONArray.getESONArray(dataJson);

            for(int index = 0; index < this.parent.number; ++index) {
                JSONObject itemJson = dataArray.getArrayValue(index, new JSONObject());
                ESONObject item = ESONObject.getESONObject(itemJson);
                String head = item.getJSONValue("head", "");
                String name = item.getJSONValue("name", "");
                Friend friend = Friend.createFriend(head, name, false);
                this.parent.esonArray.putValue(friend.id);
                ++this.parent.activity.createCount;
                // The count reaches number only on the last pass; for example, number 5 posts the
                // group creation once, at index 4, after all five ids are stored.
                if (this.parent.activity.createCount == this.parent.number) {
                    // The group is created on the handler's thread, which also runs the list
                    // reload.
                    YGApplication.HANDLER.post(() -> {
                        this.parent.createGroupChat();
                    });
                }
            }

        }
    }

    static class RandomSingleChatResponse implements EasyListener {
        final int size;
        final WeChatFragmentsActivity activity;

        RandomSingleChatResponse(WeChatFragmentsActivity activity, int size) {
            this.activity = activity;
            this.size = size;
        }

        /**
         * Each answer makes one friend and one single chat, pinned if the friend is.
         */
        @Override
        public void onSuccess(int code, Object result) {
            ESONObject response = ESONObject.getESONObject(result);
            JSONArray dataJson = response.getJSONValue("data", new JSONArray());
            ESONArray dataArray = ESONArray.getESONArray(dataJson);
            JSONObject firstJson = dataArray.getArrayValue(0, new JSONObject());
            ESONObject first = ESONObject.getESONObject(firstJson);
            String head = first.getJSONValue("head", "");
            String name = first.getJSONValue("name", "");
            Friend friend = Friend.createFriend(head, name);
            Chat chat = Chat.SingleChat.create(friend.getIsFront(), head, (short)0, friend.id);
            ChatMessage timeStampMessage = ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis(), true);
            String greeting = "我通过了你的朋友验证请求，现在我们可以开始聊天了";
            // The greeting is sent as from the other side and becomes the chat's latest message
            // with one unread, so the row shows it with a badge.
            ChatMessage textMessage = ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, greeting);
            chat.savePLatestMessageId(textMessage.id);
            chat.savePTimeStampId(timeStampMessage.id);
            chat.saveUnreadCount(1);
            // Shared with the other answers of this batch; only the answer that reaches size
            // reloads the list.
            ++activity.createCount;
            if (this.activity.createCount == this.size) {
                WeChatFragment.initChatList();
            }

        }
    }

    static class BulkMessageResult implements BaseActivity.OnActivityResultItemCallBack {
        final String text;
        final WeChatFragmentsActivity activity;

        BulkMessageResult(WeChatFragmentsActivity activity, String text) {
            this.activity = activity;
            this.text = text;
        }

        @Override
        public void OnActivityRequestResult(int resultCode, Intent intent) {
            // Any result other than RESULT_OK shows the cancel toast and changes nothing.
            if (resultCode == RESULT_OK) {
                // Runs on a pool thread; initChatList posts its own work to the main thread at the
                // end.
                ThreadPoolProvider.getFixedThreadPool().execute(() -> {
                    // The "data" extra holds a JSON array of friend ids; an entry that is not a
                    // number is read as 0.
                    String data = intent.getStringExtra("data");
                    ESONArray friendIds = new ESONArray(data);
                    int length = friendIds.length();

                    for (int index = 0; index < length; ++index) {
                        long friendId = friendIds.getArrayValue(index, 0L);
                        Friend friend = new Friend(friendId);
                        Chat chat = null;
                        Iterator<Chat> iterator = WeChatFragment.lstChat.iterator();
                        long matchedChatId;
                        // look for an existing single chat with this friend
                        while (true) {
                            if (!iterator.hasNext()) {
                                matchedChatId = 0L;
                                break;
                            }
                            Chat candidate = iterator.next();
                            // Only single chats (type 0) can match a friend.
                            if (candidate.getType() != 0) {
                                continue;
                            }

                            chat = new Chat.SingleChat(candidate.id);
                            long holderId = new Friend(chat.getMsgHolderId()).id;
                            // A holder id of 0 matches no friend, so chats without a holder are
                            // passed over.
                            if (holderId != 0L && friendId == holderId) {
                                matchedChatId = candidate.id;
                                break;
                            }
                        }

                        // No existing single chat with this friend was found, so a new unpinned
                        // one is made with the friend's head.
                        if (matchedChatId == 0L) {
                            String headImageUrl = friend.getHeadImageUrl();
                            chat = Chat.SingleChat.create(false, headImageUrl, (short)0, friend.id);
                        }

                        long now = System.currentTimeMillis();
                        ChatMessage timeStampMessage = ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, now, true);
                        chat.savePTimeStampId(timeStampMessage.id);
                        // The typed text arrives as from the friend, becomes the latest message
                        // and adds one unread on top of any earlier ones.
                        ChatMessage textMessage = ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, this.text);
                        chat.savePLatestMessageId(textMessage.id);
                        chat.saveUnreadCount(chat.getUnreadCount() + 1);
                    }

                    // The list reloads once, after every friend is handled.
                    WeChatFragment.initChatList();
                });
            } else {
                ToastUtils.showCenter("取消群发~");
            }

        }
    }

    /**
     * 创建群聊: a group icon (a preset one, or a picture of the phone's), a name, and the number of
     * random members the group gets.
     */
    static class GroupChatDialogBinder implements EasyDialog.OnBindDialogListener {
        final WeChatFragmentsActivity activity;
        String imgUrlPath = "";
        /**
         * True when a preset icon was chosen, in which case imgPath holds its resource id and
         * imgUrlPath is cleared.
         */
        boolean isImgPath;
        int imgPath;
        ImageView imgIcon;
        EditText edtGroupName;

        GroupChatDialogBinder(WeChatFragmentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBindDialog(EasyDialogHolder holder) {
            holder.setText(R.id.tv_title, "创建群聊");
            // The layout is shared with the single-chat dialog; a group gets no random-user head.
            holder.setVisibility(R.id.img_net, View.GONE);
            imgIcon = holder.getView(R.id.img_icon);
            edtGroupName = holder.getView(R.id.edt_group_name);
            EditText edtNumber = holder.getView(R.id.edt_number);
            holder.setOnClickListener(R.id.img_official, v ->
                    activity.startActivityForResult(OfficialIconActivity.class, 1004, new OfficialIconResult(this)));
            holder.setOnClickListener(R.id.img_local, v -> WeChatFragmentsActivity.pickImage(activity.context, paths -> {
                imgUrlPath = paths.get(0);
                // A picked picture replaces any preset icon chosen earlier.
                isImgPath = false;
                Glide.with(activity.context).load(imgUrlPath).into(imgIcon);
            }));
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                // A preset icon becomes an android.resource URI built from the package name and
                // resource id; otherwise the picked path is used, which is empty until something
                // is chosen.
                String head = isImgPath ? "android.resource://" + activity.getPackageName() + "/" + imgPath : imgUrlPath;
                if (StringUtils.isEmptyT(head)) {
                    ToastUtils.showCenter("请选择图片~");
                    return;
                }
                if (StringUtils.isEmptyT(edtGroupName.getText()) || StringUtils.isEmptyT(edtNumber.getText())) {
                    ToastUtils.showCenter("请输入群名称和人数~");
                    return;
                }
                // The number text becomes the count of random members, and the group appears in
                // the list only after GroupChatCreator gets its answer.
                new GroupChatCreator(activity, Integer.parseInt(edtNumber.getText().toString()), head, edtGroupName.getText().toString()).start();
                holder.dismissDialog();
            });
        }
    }

    static class OfficialIconResult implements BaseActivity.OnActivityResultItemCallBack {
        final GroupChatDialogBinder parent;

        OfficialIconResult(GroupChatDialogBinder parent) {
            this.parent = parent;
        }

        @Override
        public void OnActivityRequestResult(int resultCode, Intent intent) {
            // Other results leave the earlier choice as it was.
            if (resultCode == RESULT_OK) {
                this.parent.imgUrlPath = "";
                this.parent.isImgPath = true;
                List dataList = intent.getStringArrayListExtra("dataList");
                // The first entry is the icon's resource id as a string, and the second is a group
                // name that fills the name field.
                this.parent.imgPath = Integer.valueOf((String)dataList.get(0));
                Glide.with(this.parent.activity.context).load(Integer.valueOf(this.parent.imgPath)).into(this.parent.imgIcon);
                this.parent.edtGroupName.setText((CharSequence)dataList.get(1));
            }

        }
    }

    /**
     * The operations behind the chat list's "+".
     */
    static class OperationsDialogBinder implements EasyDialog.OnBindDialogListener {
        final WeChatFragmentsActivity activity;

        OperationsDialogBinder(WeChatFragmentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBindDialog(EasyDialogHolder holder) {
            // Each option below closes this dialog before opening its own screen or dialog.
            holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
            holder.setOnClickListener(R.id.tv_launch_group_chat, v -> {
                holder.dismissDialog();
                // Request code 1001; the chosen friends come back to LaunchGroupChatResult.
                activity.startActivityForResult(SelectAddressBookActivity.class, 1001, new LaunchGroupChatResult(this));
            });
            holder.setOnClickListener(R.id.tv_single_chat, v -> {
                holder.dismissDialog();
                activity.showCreateSingleChatDialog();
            });
            holder.setOnClickListener(R.id.tv_group_chat, v -> {
                holder.dismissDialog();
                activity.showCreateGroupChatDialog();
            });
            holder.setOnClickListener(R.id.tv_mul_create_chat, v -> {
                holder.dismissDialog();
                activity.showMulCreateChatDialog();
            });
            holder.setOnClickListener(R.id.tv_bulk_message, v -> {
                holder.dismissDialog();
                activity.showBulkMessageDialog();
            });
            holder.setOnClickListener(R.id.tv_bulk_assistant, v -> {
                holder.dismissDialog();
                // Request code 1002; on RESULT_OK, BulkAssistantResult adds the assistant chat.
                activity.startActivityForResult(WeChatBulkMessageAssistantActivity.class, 1002, new BulkAssistantResult(this));
            });
            holder.setOnClickListener(R.id.tv_pc_login, v -> {
                holder.dismissDialog();
                BottomMenuDialog menu = new BottomMenuDialog();
                // The order of these labels gives the modes 1 to 5 in PcLoginMenuClick, which
                // matches on the label text, so the labels there must equal these.
                menu.setMenus(Arrays.asList("手机登陆", "Mac微信已登陆", "Windows微信已登陆", "Mac微信已登陆，手机通知已关闭", "Windows微信已登陆，手机通知已关闭"));
                menu.setOnMenuItemClickListener(new PcLoginMenuClick(this));
                menu.show(activity.getSupportFragmentManager(), "weChatLogin");
            });
        }
    }

    static class LaunchGroupChatResult implements BaseActivity.OnActivityResultItemCallBack {
        final OperationsDialogBinder parent;

        LaunchGroupChatResult(OperationsDialogBinder parent) {
            this.parent = parent;
        }

        @Override
        public void OnActivityRequestResult(int resultCode, Intent intent) {
            // The returned "data" string is only passed to the activity's Loge, and no chat is
            // created.
            if (resultCode == RESULT_OK && intent != null) {
                String data = intent.getStringExtra("data");
                this.parent.activity.Loge(data);
            }

        }
    }

    static class BulkAssistantResult implements BaseActivity.OnActivityResultItemCallBack {
        final OperationsDialogBinder parent;

        BulkAssistantResult(OperationsDialogBinder parent) {
            this.parent = parent;
        }

        @Override
        public void OnActivityRequestResult(int resultCode, Intent intent) {
            if (resultCode == RESULT_OK) {
                // The assistant chat is created pinned, and the list reloads to show it.
                Chat.BulkMessageAssistantChat.create(true, (short)0);
                WeChatFragment.initChatList();
            }

        }
    }

    static class PcLoginMenuClick implements BottomMenuDialog.OnMenuItemClickListener {
        final OperationsDialogBinder parent;

        PcLoginMenuClick(OperationsDialogBinder parent) {
            this.parent = parent;
        }

        /**
         * Matches on the label rather than the position; mode 1, the phone login, hides the
         * banner, and modes 2 to 5 show their label.
         */
        @Override
        public void onMenuItemClick(String item, int position) {
            if ("手机登陆".equals(item)) {
                WeChatFragment.showBottomDialog(1, item);
            } else if ("Mac微信已登陆".equals(item)) {
                WeChatFragment.showBottomDialog(2, item);
            } else if ("Windows微信已登陆".equals(item)) {
                WeChatFragment.showBottomDialog(3, item);
            } else if ("Mac微信已登陆，手机通知已关闭".equals(item)) {
                WeChatFragment.showBottomDialog(4, item);
            } else if ("Windows微信已登陆，手机通知已关闭".equals(item)) {
                WeChatFragment.showBottomDialog(5, item);
            }

        }
    }
}
