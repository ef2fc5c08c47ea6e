/*
 * Lets the user write one comment on a moment and returns it to the caller. The commenter's head
 * picture starts as the user's own image from Constants.WeChat. Picking a friend from the address
 * book replaces both the head picture and the "from" name. Tapping the right-hand title text
 * checks that the message is not empty, then sends back the five strings and closes the screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import priv.songxusheng.easyjson.ESONArray;

/**
 * The comment editor of a moment: who comments (the user, a name typed or a friend picked), whom
 * it answers and what it says. 完成 returns RESULT_OK with "dataList" [from, to, msg, head, time].
 */
public class MomentsCommentEditActivity extends BaseActivity {
    /**
     * The only state shared by the pick callback and the finish handler. The result returns
     * whichever value was set last: the user's own image, or the head of the most recently picked
     * friend.
     */
    private String headUrl;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments_comment_edit;
    }

    @Override
    public void initView() {
        setTitle("评论");
        setRightText("完成");
        ImageView imgHead = findViewById(R.id.img_head);
        EditText edtFrom = findViewById(R.id.edt_from);
        EditText edtTo = findViewById(R.id.edt_to);
        EditText edtMsg = findViewById(R.id.edt_msg);
        headUrl = Constants.WeChat.getImage();
        Glide.with(this).load(headUrl).into(imgHead);
        // Opens SelectAddressBookActivity with "mode" set to true and request code 1001. The
        // lambda handles the result, and a cancelled pick changes nothing.
        findViewById(R.id.ll_pick).setOnClickListener(v -> startActivityForResult(SelectAddressBookActivity.class,
                BundleBuilder.create("mode", true).build(), 1001, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        // Builds the Friend from element [0][0] of the JSON array text in the
                        // "data" extra, with 0L as the fallback value.
                        Friend friend = new Friend(new ESONArray(data.getStringExtra("data")).getArrayValue(0, 0L));
                        headUrl = friend.getHeadImageUrl();
                        edtFrom.setText(friend.getShowName());
                        Glide.with(context).load(headUrl).into(imgHead);
                    }
                }));
        tvTitleRight.setOnClickListener(v -> {
            // Only the message is required. The from and to names may be empty, and an empty "to"
            // makes MomentsItemDetailActivity show the commenter's name alone.
            if (StringUtils.isEmptyT(edtMsg.getText())) {
                ToastUtils.showCenter("请输入评论内容~");
                return;
            }
            // Readers take the five values by position, so their order is part of the contract.
            // The time is taken from the clock when 完成 is tapped, not when the screen opened.
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("dataList", new ArrayList<>(Arrays.asList(edtFrom.getText().toString(),
                    edtTo.getText().toString(), edtMsg.getText().toString(), headUrl, TimeUtil.weChatTimeFormat(System.currentTimeMillis())))));
            finish();
        });
    }
}
