package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * Moments (朋友圈): the list of moments.
 */
public class MomentsActivity extends BaseActivity {
    public static MomentsActivity instance;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        instance = this;
        setTitle("朋友圈");
        initMomentList();
    }

    public void initMomentList() {
    }
}
