/*
 * Reacts to the buttons of a red packet dialog that is tied to one red packet message at a known
 * list position. The positive and negative buttons only close the dialog. Tapping the image adds a
 * "received" chat message for the packet, marks the packet as received and redraws its row.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.AliRedPackageDialog;

class RedPackageDialogListener implements AliRedPackageDialog.OnClickBottomListener {

    final ChatDetailActivity activity;
    final AliRedPackageDialog redPackageDialog;
    final ChatMessage.RedPackageMessage redPackageMessage;
    /**
     * The row index captured when the listener is built. It stays correct only while no items are
     * inserted or removed before it.
     */
    final int position;

    RedPackageDialogListener(
            ChatDetailActivity activity,
            AliRedPackageDialog redPackageDialog,
            ChatMessage.RedPackageMessage redPackageMessage,
            int position) {
        this.activity = activity;
        this.redPackageDialog = redPackageDialog;
        this.redPackageMessage = redPackageMessage;
        this.position = position;
    }

    @Override
    public void onPositiveClick() {
        redPackageDialog.dismiss();
    }

    @Override
    public void onNegtiveClick() {
        redPackageDialog.dismiss();
    }

    @Override
    public void onImageClick() {
        // The new message points at the packet by its id. The third argument is -1L here, while
        // RedPackageReceivedActivityResultListener passes 0L.
        ChatMessage message =
                ChatMessage.CommonRedPackageRecievedMessage.create(
                        activity.chat, redPackageMessage.id, -1L);
        // Attributed to whichever sender the activity treats as current when the image is tapped.
        message.saveMessageProviderId(activity.getCurrentSenderId());
        activity.addRecyMsgData(message);
        // 普通红包消息已领取
        redPackageMessage.saveRedPackageStatus(true);
        // The chain writes the packet's current status, amount and title back through the save
        // methods. Status was just set to true, so it stays true.
        redPackageMessage
                .saveRedPackageStatus(redPackageMessage.getRedPackageStatus())
                .saveRedPackageAmount(redPackageMessage.getRedPackageAmount())
                .saveRedPackageTitle(redPackageMessage.getRedPackageTitle());
        // Redraws the packet's own row at the stored position so it shows as received.
        activity.adapter.notifyItemChanged(position);
    }
}
