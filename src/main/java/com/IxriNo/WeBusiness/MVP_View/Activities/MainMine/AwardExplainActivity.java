/*
 * Static reward explanation page: initView only sets the title and title-bar styling, and
 * activity_award_explain supplies all the content.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

public class AwardExplainActivity extends BaseActivity {
    @Override
    public void initView() {
        setTitle("奖励说明");
        tvTitleCenter.setTextSize(16);
        imgTitleLeft.setVisibility(View.VISIBLE);
        vTitleLine.setVisibility(View.GONE);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_award_explain;
    }
}
