/*
 * Menu action that flips the send-failure icon on one message row between shown and hidden, then
 * closes the popup; the change is made only on the row's view held by targetHolder.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;

class SendFailToggleClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  EasyViewHolder targetHolder;
    final  PopupWindow popupWindow;

    SendFailToggleClick(ChatDetailActivity activity, EasyViewHolder targetHolder, PopupWindow popupWindow) {
        this.outer = activity;
        this.targetHolder = targetHolder;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as hidden: a VISIBLE or INVISIBLE icon is set to GONE, and a GONE icon
        // becomes VISIBLE.
        if (targetHolder.getView(R.id.img_send_fail).getVisibility() == View.GONE)
            targetHolder.getView(R.id.img_send_fail).setVisibility(View.VISIBLE);
        else
            targetHolder.getView(R.id.img_send_fail).setVisibility(View.GONE);
        popupWindow.dismiss();

    }
}
