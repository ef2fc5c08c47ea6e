/*
 * Loads the chat and the typed message named by the extras, then fills the name, the title and the
 * amount. A red packet shows its blessing and returns early. Any other message is handled as a
 * transfer, which shows its remark and, while not yet collected, a confirm button. Tapping confirm
 * only returns a result; this screen saves nothing itself.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The details of a red packet or a transfer of an AliPay chat (extras chat_id, msg_id). A transfer
 * not yet collected can be collected here: the result is RESULT_OK with "dataList" ["true"].
 */
public class AliMoneyDetailActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_ali_money_detail;
    }

    @Override
    public void initView() {
        // Missing extras fall back to 0L for both ids.
        Chat chat = new Chat.SingleChat(getIntent().getLongExtra("chat_id", 0L));
        ChatMessage message = new ChatMessage(chat, getIntent().getLongExtra("msg_id", 0L)).typed();
        // "我" for my own messages; otherwise the name of the friend who holds the chat.
        String name = message.getMessageProvider() == ChatMessage.MessageProvider.Myself ? "我" : new Friend(chat.getMsgHolderId()).getShowName();
        TextView tvName = findViewById(R.id.tv_name);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvMoney = findViewById(R.id.tv_money);
        // Red packets have no confirm action here, so the method returns before the transfer code
        // runs.
        if (message instanceof ChatMessage.RedPackageMessage) {
            ChatMessage.RedPackageMessage redPackage = (ChatMessage.RedPackageMessage) message;
            setTitle("红包详情");
            tvName.setText(name + "的红包");
            tvTitle.setText(redPackage.getRedPackageTitle());
            tvMoney.setText(new Money(redPackage.getRedPackageAmount()).toString());
            return;
        }
        // Any message that is not a red packet is cast to a transfer, so callers must pass only
        // red packet or transfer ids; another type throws ClassCastException.
        ChatMessage.TransMoneyMessage transMoney = (ChatMessage.TransMoneyMessage) message;
        setTitle("转账详情");
        tvName.setText(name + "发起的转账");
        tvTitle.setText(transMoney.getTransRemark());
        tvMoney.setText(new Money(transMoney.getTransAmount()).toString());
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        // getIntegralStatus() true means the transfer is already collected, so the button is
        // hidden.
        tvConfirm.setVisibility(transMoney.getIntegralStatus() ? View.GONE : View.VISIBLE);
        tvConfirm.setOnClickListener(v -> {
            // The caller's result listener reads the single "true" in "dataList"; nothing is saved
            // before finish.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Collections.singletonList("true"))));
            finish();
        });
    }
}
