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
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Presenter.WeChat.WeChatFragmentsPresenter;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SelectAddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SuccessfulPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.AddressBookFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.FixedViewPager;
import com.cmcy.medialib.utils.MediaSelector;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easyjson.ESONObject;

/**
 * The simulated WeChat app's home (小微): four tabs under its own title bar, whose "+" opens the
 * operations that fill the chat list. Extras: "flag" (1 contacts, 2 discover) or "position"
 * ("1".."4") picks the tab; "function" 1 opens the single-chat dialog, 3 the group-chat dialog,
 * 6 the pay-success screen, and 4 (transfer) and 5 (red packet) are handed to the chat the user
 * opens.
 */
public class WeChatFragmentsActivity extends BaseActivity {
    TextView tvLeft;
    TextView tvLeftNum;
    ImageView imgSearch;
    ImageView imgAdd;
    ConstraintLayout clTitleBar;
    public RecyclerView recyAppbar;
    public FixedViewPager viewPager;
    View vStatusBar;

    /**
     * Answers counted so far by the batch that is being created.
     */
    int createCount;
    public int function;
    private int unreadCount;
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
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(this);
        presenter = new WeChatFragmentsPresenter<>();
        presenter.attachView(this);
        Intent intent = getIntent();
        String position = intent.getStringExtra("position");
        viewPager.setCurrentItem(position != null ? Integer.parseInt(position) - 1 : intent.getIntExtra("flag", 0), false);
        onAfterPagerSelected(viewPager.getCurrentItem());
        function = intent.getIntExtra("function", 0);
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
        boolean selected = viewPager.getCurrentItem() == position;
        String name = data.getJSONValue("name", "");
        holder.setImageResource(R.id.img_icon, selected ? checked[position] : unchecked[position]);
        holder.setText(R.id.tv_name, name);
        holder.setTextColor(R.id.tv_name, selected ? 0xFF07C160 : 0xFF181818);
        if (selected) {
            tvLeft.setText(name);
        }
        holder.getRootView().setOnClickListener(v -> viewPager.setCurrentItem(position, false));
    }

    /**
     * The Mine tab draws its own header, so the title bar hides there; the contacts are read again,
     * as friends may have been made meanwhile.
     */
    public void onAfterPagerSelected(int position) {
        if (position == 1) {
            BaseFragment.getInstance(AddressBookFragment.class).initFriendList();
        }
        int titleVisibility = position == 3 ? View.GONE : View.VISIBLE;
        clTitleBar.setVisibility(titleVisibility);
        vStatusBar.setVisibility(titleVisibility);
        showUnreadCount(unreadCount);
        presenter.getRecyAppBarAdapter().notifyDataSetChanged();
    }

    /**
     * The chat tab's title shows the unread messages of every chat, as "(n)".
     */
    public void showUnreadCount(int count) {
        unreadCount = count;
        tvLeftNum.setText(String.format("(%d)", count));
        tvLeftNum.setVisibility(count > 0 && viewPager.getCurrentItem() == 0 ? View.VISIBLE : View.GONE);
    }

    public void showWeChatOperationsDialog() {
        new EasyDialog(R.layout.dialog_wechat_chat_list_operations, context)
                .setOnBindDialogListener(new WeChatFragmentsActivity$10(this))
                .showDialog();
    }

    public void showCreateSingleChatDialog() {
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new WeChatFragmentsActivity$2(this))
                .showDialog();
    }

    public void showCreateGroupChatDialog() {
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new WeChatFragmentsActivity$9(this))
                .showDialog();
    }

    /**
     * 多人创建聊天: up to 100 chats, each with a random user as a new friend.
     */
    public void showMulCreateChatDialog() {
        showInputDialog(context, "多人创建聊天", InputType.TYPE_CLASS_NUMBER, text -> {
            int size;
            try {
                size = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                ToastUtils.showCenter("请输入合法的人数个数~");
                return;
            }
            if (size > 100) {
                ToastUtils.showCenter("请不要超过100人数~");
                return;
            }
            createCount = 0;
            for (int i = 0; i < size; i++) {
                ApiProvider.getInstance().getRandomUserInfo(new WeChatFragmentsActivity$7(this, size));
            }
        });
    }

    /**
     * 群发消息: the text typed is received from each friend picked next.
     */
    public void showBulkMessageDialog() {
        showInputDialog(context, "群发消息", InputType.TYPE_CLASS_TEXT, text ->
                startActivityForResult(SelectAddressBookActivity.class, 1003, new WeChatFragmentsActivity$8(this, text)));
    }

    /**
     * A new friend with this head and name, and a single chat with them that starts with the time.
     */
    void createSingleChat(String headImageUrl, String name) {
        Friend friend = Friend.createFriend(headImageUrl, name);
        Chat chat = Chat.SingleChat.create(false, headImageUrl, (short) 0, friend.id);
        chat.savePTimeStampId(ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis(), true).id);
        WeChatFragment.initChatList();
    }

    /**
     * One picture of the phone's, from the media picker.
     */
    public static void pickImage(Context context, MediaSelector.MediaSelectorListener listener) {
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
        presenter.onDestory();
        super.onDestroy();
    }
}
