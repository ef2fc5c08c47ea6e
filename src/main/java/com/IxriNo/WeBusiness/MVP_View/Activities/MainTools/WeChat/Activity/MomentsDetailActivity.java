/*
 * Shows one moment in full screen: its text, a swipeable picture pager, its time, and its like and
 * comment counts, all read from the launching intent's extras. initView() copies the extras into
 * public fields and then fills the bound views, so the views must already be bound when it runs.
 * Tapping a picture shows or hides the title bar and bottom bar together. Tapping the bottom bar
 * sends the same fields, under the same keys, to MomentsItemDetailActivity, and the back icon
 * closes the screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MomentsDetailActivity extends BaseActivity {
    /**
     * Starts every list empty. initView() replaces each one with its intent extra, which is null
     * if that extra was not supplied.
     */
    public MomentsDetailActivity() {
        imgPic = new ArrayList();
        lstHead = new ArrayList();
        lstFrom = new ArrayList();
        lstTo = new ArrayList();
        lstMsg = new ArrayList();
        lstHeadUrl = new ArrayList();
        lstTime = new ArrayList();
    }

    @Override
    public void initView() {
        comment = getIntent().getStringExtra("comment");
        imgPic = getIntent().getParcelableArrayListExtra("picture");
        time = getIntent().getStringExtra("time");
        // A missing momentId or ownerId reads as 0, and missing counts also read as 0 below.
        momentId = getIntent().getLongExtra("momentId", 0L);
        address = getIntent().getStringExtra("address");
        ownerId = getIntent().getLongExtra("ownerId", 0L);
        platForm = getIntent().getStringExtra("platForm");
        lstHead = getIntent().getParcelableArrayListExtra("head");
        headNum = getIntent().getIntExtra("headNum", 0);
        lstFrom = getIntent().getParcelableArrayListExtra("from");
        lstTo = getIntent().getParcelableArrayListExtra("to");
        lstMsg = getIntent().getParcelableArrayListExtra("msg");
        lstTime = getIntent().getParcelableArrayListExtra("commentTime");
        lstHeadUrl = getIntent().getParcelableArrayListExtra("headUrl");
        commentsNum = getIntent().getIntExtra("commentNum", 0);
        // Only text containing both '[' and ']' goes through the emoji spannable. For example, "hi
        // [Smile]" takes this branch, while "hi" or a null comment is set as plain text.
        if (!TextUtils.isEmpty(comment) && comment.contains("[") && comment.contains("]")) {
            WeChatEmojiSpannable.make(tvMomentsComment, comment).build();
        } else {
            tvMomentsComment.setText(comment);
        }
        tvMomentsLeft.setText(time);
        // Each element of imgPic becomes one full-size page. The element is passed to Glide as-is,
        // so it must be something Glide can load.
        vpMomentsPic.setAdapter(new EasyAdapter<>(context, R.layout.activity_moments_pic_big, imgPic, new EasyAdapter.IEasyAdapter() {
            @Override
            public void convert(EasyViewHolder easyViewHolder, Object o, int i, Broccoli broccoli) {
                Glide.with(context).load(o).into(easyViewHolder.getViewAsImageView(R.id.img_moments_pic));
                // Decides from the title bar alone and sets both bars to match it, so the two bars
                // always change visibility together.
                easyViewHolder.setOnClickListener(R.id.img_moments_pic, view -> {
                    if (clMomentTitleBar.getVisibility() == View.VISIBLE){
                        clMomentTitleBar.setVisibility(View.GONE);
                        llbottom.setVisibility(View.GONE);
                    }else{
                        clMomentTitleBar.setVisibility(View.VISIBLE);
                        llbottom.setVisibility(View.VISIBLE);
                    }
                });
            }
        }));
        // A count of zero, which is also the value when the extra is missing, hides the label
        // instead of showing "0".
        if (headNum > 0) {
            tvMomentPraiseNum.setVisibility(View.VISIBLE);
            tvMomentPraiseNum.setText(String.valueOf(headNum));
        } else {
            tvMomentPraiseNum.setVisibility(View.GONE);
        }
        // Same rule for comments. For example, commentNum 3 shows "3", and 0 hides the label.
        if (commentsNum > 0) {
            tvMomentsCommentNum.setVisibility(View.VISIBLE);
            tvMomentsCommentNum.setText(String.valueOf(commentsNum));
        } else {
            tvMomentsCommentNum.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments_detail;
    }

    /**
     * Handles two taps: the back icon and the bottom comment or like bar.
     */
    @OnClick({R.id.img_moments_left, R.id.ll_moments_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_moments_left:
                finish();
                break;
            case R.id.ll_moments_bottom:
                // The keys match the ones read in initView(), including "commentTime" for lstTime
                // and "commentNum" for commentsNum, so the next screen can read the extras the
                // same way.
                BundleBuilder builder = BundleBuilder.create("comment", comment);
                builder.put("picture", imgPic);
                builder.put("time", time);
                builder.put("momentId", momentId);
                builder.put("address", address);
                builder.put("ownerId", ownerId);
                builder.put("platForm", platForm);
                builder.put("head", lstHead);
                builder.put("headNum", headNum);
                builder.put("from", lstFrom);
                builder.put("to", lstTo);
                builder.put("msg", lstMsg);
                builder.put("headUrl", lstHeadUrl);
                builder.put("commentTime", lstTime);
                builder.put("commentNum", commentsNum);
                // Starts the detail screen with request code 1001. The callback is empty, so
                // whatever that screen returns does not change this one.
                startActivityForResult(MomentsItemDetailActivity.class, builder.build(), 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {

                    }
                });
                break;
        }
    }

    /**
     * Values copied from the intent in initView(), kept so that onViewClicked() can send them on
     * unchanged.
     */
    public ArrayList imgPic;
    public String address;
    public long ownerId;
    public String time;
    public long momentId;
    public String platForm;
    public int headNum;
    public int commentsNum;
    public String comment;
    public ArrayList lstHead;
    public ArrayList lstFrom;
    public ArrayList lstTo;
    public ArrayList lstMsg;
    public ArrayList lstHeadUrl;
    public ArrayList lstTime;

    /**
     * Views bound by id from activity_moments_detail. initView() writes to them directly and does
     * not check for null.
     */
    @BindView(R.id.img_moments_left)
    ImageView imgMomentsLeft;
    @BindView(R.id.tv_left)
    TextView tvMomentsLeft;
    @BindView(R.id.tv_moments_comment)
    TextView tvMomentsComment;
    @BindView(R.id.vp_moments_picture)
    ViewPager2 vpMomentsPic;
    @BindView(R.id.ll_moments_bottom)
    LinearLayout llbottom;
    @BindView(R.id.tv_moment_praise_num)
    TextView tvMomentPraiseNum;
    @BindView(R.id.tv_moments_comment_num)
    TextView tvMomentsCommentNum;
    @BindView(R.id.cl_title_bar)
    ConstraintLayout clMomentTitleBar;

}
