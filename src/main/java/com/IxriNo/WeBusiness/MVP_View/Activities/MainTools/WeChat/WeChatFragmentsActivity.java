package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The simulated WeChat app's home (小微).
 */
public class WeChatFragmentsActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_fragments;
    }

    @Override
    public void initView() {
        setTitle("小微");
    }
}
