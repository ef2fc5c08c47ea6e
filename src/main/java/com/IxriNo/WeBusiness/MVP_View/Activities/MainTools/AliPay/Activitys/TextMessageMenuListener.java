/*
 * Handles the choices in a bottom menu opened for one text message. Edit and delete are passed to
 * the activity with the message and the list position. Copy puts the message text on the system
 * clipboard and shows a centered toast; any other title does nothing.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class TextMessageMenuListener implements BottomMenuDialog.OnMenuItemClickListener {

    final ChatDetailActivity activity;
    final ChatMessage.TextMessage textMessage;

    TextMessageMenuListener(ChatDetailActivity activity, ChatMessage.TextMessage textMessage) {
        this.activity = activity;
        this.textMessage = textMessage;
    }

    @Override public void onMenuItemClick(String itemTitle, int position) {
        if ("修改".equals(itemTitle)) {
            activity.createOrEditRecyText(textMessage, position);
        } else if ("复制".equals(itemTitle)) {
            // 普通文字消息复制
            ClipboardManager myClipboard =
                    (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Label" is only the clip's description; what gets pasted is the message text.
            ClipData myClip = ClipData.newPlainText("Label", textMessage.getText());
            // Replaces whatever the clipboard held before.
            myClipboard.setPrimaryClip(myClip);
            // "已复制" means copied.
            ToastUtils.showCenter("已复制");
        } else if ("删除".equals(itemTitle)) {
            // 普通文字消息删除
            activity.showDeleteTipsDialog(textMessage.id, position);
        }
    }
}
