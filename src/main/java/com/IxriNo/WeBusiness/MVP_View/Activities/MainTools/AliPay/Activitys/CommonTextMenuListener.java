/*
 * Handles the choices in a bottom menu opened for one plain text message. Edit and delete are
 * passed to the activity together with the held message and the tapped list position; any other
 * title does nothing.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class CommonTextMenuListener implements BottomMenuDialog.OnMenuItemClickListener {

    final ChatDetailActivity activity;
    final ChatMessage.CommonTextMessage commonTextMessage;

    CommonTextMenuListener(
            ChatDetailActivity activity, ChatMessage.CommonTextMessage commonTextMessage) {
        this.activity = activity;
        this.commonTextMessage = commonTextMessage;
    }

    @Override public void onMenuItemClick(String itemTitle, int position) {
        // Titles are compared as exact strings: "修改" is edit and "删除" is delete. A menu built with
        // different wording matches neither branch.
        if ("修改".equals(itemTitle)) {
            // Hands over the position so the activity can update the same row after editing.
            activity.createOrEditRecyCommonText(commonTextMessage, position);
        } else if ("删除".equals(itemTitle)) {
            // 普通文字消息删除
            activity.showDeleteTipsDialog(commonTextMessage.id, position);
        }
    }
}
