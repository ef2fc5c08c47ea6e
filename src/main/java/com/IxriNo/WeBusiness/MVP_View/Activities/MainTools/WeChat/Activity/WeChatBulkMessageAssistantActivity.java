package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * 群发助手: 新建群发 returns RESULT_OK, on which the WeChat home adds the 群发助手 chat.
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
            setResult(RESULT_OK);
            finish();
        });
    }
}
