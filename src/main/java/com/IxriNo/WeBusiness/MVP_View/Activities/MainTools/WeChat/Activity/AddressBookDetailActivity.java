/*
 * Reads the friend's id, name, head url, status and list flag from the intent and shows them. On
 * 通过验证 it writes 已添加 to that friend's record in the matching list.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend0;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.AddFriend1;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * One new friend of AddFriendActivity's lists ("before" "true" for list 0, else list 1): their head
 * and name, and 通过验证 while they wait, which adds them.
 */
public class AddressBookDetailActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_address_book_detail;
    }

    @Override
    public void initView() {
        setTitle("朋友资料");
        Intent intent = getIntent();
        // 0 when the extra is missing.
        long friendId = intent.getLongExtra("friendId", 0);
        // Any value other than the exact string true, including no value, picks list 1.
        boolean before = "true".equals(intent.getStringExtra("before"));
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("friendName"));
        // Corners are cut at 6 dp.
        Glide.with(this).load(intent.getStringExtra("friendHeadUrl")).transform(new CropCornerTransformation(this, dp2px(6)))
                .into((ImageView) findViewById(R.id.img_icon));
        TextView tvAccept = findViewById(R.id.tv_accept);
        // A friend who is already added gets no button.
        tvAccept.setVisibility("已添加".equals(intent.getStringExtra("status")) ? View.GONE : View.VISIBLE);
        tvAccept.setOnClickListener(v -> {
            if (before) {
                // Only the status field is written; the id picks the record.
                new AddFriend0(friendId).saveStatus("已添加");
            } else {
                new AddFriend1(friendId).saveStatus("已添加");
            }
            // The button is hidden after saving, so one visit can add the friend only once.
            tvAccept.setVisibility(View.GONE);
        });
    }
}
