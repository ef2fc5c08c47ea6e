/*
 * Loads a red-packet message by chat id and message id and fills the head, name, title, amount and
 * receipt line from it. The sender comes from ChatDetailActivity.senderOf, and the amount is
 * formatted through Money. A receiver id of -1 shows 已存入零钱; any other id names that friend as the
 * one who took the packet.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * A red packet's details (extras chat_id, msg_id): whose it is, its words, its amount and who took
 * it.
 */
public class RedPackageDetailActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_red_package_detail;
    }

    @Override
    public void initView() {
        // Missing "chat_id" or "msg_id" extras fall back to 0.
        Chat chat = new Chat(getIntent().getLongExtra("chat_id", 0));
        ChatMessage.RedPackageMessage message = new ChatMessage.RedPackageMessage(chat, getIntent().getLongExtra("msg_id", 0));
        Friend sender = ChatDetailActivity.senderOf(chat, message);
        Glide.with(context).load(sender.getHeadImageUrl()).into((ImageView) findViewById(R.id.img_head));
        ((TextView) findViewById(R.id.tv_name)).setText(sender.getShowName() + "的红包");
        ((TextView) findViewById(R.id.tv_title)).setText(message.getRedPackageTitle());
        ((TextView) findViewById(R.id.tv_money)).setText(new Money(message.getRedPackageAmount()).toString());
        ((TextView) findViewById(R.id.tv_tips)).setText(message.getReceivePeopleId() == -1L ? "已存入零钱"
                : new Friend(message.getReceivePeopleId()).getShowName() + "领取了红包");
    }
}
