/*
 * Menu action that hands its stored position to the activity's setMessageProvider and closes the
 * popup; the position is fixed when the listener is built and is not checked here.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

class SwitchSenderClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  int position;
    final  PopupWindow popupWindow;

    SwitchSenderClick(ChatDetailActivity activity, int position, PopupWindow popupWindow) {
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
