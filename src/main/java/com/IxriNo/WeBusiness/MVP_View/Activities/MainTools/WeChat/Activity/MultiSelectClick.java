/*
 * Menu action that sets the chat screen's edit mode to 1, applies it through setMode, then closes
 * the popup it was chosen from.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.PopupWindow;

class MultiSelectClick implements View.OnClickListener {
    final  ChatDetailActivity outer;
    final  PopupWindow popupWindow;

    MultiSelectClick(ChatDetailActivity activity, PopupWindow popupWindow) {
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
