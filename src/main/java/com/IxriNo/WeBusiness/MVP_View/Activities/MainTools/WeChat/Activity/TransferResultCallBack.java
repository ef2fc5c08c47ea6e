/*
 * Handles the result of the screen where a transfer is accepted or returned. RESULT_OK marks the
 * original transfer received; code 1 marks it received and returned; any other code, such as 0,
 * does nothing. After marking, the row at position is redrawn, and a reply transfer from the other
 * side is appended unless an accepted transfer did not come from the opponent. Only an accepted
 * transfer from the opponent also writes a bill, saves to the wallet and writes a change-detail
 * record. Both handled branches then open TransMoneyDetailActivity for the original message.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Activity;
import android.content.Intent;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import priv.songxusheng.easyjson.ESONObject;

class TransferResultCallBack implements BaseActivity.OnActivityResultItemCallBack {
    final  ChatDetailActivity outer;
    final  ChatMessage.TransMoneyMessage originalMessage;
    final  int position;
    /**
     * Passed on unchanged as the message_provider extra of the detail screen.
     */
    final  boolean finalIsMine;

    TransferResultCallBack(ChatDetailActivity activity, ChatMessage.TransMoneyMessage originalMessage, int position, boolean finalIsMine) {
        this.outer = activity;
        this.originalMessage = originalMessage;
        this.position = position;
        this.finalIsMine = finalIsMine;
    }

    @Override
    public void OnActivityRequestResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Saved before notifyItemChanged so the redrawn row at position shows the received
            // state.
            originalMessage.saveTransStatus(true);
            outer.adapter.notifyItemChanged(position);
            if (this.originalMessage != null && originalMessage.getMessageProvider() == ChatMessage.MessageProvider.Opponent) {
                // The reply comes from Myself with the original's amount, hint and ownership flag;
                // it differs from the return branch's reply only in the fifth argument, false here
                // and true there.
                ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(outer.getChat(), ChatMessage.MessageProvider.Myself, originalMessage.getTransAmount(), true, false, originalMessage.getTransHint(), originalMessage.getTransIsMine());
                ChatMessage chatMessage = transMoneyMessage.saveTransTime(System.currentTimeMillis());
                // Every generated reply gets -1L as provider id, and its transfer provider is the
                // side opposite its message provider: here message provider Myself, transfer
                // provider Opponent.
                chatMessage.saveMessageProviderId(-1L);
                chatMessage.saveMessageTransMoneyProvider(ChatMessage.MessageProvider.Opponent);
                outer.addRecyMsgData(transMoneyMessage, false);

                ESONObject esonObject1 = new ESONObject();
                // current time truncated to whole seconds
                SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
                String date1 = formatter1.format(System.currentTimeMillis());
                // Left at 0 if parsing fails, so the bill would then carry time 0.
                long longTime1 = 0;
                try {
                    // Formatting then parsing drops the milliseconds: 10:15:30.742 becomes
                    // 10:15:30.000, returned as epoch millis.
                    longTime1 = formatter1.parse(date1).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The bill carries the friend's name and avatar plus the two fixed type labels;
                // the Bill constructor is handed the finished object.
                esonObject1.putValue("title", outer.friend.getName());
                esonObject1.putValue("imageUrl", outer.friend.getHeadImageUrl());
                esonObject1.putValue("time", longTime1);
                esonObject1.putValue("imageDefault", R.drawable.moren);
                esonObject1.putValue("type0", "转账");
                esonObject1.putValue("type1", "收入");
                esonObject1.putValue("money", originalMessage.getTransAmount());
                new Bill(esonObject1);

                ESONObject esonObject2 = new ESONObject();
                esonObject2.putValue("money", originalMessage.getTransAmount());
                // The amount goes through saveMoney before getWalletMoney is read, so the balance
                // recorded is whatever the wallet holds after that save.
                Constants.WeChat.saveMoney(new Money(originalMessage.getTransAmount()).toString());
                esonObject2.putValue("balance", new Money(Constants.WeChat.getWalletMoney()));
                esonObject2.putValue("title", "微信转账");
                esonObject2.putValue("type", "收入");
                esonObject2.putValue("date", new SimpleDateFormat("MM月dd日 HH:mm").format(System.currentTimeMillis()));
                new LooseChangeDetail(esonObject2);

            }

            // Opened for the original message, not the reply, using its provider id, the chat id
            // and its message id.
            Intent intent2 = new Intent(outer.context, TransMoneyDetailActivity.class);
            intent2.putExtra("friend_id", originalMessage.getMessageProviderId());
            intent2.putExtra("chat_id", outer.singleChat.id);
            intent2.putExtra("msg_id", originalMessage.id);
            intent2.putExtra("message_provider", finalIsMine);
            intent2.putExtra("isReturn", false);
            outer.startActivity(intent2);
        } else if (resultCode == 1) {
            originalMessage.saveTransStatus(true);
            originalMessage.saveTransStatusReturn(true);
            outer.adapter.notifyItemChanged(position);
            if (this.originalMessage != null && originalMessage.getMessageProvider() == ChatMessage.MessageProvider.Opponent) {
                ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(outer.getChat(), ChatMessage.MessageProvider.Myself, originalMessage.getTransAmount(), true, true, originalMessage.getTransHint(), originalMessage.getTransIsMine());
                ChatMessage chatMessage = transMoneyMessage.saveTransTime(System.currentTimeMillis());
                chatMessage.saveMessageProviderId(-1L);
                chatMessage.saveMessageTransMoneyProvider(ChatMessage.MessageProvider.Opponent);
                outer.addRecyMsgData(transMoneyMessage, false);
            } else {
                ChatMessage.TransMoneyMessage transMoneyMessage = ChatMessage.TransMoneyMessage.create(outer.getChat(), ChatMessage.MessageProvider.Opponent, originalMessage.getTransAmount(), true, true, originalMessage.getTransHint(), originalMessage.getTransIsMine());
                ChatMessage chatMessage = transMoneyMessage.saveTransTime(System.currentTimeMillis());
                chatMessage.saveMessageProviderId(-1L);
                chatMessage.saveMessageTransMoneyProvider(ChatMessage.MessageProvider.Myself);
                outer.addRecyMsgData(transMoneyMessage, false);
            }

            Intent intent2 = new Intent(outer.context, TransMoneyDetailActivity.class);
            intent2.putExtra("friend_id", originalMessage.getMessageProviderId());
            intent2.putExtra("chat_id", outer.singleChat.id);
            intent2.putExtra("msg_id", originalMessage.id);
            intent2.putExtra("message_provider", finalIsMine);
            // isReturn true is the only difference from the intent built in the accept branch.
            intent2.putExtra("isReturn", true);
            outer.startActivity(intent2);
        }
    }
}
