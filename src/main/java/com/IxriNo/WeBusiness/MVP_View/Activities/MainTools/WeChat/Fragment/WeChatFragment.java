/*
 * Lists the stored chats: initChatList walks the chat chain on the main thread, rebuilds the
 * shared lstChat with pinned chats ahead of the rest, and then refreshes the adapter and the
 * host's unread count. convert binds each row and opens the chat's detail screen on a tap. lstChat
 * is static and public, so the host activity's bulk-message code reads this same list. Other code
 * calls initChatList and showBottomDialog without holding the fragment, and both reach it through
 * getInstance. The row tap needs the host to be a WeChatFragmentsActivity, whose function value is
 * passed on to the detail screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChatDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The WeChat home's chat list tab: pinned chats first, then the newest first, under the banner of
 * the PC login chosen in the operations.
 */
public class WeChatFragment extends BaseFragment {
    /**
     * Final and handed to the adapter, so initChatList empties and refills it in place rather than
     * replacing it; this keeps the adapter showing the refreshed list.
     */
    public static final List<Chat> lstChat = new ArrayList<>();
    RecyclerView recyChat;
    TextView tvLoginStatus;
    /**
     * Stays null until initView runs, which is why initChatList checks it before notifying.
     */
    EasyAdapter<Chat> adapter;

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_chat_list;
    }

    @Override
    public void initView() {
        tvLoginStatus = vParent.findViewById(R.id.tv_login_status);
        recyChat = vParent.findViewById(R.id.recy_chat);
        recyChat.setLayoutManager(new LinearLayoutManager(context));
        recyChat.setAdapter(adapter = new EasyAdapter<>(context, R.layout.recy_a_wechat_chat, lstChat, this::convert));
        // The reload is posted to the handler, so the rows appear after this method has returned.
        initChatList();
    }

    private void convert(EasyViewHolder holder, Chat chat, int position, Broccoli broccoli) {
        // A latest id of 0 means the chat has no message yet, so its content and time are left
        // blank below.
        long latestId = chat.getPLatestMessageId();
        ChatMessage latest = latestId == 0 ? null : new ChatMessage(chat, latestId);
        // Type 0 takes the friend's shown name and type 1 the group's name; any other type gets
        // the fixed label.
        String name = chat.getType() == 0 ? new Friend(chat.getMsgHolderId()).getShowName()
                : chat.getType() == 1 ? new Chat.GroupChat(chat.id).getGroupName() : "群发助手";
        holder.setText(R.id.tv_name, name);
        holder.setText(R.id.tv_content, latest == null ? "" : latest.toString());
        holder.setText(R.id.tv_time, latest == null ? "" : TimeUtil.weChatTimeFormat(latest.getSendTime()));
        holder.setText(R.id.tv_unread, String.valueOf(chat.getUnreadCount()));
        // The count is always set, but it shows only when above zero.
        holder.setVisible(R.id.tv_unread, chat.getUnreadCount() > 0);
        // Pinned chats get a grey row and the others a white one.
        holder.setBackgroundColor(R.id.cl_chat, Color.parseColor(chat.getIsFrontChat() ? "#F7F7F7" : "#FFFFFF"));
        // Type 2 loads a bundled drawable instead of a head URL; both kinds get 4dp rounded
        // corners.
        Object head = chat.getType() == 2 ? (Object) R.drawable.moren : chat.getHeadImageUrl();
        Glide.with(this).load(head).transform(new CropCornerTransformation(context, dp2px(4))).into(holder.getViewAsImageView(R.id.img_icon));
        holder.getRootView().setOnClickListener(v -> {
            // The unread count is cleared before leaving, and the reload after the launch shows
            // the badge gone without waiting for a result.
            chat.saveUnreadCount(0);
            // This cast needs the host to be a WeChatFragmentsActivity; any other host throws
            // ClassCastException here.
            int function = ((WeChatFragmentsActivity) getActivity()).function;
            startActivityForResult(ChatDetailActivity.class, BundleBuilder.create("chat_id", chat.id).put("function", function).build(), 7001,
                    (resultCode, data) -> {
                        // The list reloads only on RESULT_OK; for any other result, the reload
                        // done at click time stands.
                        if (resultCode == Activity.RESULT_OK) {
                            initChatList();
                        }
                    });
            initChatList();
        });
    }

    /**
     * Reads the chats again, on the main thread whoever calls it, and refreshes the tab and the
     * title's unread count when the tab is shown.
     */
    public static void initChatList() {
        YGApplication.HANDLER.post(() -> {
            // The list is built here first, so lstChat is cleared and refilled in one step at the
            // end.
            List<Chat> chats = new ArrayList<>();
            int front = 0;
            int unread = 0;
            // Follows each chat's next id from the head chat and stops at id 0; an empty chain
            // leaves the list empty and the unread total 0.
            for (long id = Chat.getHeadChat(); id != 0; ) {
                Chat chat = new Chat(id);
                // Pinned chats go to index 0 and the others go just after the pinned block, so
                // each group comes out in reverse chain order. For example, the chain A(pinned),
                // B, C(pinned), D becomes [A], [A,B], [C,A,B], and then [C,A,D,B].
                chats.add(chat.getIsFrontChat() ? 0 : front, chat);
                if (chat.getIsFrontChat()) front++;
                // The total counts every chat, pinned or not.
                unread += chat.getUnreadCount();
                id = chat.getPNext();
            }
            lstChat.clear();
            lstChat.addAll(chats);
            WeChatFragment fragment = getInstance(WeChatFragment.class);
            // The adapter is null until the fragment's view is built; the data is still stored in
            // lstChat for later.
            if (fragment.adapter != null) {
                fragment.adapter.notifyDataSetChanged();
            }
            // This is skipped when the fragment has no activity or a different host, and the
            // unread total is then not shown.
            if (fragment.getActivity() instanceof WeChatFragmentsActivity) {
                ((WeChatFragmentsActivity) fragment.getActivity()).showUnreadCount(unread);
            }
        });
    }

    /**
     * The PC login banner: mode 1 (手机登陆) shows none, the others show their label.
     */
    public static void showBottomDialog(int mode, String label) {
        WeChatFragment fragment = getInstance(WeChatFragment.class);
        // Before initView the view is null, so a call at that point is dropped and the label is
        // not kept.
        if (fragment.tvLoginStatus != null) {
            fragment.tvLoginStatus.setText(label);
            fragment.tvLoginStatus.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
