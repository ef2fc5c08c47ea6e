package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * 群发助手: 新建群发 returns RESULT_OK, on which the WeChat home adds the 群发助手 chat; with no
 * caller waiting for a result it adds the chat itself.
 */
public class WeChatBulkMessageAssistantActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_bulk_message_assistant;
    }

    @Override
    public void initView() {
        setTitle("群发助手");
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // getCallingActivity is null when this screen was not started for a result, so the
            // chat is made here. Otherwise the caller makes it, and it is not made twice.
            if (getCallingActivity() == null) Chat.BulkMessageAssistantChat.create(true, (short) 0);
            setResult(RESULT_OK);
            finish();
        });
    }
}
