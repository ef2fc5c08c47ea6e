package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Same as the popup action that calls setMessageProvider for this position.
 */
class ChatDetailActivity$53 implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  int position;
    final  PopupWindow popupWindow;

    ChatDetailActivity$53(ChatDetailActivity activity, int position, PopupWindow popupWindow) {
        this.outer = activity;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.setMessageProvider(position);
        popupWindow.dismiss();
    }
}
