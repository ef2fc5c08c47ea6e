/*
 * Menu action that makes the activity's llRankTop view visible and then closes the popup; it
 * changes visibility only and saves nothing.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

class PinToTopClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  PopupWindow popupWindow;

    PinToTopClick(ChatDetailActivity activity, PopupWindow popupWindow) {
        this.outer = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        outer.llRankTop.setVisibility(View.VISIBLE);
        popupWindow.dismiss();
    }
}
