package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

class WeChatFragmentsActivity$10$2 implements BaseActivity.OnActivityResultItemCallBack {
    final WeChatFragmentsActivity$10 parent;

    WeChatFragmentsActivity$10$2(WeChatFragmentsActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void OnActivityRequestResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK; the intent is never read here, so a null one is accepted.
        if (resultCode == -1) {
            Chat.BulkMessageAssistantChat.create(true, (short)0);
            // Rebuild the chat list after the chat is created, so the new entry shows.
            WeChatFragment.initChatList();
        }

    }
}
