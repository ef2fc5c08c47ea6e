package com.IxriNo.WeBusiness.MVP_View.Activities;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The screen of a tool that is not built yet: its title bar and the words "开发中".
 */
public class DevelopingActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_developing;
    }

    @Override
    public void initView() {
        setTitle("开发中");
    }
}
