package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

class WeChatFragmentsActivity$7 implements EasyListener {
    final int size;
    final WeChatFragmentsActivity activity;

    WeChatFragmentsActivity$7(WeChatFragmentsActivity activity, int size) {
        this.activity = activity;
        this.size = size;
    }

    /**
     * Makes a friend from the first returned entry and opens a single chat with a timestamp and
     * one greeting from the opponent.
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
        ChatMessage textMessage = ChatMessage.TextMessage.create(chat, ChatMessage.MessageProvider.Opponent, greeting);
        // Save the ids only after both messages exist; the latest message is the greeting, which
        // is why the unread count is 1.
        chat.savePLatestMessageId(textMessage.id);
        chat.savePTimeStampId(timeStampMessage.id);
        chat.saveUnreadCount(1);
        WeChatFragmentsActivity activity = this.activity;
        // Every response bumps the shared createCount, and the list is rebuilt only when it equals
        // size; with size 3 the refresh happens on the third response.
        ++activity.createCount;
        if (this.activity.createCount == this.size) {
            WeChatFragment.initChatList();
        }

    }
}
