package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The 朋友圈素材 tool. What it shows is not known: its title bar and title.
 */
public class MaterialActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        setTitle("朋友圈素材");
    }
}
