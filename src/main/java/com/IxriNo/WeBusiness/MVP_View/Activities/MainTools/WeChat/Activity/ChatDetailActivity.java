package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The chat of "chat_id" (its messages, which [wechat-chat] completes).
 */
public class ChatDetailActivity extends BaseActivity {
    long chatId;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        chatId = getIntent().getLongExtra("chat_id", 0);
    }
}
