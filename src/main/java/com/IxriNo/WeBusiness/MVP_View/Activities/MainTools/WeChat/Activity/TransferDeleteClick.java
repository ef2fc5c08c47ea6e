/*
 * Menu action that deletes a transfer message from the chat by its id, then rebuilds the list: the
 * in-memory messages are cleared, the adapter is attached again and loadRecyMsgData runs before
 * the popup closes.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;

class TransferDeleteClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  ChatMessage.TransMoneyMessage transMoneyMessage;
    final  PopupWindow popupWindow;

    TransferDeleteClick(ChatDetailActivity activity, ChatMessage.TransMoneyMessage transMoneyMessage, PopupWindow popupWindow) {
        this.outer = activity;
        this.transMoneyMessage = transMoneyMessage;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        ChatMessage.removeMessage(outer.chat, transMoneyMessage.id);
        outer.lstMessages.clear();
        outer.recyWechat.setAdapter(outer.adapter);
        outer.loadRecyMsgData();
        popupWindow.dismiss();
    }
}
