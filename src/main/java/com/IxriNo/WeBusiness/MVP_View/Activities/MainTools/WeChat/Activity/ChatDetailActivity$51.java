package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;

/**
 * Deletes this red package. The stored message is removed first, then the list is cleared and
 * reloaded from storage.
 */
class ChatDetailActivity$51 implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  ChatMessage.RedPackageMessage redPackageMessage;
    final  PopupWindow popupWindow;

    ChatDetailActivity$51(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage, PopupWindow popupWindow) {
        this.outer = activity;
        this.redPackageMessage = redPackageMessage;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        ChatMessage.removeMessage(outer.chat, redPackageMessage.id);
        outer.lstMessages.clear();
        outer.recyWechat.setAdapter(outer.adapter);
        outer.loadRecyMsgData();
        popupWindow.dismiss();

    }
}
