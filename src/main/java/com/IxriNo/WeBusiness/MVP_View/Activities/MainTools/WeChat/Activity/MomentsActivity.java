package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.StretchScrollView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Moments (朋友圈): the moments stored, newest first, each with its likes and comments, under the
 * user's cover, name and head. The camera icon opens the three new-moment editors, a row's "··"
 * edits its likes, adds random likes or a comment, a picture opens the moment full screen, and the
 * new-message pill is edited by a tap. (Its own listeners are lambdas: the given pieces hold the
 * names MomentsActivity$N.)
 */
public class MomentsActivity extends BaseActivity {
    public static MomentsActivity instance;

    ImageView imgLoading;
    ImageView imgBg;
    ImageView imgIcon;
    TextView tvName;
    ImageView imgTitleLeft;
    TextView tvTitle;
    ImageView imgTitleRight;
    ImageView imgMask;
    LinearLayout llContent;
    FrameLayout flTitleBar;
    StretchScrollView ssMain;
    ImageView imgMsg;
    TextView tvMsg;
    LinearLayout llMsg;
    TextView tvHeartHigh;
    RecyclerView recyMoments;

    /**
     * The like heads of the moment whose likes are being edited, in the order of its like names.
     */
    ESONArray arrayhead = new ESONArray();
    /**
     * The like text ("♡a、b") of the moment that random likes are added to.
     */
    String randomName = "";
    /**
     * The random names of the batch being answered, and how many answers it has had.
     */
    String randomOneKeyName = "";
    int forNum;

    private final List<Moment> lstMoments = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        instance = this;
        flTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        imgTitleLeft.setOnClickListener(v -> finish());
        imgTitleRight.setOnClickListener(v -> showNewMomentMenu());
        // The title bar turns solid and shows its title once the cover has scrolled under it.
        ssMain.getViewTreeObserver().addOnScrollChangedListener(() -> {
            boolean solid = ssMain.getScrollY() > imgBg.getHeight() - flTitleBar.getHeight();
            flTitleBar.setBackgroundColor(solid ? 0xFFEDEDED : 0);
            tvTitle.setVisibility(solid ? View.VISIBLE : View.INVISIBLE);
        });
        tvName.setText(Constants.WeChat.getNickname());
        Glide.with(this).load(Constants.WeChat.getImage()).into(imgIcon);
        recyMoments.setLayoutManager(new LinearLayoutManager(context));
        recyMoments.setNestedScrollingEnabled(false);
        recyMoments.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_moments, lstMoments, new MomentsActivity$11(this)));
        initMomentList();
    }

    /**
     * Reads the stored moments again, newest first.
     */
    public void initMomentList() {
        lstMoments.clear();
        for (long id = Moment.getHeadMoment(); id != 0; id = lstMoments.get(lstMoments.size() - 1).getPNext()) {
            lstMoments.add(new Moment(id));
        }
        Collections.sort(lstMoments);
        recyMoments.getAdapter().notifyDataSetChanged();
    }

    /**
     * The poster of a moment: the editors save Long.MAX_VALUE for the user, whose Friend id is 0.
     */
    static Friend owner(long ownerId) {
        return new Friend(ownerId == Long.MAX_VALUE ? 0 : ownerId);
    }

    /**
     * A text holding "[" and "]" may hold faces, which are drawn.
     */
    static void showText(TextView textView, String text) {
        if (text.contains("[") && text.contains("]")) {
            WeChatEmojiSpannable.make(textView, text).build();
        } else {
            textView.setText(text);
        }
    }

    static List<ESONObject> comments(Moment moment) {
        ESONArray array = new ESONArray(moment.getCommentsInfo());
        List<ESONObject> comments = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            comments.add(ESONObject.getESONObject(array.getArrayValue(i, "")));
        }
        return comments;
    }

    static ArrayList<String> strings(String jsonArray) {
        ESONArray array = new ESONArray(jsonArray);
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getArrayValue(i, ""));
        }
        return strings;
    }

    public void setLikeInfo(EasyViewHolder holder, Moment moment) {
        holder.setText(R.id.tv_likes, moment.getLikeInfo());
        holder.setVisible(R.id.tv_likes, !moment.getLikeInfo().isEmpty());
        showInteract(holder);
    }

    /**
     * One line a comment: "from：msg", or "from回复to：msg".
     */
    public void setComments(EasyViewHolder holder, Moment moment) {
        LinearLayout llComments = holder.getView(R.id.ll_comments);
        llComments.removeAllViews();
        for (ESONObject comment : comments(moment)) {
            String to = comment.getJSONValue("to", "");
            TextView tvComment = new TextView(context);
            tvComment.setTextColor(0xFF181818);
            tvComment.setText(comment.getJSONValue("from", "") + (to.isEmpty() ? "" : "回复" + to) + "：" + comment.getJSONValue("msg", ""));
            llComments.addView(tvComment);
        }
        showInteract(holder);
    }

    private static void showInteract(EasyViewHolder holder) {
        holder.setVisible(R.id.ll_interact, holder.getVisibility(R.id.tv_likes) == View.VISIBLE
                || ((ViewGroup) holder.getView(R.id.ll_comments)).getChildCount() > 0);
    }

    void showEditLikesDialog(EasyViewHolder holder, Moment moment) {
        new EasyDialog(R.layout.dialog_moments_edit_likes, context)
                .setOnBindDialogListener(new MomentsActivity$8(this, holder, moment))
                .showDialog();
    }

    /**
     * The moment full screen: its pictures, text, time, and its likes and comments for the detail
     * page behind it.
     */
    void showMomentDetail(Moment moment, String text, ArrayList<String> pictures) {
        ArrayList<String> lstHead = strings(moment.getLikeHeadInfo());
        ArrayList<String> lstFrom = new ArrayList<>(), lstTo = new ArrayList<>(), lstMsg = new ArrayList<>(),
                lstHeadUrl = new ArrayList<>(), lstTime = new ArrayList<>();
        for (ESONObject comment : comments(moment)) {
            lstFrom.add(comment.getJSONValue("from", ""));
            lstTo.add(comment.getJSONValue("to", ""));
            lstMsg.add(comment.getJSONValue("msg", ""));
            lstHeadUrl.add(comment.getJSONValue("head", ""));
            lstTime.add(comment.getJSONValue("time", ""));
        }
        startActivity(MomentsDetailActivity.class, BundleBuilder.create("comment", text)
                .put("picture", pictures)
                .put("time", TimeUtil.weChatTimeFormat(moment.getTimestamp()))
                .put("momentId", moment.id)
                .put("address", moment.getSharedPosition())
                .put("ownerId", moment.getOwnerId())
                .put("platForm", moment.getSharedPlatform())
                .put("head", lstHead)
                .put("headNum", lstHead.size())
                .put("from", lstFrom)
                .put("to", lstTo)
                .put("msg", lstMsg)
                .put("headUrl", lstHeadUrl)
                .put("commentTime", lstTime)
                .put("commentNum", lstFrom.size())
                .build());
    }

    void showNewMomentMenu() {
        BottomMenuDialog menu = new BottomMenuDialog();
        menu.setMenus(Arrays.asList("文本动态", "图片动态", "视频动态"));
        menu.setOnMenuItemClickListener(new MomentsActivity$12(this));
        menu.show(getSupportFragmentManager(), "newMoment");
    }

    public void showEditNewMomentDialog() {
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new MomentsActivity$13(this))
                .showDialog();
    }

    /**
     * The pill above the moments: the head of whoever wrote last and "n条新消息".
     */
    void showNewMessage(String headUrl, String count) {
        Glide.with(this).load(headUrl).into(imgMsg);
        tvMsg.setText(count + "条新消息");
    }
}
