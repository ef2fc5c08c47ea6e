/*
 * Shows a screen of four template choices. Tapping one opens WeChatFragmentsActivity with that
 * choice's number, and the left title icon closes the screen. The layout comes from
 * getContentViewResId, and TemplateActivity_ViewBinding routes all four row clicks to
 * onViewClicked.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

public class TemplateActivity extends BaseActivity {

    @Override
    public void initView() {
        // The title bar views come from BaseActivity. Both side icons are made visible here, and
        // then Glide loads the back and refresh images into them.
        tvTitleCenter.setText("选择模板");
        imgTitleLeft.setVisibility(View.VISIBLE);
        imgTitleRight.setVisibility(View.VISIBLE);

        Glide.with(this).load(R.drawable.ic_back).into(imgTitleLeft);
        Glide.with(this).load(R.mipmap.refresh_icon).into(imgTitleRight);

        imgTitleRight.setOnClickListener(v -> {

        });
        imgTitleLeft.setOnClickListener(v-> {
            finish();
        });
    }

    @OnClick({R.id.ll_template_one, R.id.ll_template_three, R.id.ll_template_two, R.id.ll_template_four})
    public void onViewClicked(View view) {
        // Each template row maps to a fixed number, sent as a String under "position", so the
        // receiver must read it with getStringExtra. For example, ll_template_three sends "3".
        switch (view.getId()) {
            case R.id.ll_template_one:
                Intent intent=new Intent(this, WeChatFragmentsActivity.class);
                intent.putExtra("position",String.valueOf(1));
                startActivity(intent);

                break;
            case R.id.ll_template_two:
                Intent intent2=new Intent(this, WeChatFragmentsActivity.class);
                intent2.putExtra("position",String.valueOf(2));
                startActivity(intent2);
                break;
            case R.id.ll_template_three:
                Intent intent3=new Intent(this, WeChatFragmentsActivity.class);
                intent3.putExtra("position",String.valueOf(3));
                startActivity(intent3);

                break;
            case R.id.ll_template_four:
                Intent intent4=new Intent(this, WeChatFragmentsActivity.class);
                intent4.putExtra("position",String.valueOf(4));
                startActivity(intent4);

                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_template;
    }
}
