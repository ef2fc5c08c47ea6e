package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;

/**
 * Posts one auto-reply, taken from lstVoluntarilyReply at finalI. The list is read when run
 * executes, so the index must still be valid then. An unrecognised type adds nothing.
 */
class ChatDetailActivity$5 implements Runnable {
    final  ChatDetailActivity outer;
    final  int finalI;

    ChatDetailActivity$5(ChatDetailActivity activity, int finalI) {
        this.outer = activity;
        this.finalI = finalI;
    }

    @Override
    public void run() {
        if ("text".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
            ChatMessage.TextMessage textMessage = ChatMessage.TextMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getContent());
            textMessage.saveText(outer.lstVoluntarilyReply.get(finalI).getContent());
            outer.addRecyMsgData(textMessage, false);
        } else if ("transMoney".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
            // The transfer provider is copied from the message itself, so it is Opponent.
            ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getMoney(), false, false, outer.lstVoluntarilyReply.get(finalI).getRemark(), false);
            ChatMessage chatMessage = transMoneyMessage.saveTransTime(System.currentTimeMillis());
            chatMessage.saveMessageProviderId(outer.getCurrentSenderId());
            chatMessage.saveMessageTransMoneyProvider(transMoneyMessage.getMessageProvider());
            outer.addRecyMsgData(transMoneyMessage, false);
        } else if ("redPackage".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
            // Red packages take their sender from the chat holder's Friend id. The other types use
            // getCurrentSenderId.
            long provider = new Friend(outer.singleChat.getMsgHolderId()).id;
            // An empty remark falls back to the default blessing text.
            String message = StringUtils.isEmptyT(outer.lstVoluntarilyReply.get(finalI).getRemark()) ? "恭喜发财，大吉大利" : outer.lstVoluntarilyReply.get(finalI).getRemark();
            ChatMessage redPackageMessage = ChatMessage.RedPackageMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, outer.lstVoluntarilyReply.get(finalI).getMoney(), false, message, "", "", 1L);
            redPackageMessage.saveMessageProviderId(provider);
            outer.addRecyMsgData(redPackageMessage, false);
        } else if ("voice".equals(outer.lstVoluntarilyReply.get(finalI).getType())) {
            int time = outer.lstVoluntarilyReply.get(finalI).getVoiceTime();
            ChatMessage voiceMessage = ChatMessage.VoiceMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, time, false);
            voiceMessage.saveMessageProviderId(outer.getCurrentSenderId());
            outer.addRecyMsgData(voiceMessage, false);
        }
    }
}
