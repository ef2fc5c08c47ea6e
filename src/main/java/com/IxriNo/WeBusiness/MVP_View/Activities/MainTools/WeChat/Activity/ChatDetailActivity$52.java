package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Enters edit mode 1. The assignment must come before setMode.
 */
class ChatDetailActivity$52 implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  PopupWindow popupWindow;

    ChatDetailActivity$52(ChatDetailActivity activity, PopupWindow popupWindow) {
        this.outer = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.mEditMode = 1;
        outer.setMode();
        popupWindow.dismiss();
    }
}
