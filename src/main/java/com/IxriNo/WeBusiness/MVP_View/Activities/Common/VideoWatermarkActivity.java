package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The 视频水印 tool. What it shows is not known: its title bar and title.
 */
public class VideoWatermarkActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        setTitle("视频水印");
    }
}
