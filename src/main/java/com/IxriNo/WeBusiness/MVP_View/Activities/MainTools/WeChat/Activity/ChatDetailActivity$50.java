package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Same as the popup action that makes llRankTop visible.
 */
class ChatDetailActivity$50 implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  PopupWindow popupWindow;

    ChatDetailActivity$50(ChatDetailActivity activity, PopupWindow popupWindow) {
        this.outer = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.llRankTop.setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }
}
