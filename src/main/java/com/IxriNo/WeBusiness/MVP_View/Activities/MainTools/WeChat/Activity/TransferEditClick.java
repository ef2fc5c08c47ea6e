/*
 * Menu action that passes one transfer message and its adapter position to the activity's
 * createOrEditRecyTransMoney, then closes the popup.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;

class TransferEditClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  ChatMessage.TransMoneyMessage transMoneyMessage;
    /**
     * Adapter position of the message's row, captured when the listener was built and forwarded
     * unchanged.
     */
    final  int position;
    final  PopupWindow popupWindow;

    TransferEditClick(ChatDetailActivity activity, ChatMessage.TransMoneyMessage transMoneyMessage, int position, PopupWindow popupWindow) {
        this.outer = activity;
        this.transMoneyMessage = transMoneyMessage;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.createOrEditRecyTransMoney(transMoneyMessage, position);
        popupWindow.dismiss();
    }
}
