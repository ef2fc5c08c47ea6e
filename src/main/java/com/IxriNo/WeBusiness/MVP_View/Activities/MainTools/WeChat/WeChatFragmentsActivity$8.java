package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Intent;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;

import java.util.Iterator;

import priv.songxusheng.easyjson.ESONArray;

/**
 * Handles a result carrying a JSON array of friend ids: each friend gets text as an incoming
 * message, reusing an existing single chat when one matches.
 */
class WeChatFragmentsActivity$8 implements BaseActivity.OnActivityResultItemCallBack {
    final String text;
    final WeChatFragmentsActivity activity;

    WeChatFragmentsActivity$8(WeChatFragmentsActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void OnActivityRequestResult(int resultCode, Intent intent) {
        if (resultCode == -1) {
            // The loop runs on the pool thread; intent is captured and only read there.
            ThreadPoolProvider.getFixedThreadPool().execute(() -> {
                String data = intent.getStringExtra("data");
                ESONArray friendIds = new ESONArray(data);
                int length = friendIds.length();

                for (int index = 0; index < length; ++index) {
                    // Entries that cannot be read as a long become 0.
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
                        // Only type 0 chats are checked against the friend.
                        if (candidate.getType() != 0) {
                            continue;
                        }

                        // chat keeps the last single chat checked even when none matches; in that
                        // case the create below replaces it.
                        chat = new Chat.SingleChat(candidate.id);
                        long holderId = new Friend(chat.getMsgHolderId()).id;
                        // A holder id of 0 never counts as a match.
                        if (holderId != 0L && friendId == holderId) {
                            matchedChatId = candidate.id;
                            break;
                        }
                    }

                    if (matchedChatId == 0L) {
                        String headImageUrl = friend.getHeadImageUrl();
                        chat = Chat.SingleChat.create(false, headImageUrl, (short)0, friend.id);
                    }

                    long now = System.currentTimeMillis();
                    ChatMessage timeStampMessage = ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, now, true);
                    chat.savePTimeStampId(timeStampMessage.id);
                    ChatMessage textMessage = ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, this.text);
                    chat.savePLatestMessageId(textMessage.id);
                    // Unread count grows by one per send, so repeated sends to the same chat add
                    // up.
                    chat.saveUnreadCount(chat.getUnreadCount() + 1);
                }

                // The list is rebuilt once, after every friend is handled.
                WeChatFragment.initChatList();
            });
        } else {
            ToastUtils.showCenter("取消群发~");
        }

    }
}
