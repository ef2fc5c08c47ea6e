package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * One moment row: the poster, the text, the pictures or the video, place and time, then the likes
 * and comments. Its "··" edits the likes, adds random likes or adds a comment. (Lambdas only: the
 * given pieces hold the names MomentsActivity$11$N.)
 */
class MomentsActivity$11 implements EasyAdapter.IEasyAdapter<Moment> {
    final MomentsActivity this$0;

    MomentsActivity$11(MomentsActivity activity) {
        this$0 = activity;
    }

    @Override
    public void convert(EasyViewHolder holder, Moment moment, int position, Broccoli broccoli) {
        Friend owner = MomentsActivity.owner(moment.getOwnerId());
        Glide.with(this$0).load(owner.getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_head));
        holder.setText(R.id.tv_name, owner.getShowName());
        String text = "";
        ArrayList<String> pictures = new ArrayList<>();
        ImageView imgVideo = holder.getViewAsImageView(R.id.img_video);
        imgVideo.setVisibility(View.GONE);
        if (moment.getMomentType() == Moment.MomentType.Text) {
            text = new Moment.TextMoment(moment.id).getText();
        } else if (moment.getMomentType() == Moment.MomentType.Picture) {
            Moment.PictureMoment pictureMoment = new Moment.PictureMoment(moment.id);
            text = pictureMoment.getText();
            pictures = MomentsActivity.strings(pictureMoment.getImagePath());
        } else if (moment.getMomentType() == Moment.MomentType.Video) {
            Moment.VideoMoment videoMoment = new Moment.VideoMoment(moment.id);
            text = videoMoment.getText();
            // The thumbnail keeps the video's shape within 180dp.
            int width = Integer.parseInt(videoMoment.getVideoWidth());
            int height = Integer.parseInt(videoMoment.getVideoHeight());
            ViewGroup.LayoutParams params = imgVideo.getLayoutParams();
            params.width = this$0.dp2px(180) * width / Math.max(width, height);
            params.height = this$0.dp2px(180) * height / Math.max(width, height);
            imgVideo.setLayoutParams(params);
            imgVideo.setVisibility(View.VISIBLE);
            Glide.with(this$0).load(videoMoment.getVideoUrl()).into(imgVideo);
        }
        MomentsActivity.showText(holder.getViewAsTextView(R.id.tv_content), text);
        holder.setVisible(R.id.tv_content, !text.isEmpty());
        String comment = text;
        ArrayList<String> lstPictures = pictures;
        RecyclerView recyPictures = holder.getViewAsRecyclerView(R.id.recy_pictures);
        recyPictures.setLayoutManager(new GridLayoutManager(this$0, 3));
        recyPictures.setAdapter(new EasyAdapter<>(this$0, R.layout.recy_moments_image, lstPictures, (item, path, i, b) -> {
            Glide.with(this$0).load(path).into(item.getViewAsImageView(R.id.img_picture));
            item.getRootView().setOnClickListener(v -> this$0.showMomentDetail(moment, comment, lstPictures));
        }));
        holder.setVisible(R.id.recy_pictures, !pictures.isEmpty());
        holder.setText(R.id.tv_address, moment.getSharedPosition());
        holder.setVisible(R.id.tv_address, !moment.getSharedPosition().isEmpty());
        holder.setText(R.id.tv_time, TimeUtil.weChatTimeFormat(moment.getTimestamp()));
        holder.setOnClickListener(R.id.tv_more, v -> {
            BottomMenuDialog menu = new BottomMenuDialog();
            menu.setMenus(Arrays.asList("编辑点赞", "一键点赞", "评论"));
            menu.setOnMenuItemClickListener((item, which) -> {
                if (which == 0) {
                    this$0.showEditLikesDialog(holder, moment);
                } else if (which == 1) {
                    new EasyDialog(R.layout.dialog_wechat_chat_list_mul_create_chat, this$0)
                            .setOnBindDialogListener(new MomentsActivity$11$2(this, moment, holder))
                            .showDialog();
                } else {
                    this$0.startActivityForResult(MomentsCommentEditActivity.class, 1002, new MomentsActivity$11$1(this, moment, holder));
                }
            });
            menu.show(this$0.getSupportFragmentManager(), "momentMenu");
        });
        this$0.setLikeInfo(holder, moment);
        this$0.setComments(holder, moment);
    }
}
