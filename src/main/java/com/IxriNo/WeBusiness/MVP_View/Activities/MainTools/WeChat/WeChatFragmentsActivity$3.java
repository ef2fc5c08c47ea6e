package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;

import priv.songxusheng.easyjson.ESONArray;

/**
 * A group of number random users, each made a friend that the address book doesn't list; the
 * group chat is made once they all are.
 */
class WeChatFragmentsActivity$3 {
    final WeChatFragmentsActivity activity;
    final int number;
    final String headImageUrl;
    final String groupName;
    final ESONArray esonArray = new ESONArray();

    WeChatFragmentsActivity$3(WeChatFragmentsActivity activity, int number, String headImageUrl, String groupName) {
        this.activity = activity;
        this.number = number;
        this.headImageUrl = headImageUrl;
        this.groupName = groupName;
    }

    void start() {
        activity.createCount = 0;
        ApiProvider.getInstance().getRandomUserInfo(new WeChatFragmentsActivity$3$1(this));
    }

    void createGroupChat() {
        Chat chat = Chat.GroupChat.create(false, headImageUrl, (short) 0, groupName, esonArray.toString());
        chat.savePTimeStampId(ChatMessage.CommonTimeStampMessage.create(chat, ChatMessage.MessageProvider.Common, System.currentTimeMillis(), true).id);
        WeChatFragment.initChatList();
    }
}
