/*
 * Handles the choices in a bottom menu opened for one voice message. Edit opens the activity's
 * voice editor and delete opens the shared delete prompt, each with the message and the list
 * position; other titles are ignored.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class VoiceMessageMenuListener implements BottomMenuDialog.OnMenuItemClickListener {

    final ChatDetailActivity activity;
    final ChatMessage.VoiceMessage voiceMessage;

    VoiceMessageMenuListener(ChatDetailActivity activity, ChatMessage.VoiceMessage voiceMessage) {
        this.activity = activity;
        this.voiceMessage = voiceMessage;
    }

    @Override public void onMenuItemClick(String itemTitle, int position) {
        if ("修改".equals(itemTitle)) {
            // Passes the voice message and the tapped row, so the edited values can update that
            // same row.
            activity.createOrEditRecyVoice(voiceMessage, position);
        } else if ("删除".equals(itemTitle)) {
            // 语音消息删除
            activity.showDeleteTipsDialog(voiceMessage.id, position);
        }
    }
}
