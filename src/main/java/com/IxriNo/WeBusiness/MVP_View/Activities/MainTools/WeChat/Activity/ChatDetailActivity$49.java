package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;

/**
 * Popup action that opens the editor for this red package at its adapter position, then closes the
 * popup.
 */
class ChatDetailActivity$49 implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  ChatMessage.RedPackageMessage redPackageMessage;
    final  int position;
    final  PopupWindow popupWindow;

    ChatDetailActivity$49(ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage, int position, PopupWindow popupWindow) {
        this.outer = activity;
        this.redPackageMessage = redPackageMessage;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.createOrEditRecyRedPackage(redPackageMessage, position);
        popupWindow.dismiss();

    }
}
