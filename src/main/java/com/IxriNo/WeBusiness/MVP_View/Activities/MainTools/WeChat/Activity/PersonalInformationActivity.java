/*
 * Shows the user's own head, name and WeChat id, all held in Constants.WeChat. Each row opens a
 * picker or an input dialog from WeChatFragmentsActivity and writes the result into
 * Constants.WeChat. It then calls showInformation, which reads all three values back, so the
 * screen shows what was stored.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.text.InputType;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * 个人信息: the Mine tab's head, name and WeChat id (Constants.WeChat), each changed by a tap.
 */
public class PersonalInformationActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_personal_information;
    }

    @Override
    public void initView() {
        setTitle("个人信息");
        findViewById(R.id.cl_icon).setOnClickListener(v -> WeChatFragmentsActivity.pickImage(context, paths -> {
            // Only the first picked path is used.
            Constants.WeChat.setImage(paths.get(0));
            showInformation();
        }));
        findViewById(R.id.cl_name).setOnClickListener(v -> WeChatFragmentsActivity.showInputDialog(context, "名字", InputType.TYPE_CLASS_TEXT, name -> {
            Constants.WeChat.setNickname(name);
            showInformation();
        }));
        findViewById(R.id.cl_wechat_no).setOnClickListener(v -> WeChatFragmentsActivity.showInputDialog(context, "微信号", InputType.TYPE_CLASS_TEXT, no -> {
            Constants.WeChat.setWeChatNo(no);
            showInformation();
        }));
        // Fills the views once before any edit.
        showInformation();
    }

    private void showInformation() {
        // The head is drawn with its corners cut to 6dp, converted to pixels by dp2px.
        Glide.with(this).load(Constants.WeChat.getImage()).transform(new CropCornerTransformation(this, dp2px(6)))
                .into((ImageView) findViewById(R.id.img_icon));
        ((TextView) findViewById(R.id.tv_name)).setText(Constants.WeChat.getNickname());
        ((TextView) findViewById(R.id.tv_wechat_no)).setText(Constants.WeChat.getWeChatNo());
    }
}
