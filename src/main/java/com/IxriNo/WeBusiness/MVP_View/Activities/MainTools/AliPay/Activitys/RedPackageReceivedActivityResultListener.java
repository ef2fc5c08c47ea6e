/*
 * Runs when the activity that was started for a red packet returns. It adds a received message for
 * that packet to the chat, attributed to the current sender, and redraws the packet's row at the
 * position captured at construction.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

class RedPackageReceivedActivityResultListener implements BaseActivity.OnActivityResultItemCallBack {

    final ChatDetailActivity activity;
    final ChatMessage.RedPackageMessage redPackageMessage;
    final int position;

    RedPackageReceivedActivityResultListener(
            ChatDetailActivity activity, ChatMessage.RedPackageMessage redPackageMessage, int position) {
        this.activity = activity;
        this.redPackageMessage = redPackageMessage;
        this.position = position;
    }

    /**
     * Runs for every result code, including a cancelled one, and never reads the Intent.
     */
    @Override
    public void OnActivityRequestResult(int resultCode, Intent data) {
        ChatMessage message =
                ChatMessage.CommonRedPackageRecievedMessage.create(
                        activity.chat, redPackageMessage.id, 0L);
        message.saveMessageProviderId(activity.getCurrentSenderId());
        activity.addRecyMsgData(message);
        // Only the packet's row is redrawn; the received state is not saved on the packet here.
        activity.adapter.notifyItemChanged(position);
    }
}
