package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The 锁屏通知 tool. What it shows is not known: its title bar and title.
 */
public class InformActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        // Only the title is set here, and the plain layout is the same one MinePayActivity uses.
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        setTitle("锁屏通知");
    }
}
