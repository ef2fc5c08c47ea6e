/*
 * Handles the choices in a bottom menu opened for one image message. Edit opens the activity's
 * image editor and delete opens the shared delete prompt, each with the message and the list
 * position; other titles are ignored.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class ImageMessageMenuListener implements BottomMenuDialog.OnMenuItemClickListener {

    final ChatDetailActivity activity;
    final ChatMessage.ImageMessage imageMessage;

    ImageMessageMenuListener(ChatDetailActivity activity, ChatMessage.ImageMessage imageMessage) {
        this.activity = activity;
        this.imageMessage = imageMessage;
    }

    @Override public void onMenuItemClick(String itemTitle, int position) {
        if ("修改".equals(itemTitle)) {
            // The image message and its row position go to the activity, so the edited image can
            // be written back to the same row.
            activity.createOrEditRecyImage(imageMessage, position);
        } else if ("删除".equals(itemTitle)) {
            // 图片消息删除
            activity.showDeleteTipsDialog(imageMessage.id, position);
        }
    }
}
