/*
 * Handles the choices in a bottom menu opened for one timestamp message. Edit goes to the
 * activity's timestamp editor and delete to the shared delete prompt, both with the message and
 * the list position; other titles are ignored.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class CommonTimeStampMenuListener implements BottomMenuDialog.OnMenuItemClickListener {

    final ChatDetailActivity activity;
    final ChatMessage.CommonTimeStampMessage commonTimeStampMessage;

    CommonTimeStampMenuListener(
            ChatDetailActivity activity, ChatMessage.CommonTimeStampMessage commonTimeStampMessage) {
        this.activity = activity;
        this.commonTimeStampMessage = commonTimeStampMessage;
    }

    @Override public void onMenuItemClick(String itemTitle, int position) {
        if ("修改".equals(itemTitle)) {
            // The activity gets the position so the edited timestamp can replace the item at that
            // row.
            activity.createOrEditRecyCommonTimeStamp(commonTimeStampMessage, position);
        } else if ("删除".equals(itemTitle)) {
            // 时间消息删除
            activity.showDeleteTipsDialog(commonTimeStampMessage.id, position);
        }
    }
}
