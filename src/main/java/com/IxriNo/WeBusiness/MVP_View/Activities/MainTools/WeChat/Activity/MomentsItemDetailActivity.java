/*
 * Shows a single moment read only from intent extras: the poster, text, place, time, a grid of
 * pictures, a grid of liker heads and a comment list. The poster is looked up through
 * MomentsActivity.owner by the "ownerId" extra. showImages builds both image grids, with 3 columns
 * for pictures and 6 for heads. Comments come as parallel string lists, and the "from" list sets
 * how many rows there are.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 详情: one moment as its page shows it, its poster, text, pictures, place and time, the heads
 * of those who liked it and its comments, all from the extras MomentsDetailActivity hands on.
 */
public class MomentsItemDetailActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments_item_detail;
    }

    @Override
    public void initView() {
        setTitle("详情");
        Intent intent = getIntent();
        // Falls back to id 0 when the intent carries no "ownerId".
        Friend owner = MomentsActivity.owner(intent.getLongExtra("ownerId", 0));
        Glide.with(this).load(owner.getHeadImageUrl()).into((ImageView) findViewById(R.id.img_head));
        ((TextView) findViewById(R.id.tv_name)).setText(owner.getShowName());
        MomentsActivity.showText(findViewById(R.id.tv_content), intent.getStringExtra("comment"));
        ((TextView) findViewById(R.id.tv_address)).setText(intent.getStringExtra("address"));
        ((TextView) findViewById(R.id.tv_time)).setText(intent.getStringExtra("time"));
        showImages(R.id.recy_pictures, intent.getStringArrayListExtra("picture"), 3);
        showImages(R.id.recy_likes, intent.getStringArrayListExtra("head"), 6);
        // These four lists are parallel to "from". Row i reads index i from each one, so each must
        // be at least as long as "from", and none may be missing.
        List<String> lstTo = intent.getStringArrayListExtra("to");
        List<String> lstMsg = intent.getStringArrayListExtra("msg");
        List<String> lstHeadUrl = intent.getStringArrayListExtra("headUrl");
        List<String> lstTime = intent.getStringArrayListExtra("commentTime");
        RecyclerView recyComments = findViewById(R.id.recy_comments);
        recyComments.setLayoutManager(new LinearLayoutManager(context));
        // Since the adapter's data is the "from" list, its size is the number of comment rows.
        recyComments.setAdapter(new EasyAdapter<>(context, R.layout.recy_moments_comment, intent.getStringArrayListExtra("from"), (holder, from, i, broccoli) -> {
            Glide.with(context).load(lstHeadUrl.get(i)).into(holder.getViewAsImageView(R.id.img_head));
            // An empty "to" shows only the commenter. Otherwise the two names are joined, so from
            // "Tom" and to "Amy" gives "Tom回复Amy".
            holder.setText(R.id.tv_name, lstTo.get(i).isEmpty() ? from : from + "回复" + lstTo.get(i));
            MomentsActivity.showText(holder.getViewAsTextView(R.id.tv_msg), lstMsg.get(i));
            holder.setText(R.id.tv_time, lstTime.get(i));
        }));
    }

    /**
     * Puts each URL into its own recy_moments_image cell. The cells flow row by row into a grid
     * that is columns wide, so 7 URLs across 3 columns fill three rows, and the last row holds one
     * image.
     */
    private void showImages(int recyId, List<String> urls, int columns) {
        RecyclerView recyImages = findViewById(recyId);
        recyImages.setLayoutManager(new GridLayoutManager(context, columns));
        recyImages.setAdapter(new EasyAdapter<>(context, R.layout.recy_moments_image, urls,
                (holder, url, i, broccoli) -> Glide.with(context).load(url).into(holder.getViewAsImageView(R.id.img_picture))));
    }
}
