/*
 * Builds a Moments page from moments kept in a linked store. initMomentList walks that chain from
 * its head into the adapter's list and sorts it, and MomentRow binds each moment into a row. Row
 * actions open dialogs and child screens whose callbacks write likes or comments back to the
 * Moment, then rebind only that row through setLikeInfo and setComments. The fields arrayhead,
 * randomName, randomOneKeyName and forNum carry state from a dialog to its later callbacks, and
 * each new like edit or random-like batch resets them. A moment made in any editor triggers a full
 * reload of the list.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Util.TimeUtil;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.StretchScrollView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Moments (朋友圈): the moments stored, newest first, each with its likes and comments, under the
 * user's cover, name and head. The camera icon opens the three new-moment editors, a row's "··"
 * edits its likes, adds random likes or a comment, a picture opens the moment full screen, and the
 * new-message pill is edited by a tap.
 */
public class MomentsActivity extends BaseActivity {
    /**
     * Set in initView to the most recently created instance, which gives other code a static way
     * to reach it. Nothing in this class clears it.
     */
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
    /**
     * Reset to 0 when a random-like batch starts, and again once the number typed has been
     * reached.
     */
    int forNum;

    /**
     * The adapter keeps this same list, so it is refilled in place rather than replaced. A new
     * list would leave the adapter bound to the old one.
     */
    private final List<Moment> lstMoments = new ArrayList<>();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments;
    }

    /**
     * This screen draws its own bar in flTitleBar, so it reports that it has no standard title
     * bar.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        instance = this;
        // Top padding equal to the status bar height keeps the bar's icons below the status bar.
        flTitleBar.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        imgTitleLeft.setOnClickListener(v -> finish());
        imgTitleRight.setOnClickListener(v -> showNewMomentMenu());
        // The title bar turns solid and shows its title once the cover has scrolled under it.
        ssMain.getViewTreeObserver().addOnScrollChangedListener(() -> {
            // For example, with a 900px cover and a 200px bar, the bar turns solid once the scroll
            // passes 700px, which is when the cover's bottom edge reaches the bar's bottom edge.
            boolean solid = ssMain.getScrollY() > imgBg.getHeight() - flTitleBar.getHeight();
            flTitleBar.setBackgroundColor(solid ? 0xFFEDEDED : Color.TRANSPARENT);
            tvTitle.setVisibility(solid ? View.VISIBLE : View.INVISIBLE);
        });
        tvName.setText(Constants.WeChat.getNickname());
        Glide.with(this).load(Constants.WeChat.getImage()).into(imgIcon);
        recyMoments.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off, so the list moves with the outer StretchScrollView instead of
        // scrolling on its own.
        recyMoments.setNestedScrollingEnabled(false);
        // One MomentRow binder serves every row. It reaches back to this activity to open dialogs
        // and child screens.
        recyMoments.setAdapter(new EasyAdapter<>(context, R.layout.recy_a_moments, lstMoments, new MomentRow(this)));
        initMomentList();
    }

    /**
     * Reads the stored moments again, newest first.
     */
    public void initMomentList() {
        lstMoments.clear();
        // Follows each moment's next id until it reaches 0. On an empty store the list stays
        // empty, and the adapter is still told to refresh.
        for (long id = Moment.getHeadMoment(); id != 0; id = lstMoments.get(lstMoments.size() - 1).getPNext()) {
            lstMoments.add(new Moment(id));
        }
        // The order shown comes from Moment's own comparison, not from the order of the chain.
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
        // Both brackets must appear somewhere, in any order, before the emoji builder is used; any
        // other text is set as it is.
        if (text.contains("[") && text.contains("]")) {
            WeChatEmojiSpannable.make(textView, text).build();
        } else {
            textView.setText(text);
        }
    }

    /**
     * Parses the moment's stored JSON comment array into one object per entry, in stored order. An
     * empty array gives an empty list.
     */
    static List<ESONObject> comments(Moment moment) {
        ESONArray array = new ESONArray(moment.getCommentsInfo());
        List<ESONObject> comments = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            comments.add(ESONObject.getESONObject(array.getArrayValue(i, "")));
        }
        return comments;
    }

    /**
     * Reads a JSON array of strings, such as picture paths or like heads, into a list in the same
     * order. It is used both for binding rows and for the detail screen's extras.
     */
    static ArrayList<String> strings(String jsonArray) {
        ESONArray array = new ESONArray(jsonArray);
        ArrayList<String> strings = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            strings.add(array.getArrayValue(i, ""));
        }
        return strings;
    }

    /**
     * The likes text is shown exactly as stored and is hidden when empty. The interact block is
     * then checked again, because its visibility depends on both likes and comments.
     */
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
        // Holders are reused across rows, so the old comment lines are removed first. Without this
        // step, comments from earlier binds would pile up.
        llComments.removeAllViews();
        for (ESONObject comment : comments(moment)) {
            String to = comment.getJSONValue("to", "");
            TextView tvComment = new TextView(context);
            tvComment.setTextColor(0xFF181818);
            // For example, from A, to B and msg "hi" give "A回复B：hi"; with no "to" the line is
            // "A：hi".
            tvComment.setText(comment.getJSONValue("from", "") + (to.isEmpty() ? "" : "回复" + to) + "：" + comment.getJSONValue("msg", ""));
            llComments.addView(tvComment);
        }
        showInteract(holder);
    }

    /**
     * Shows the likes-and-comments block when the likes text is visible or at least one comment
     * line exists. It therefore has to run after those views are set, which is what setLikeInfo
     * and setComments both do.
     */
    private static void showInteract(EasyViewHolder holder) {
        holder.setVisible(R.id.ll_interact, holder.getVisibility(R.id.tv_likes) == View.VISIBLE
                || ((ViewGroup) holder.getView(R.id.ll_comments)).getChildCount() > 0);
    }

    /**
     * A new EditLikesDialog is built for this row's holder and moment every time.
     */
    void showEditLikesDialog(EasyViewHolder holder, Moment moment) {
        new EasyDialog(R.layout.dialog_moments_edit_likes, context)
                .setOnBindDialogListener(new EditLikesDialog(this, holder, moment))
                .showDialog();
    }

    /**
     * The moment full screen: its pictures, text, time, and its likes and comments for the detail
     * page behind it.
     */
    void showMomentDetail(Moment moment, String text, ArrayList<String> pictures) {
        // The detail screen gets parallel lists: the n-th entries of from, to, msg, headUrl and
        // commentTime all describe the same comment. The counts headNum and commentNum are sent
        // alongside them.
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
        // The time is sent already formatted for display, and the owner id is sent raw, so
        // Long.MAX_VALUE still marks the user.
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

    /**
     * Positions 0, 1 and 2 of this menu are mapped to the text, picture and video editors in
     * NewMomentMenu, so the label order has to match that mapping.
     */
    void showNewMomentMenu() {
        BottomMenuDialog menu = new BottomMenuDialog();
        menu.setMenus(Arrays.asList("文本动态", "图片动态", "视频动态"));
        menu.setOnMenuItemClickListener(new NewMomentMenu(this));
        menu.show(getSupportFragmentManager(), "newMoment");
    }

    public void showEditNewMomentDialog() {
        // Reuses the create-chat layout; NewMessageDialog hides the fields it does not need.
        new EasyDialog(R.layout.dialog_wechat_create_chat, context)
                .setOnBindDialogListener(new NewMessageDialog(this))
                .showDialog();
    }

    /**
     * The pill above the moments: the head of whoever wrote last and "n条新消息".
     */
    void showNewMessage(String headUrl, String count) {
        // Updates only the pill's image and text. The count appears as typed, so "3" shows as
        // "3条新消息".
        Glide.with(this).load(headUrl).into(imgMsg);
        tvMsg.setText(count + "条新消息");
    }

    /**
     * 编辑点赞: the like names, typed or picked from the friends (whose heads go with them), saved as
     * "♡a、b"; empty names remove the likes.
     */
    static class EditLikesDialog implements EasyDialog.OnBindDialogListener {
        final MomentsActivity activity;
        final EasyViewHolder holder;
        final Moment moment;

        EditLikesDialog(MomentsActivity activity, EasyViewHolder holder, Moment moment) {
            this.activity = activity;
            this.holder = holder;
            this.moment = moment;
        }

        @Override
        public void onBindDialog(EasyDialogHolder dialog) {
            ClearEditTextView edtLikes = dialog.getView(R.id.edt_likes);
            // Stored likes begin with "♡", which is removed for editing and added back on save.
            // For example, "♡A、B" is edited as "A、B".
            edtLikes.setText(moment.getLikeInfo().replaceFirst("^♡", ""));
            // arrayhead starts from the stored heads, so confirming without picking anyone keeps
            // them. Picking friends replaces them.
            activity.arrayhead = new ESONArray(moment.getLikeHeadInfo());
            // Request code 1001 routes the selector's result to LikeFriendsPicked, which fills
            // both this field and arrayhead.
            dialog.setOnClickListener(R.id.tv_select, v -> activity.startActivityForResult(SelectAddressBookActivity.class, 1001, new LikeFriendsPicked(this, edtLikes)));
            dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
            dialog.setOnClickListener(R.id.tv_confirm, v -> {
                String names = edtLikes.getText().toString().trim();
                // Names that are empty or only spaces clear the likes text and set the heads to
                // "[]". Otherwise the heads saved are whatever arrayhead holds: the stored ones,
                // or the picked friends' heads if the selector was used.
                moment.saveLikeInfo(names.isEmpty() ? "" : "♡" + names);
                moment.saveLikeHeadInfo(names.isEmpty() ? "[]" : activity.arrayhead.toString());
                // Rebinds only this row's likes and the interact block; the list itself is not
                // reloaded.
                activity.setLikeInfo(holder, moment);
                dialog.dismissDialog();
            });
        }
    }

    /**
     * Turns the friends picked in the selector into a "、"-joined name list in edtLikes and their head
     * URLs into arrayhead.
     */
    static class LikeFriendsPicked implements BaseActivity.OnActivityResultItemCallBack {

        final EditLikesDialog outer;
        final ClearEditTextView edtLikes;

        LikeFriendsPicked(EditLikesDialog parent, ClearEditTextView edtLikes) {
            outer = parent;
            this.edtLikes = edtLikes;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            // Any other result, such as a cancel, leaves both the text field and arrayhead
            // untouched.
            if (resultCode == RESULT_OK) {
                // The "data" extra is read as a JSON array of friend ids, and an id that cannot be
                // read as a number becomes 0.
                ESONArray array=new ESONArray(data.getStringExtra("data"));
                String strName = "";
                // The picked friends replace the names and the heads alike, in the same order, so the
                // n-th name matches the n-th head URL.
                outer.activity.arrayhead = new ESONArray();
                // For example, if friends X and Y are picked, the text becomes "X、Y" and arrayhead
                // becomes [X's head, Y's head].
                for (int n = 0; n < array.length(); n++) {
                    long fromId = array.getArrayValue(n, Long.valueOf(0L)).longValue();
                    Friend friend = new Friend(fromId);
                    if (strName.length() > 0) {
                        strName = strName + "、";
                    }
                    strName = strName + friend.getShowName();
                    outer.activity.arrayhead.putValue(friend.getHeadImageUrl());
                }
                // Only the text field changes here; nothing is saved until the dialog is
                // confirmed.
                edtLikes.setText(strName);
            }
        }
    }

    /**
     * One moment row: the poster, the text, the pictures or the video, place and time, then the likes
     * and comments. Its "··" edits the likes, adds random likes or adds a comment.
     */
    static class MomentRow implements EasyAdapter.IEasyAdapter<Moment> {
        final MomentsActivity activity;

        MomentRow(MomentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void convert(EasyViewHolder holder, Moment moment, int position, Broccoli broccoli) {
            Friend owner = MomentsActivity.owner(moment.getOwnerId());
            Glide.with(activity).load(owner.getHeadImageUrl()).into(holder.getViewAsImageView(R.id.img_head));
            holder.setText(R.id.tv_name, owner.getShowName());
            String text = "";
            ArrayList<String> pictures = new ArrayList<>();
            ImageView imgVideo = holder.getViewAsImageView(R.id.img_video);
            // The video view is hidden first so that a holder reused from a video moment does not
            // keep showing its thumbnail.
            imgVideo.setVisibility(View.GONE);
            // Each type is read through a subtype view that uses the same id. A type outside these
            // three leaves the text empty and the picture list empty.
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
                // The longer side becomes 180dp and the shorter side is scaled with integer
                // division. For example, if dp2px(180) is 540px, a 1920×1080 video gets 540×303
                // px.
                params.width = activity.dp2px(180) * width / Math.max(width, height);
                params.height = activity.dp2px(180) * height / Math.max(width, height);
                imgVideo.setLayoutParams(params);
                imgVideo.setVisibility(View.VISIBLE);
                Glide.with(activity).load(videoMoment.getVideoUrl()).into(imgVideo);
            }
            MomentsActivity.showText(holder.getViewAsTextView(R.id.tv_content), text);
            holder.setVisible(R.id.tv_content, !text.isEmpty());
            // These copies are effectively final, which lets the picture lambdas below capture
            // them.
            String comment = text;
            ArrayList<String> lstPictures = pictures;
            RecyclerView recyPictures = holder.getViewAsRecyclerView(R.id.recy_pictures);
            // Every bind sets a new three-column grid and a new adapter over this row's pictures.
            recyPictures.setLayoutManager(new GridLayoutManager(activity, 3));
            recyPictures.setAdapter(new EasyAdapter<>(activity, R.layout.recy_moments_image, lstPictures, (item, path, i, b) -> {
                Glide.with(activity).load(path).into(item.getViewAsImageView(R.id.img_picture));
                // Tapping any picture opens the detail screen with the whole picture list and the
                // moment's text.
                item.getRootView().setOnClickListener(v -> activity.showMomentDetail(moment, comment, lstPictures));
            }));
            holder.setVisible(R.id.recy_pictures, !pictures.isEmpty());
            holder.setText(R.id.tv_address, moment.getSharedPosition());
            holder.setVisible(R.id.tv_address, !moment.getSharedPosition().isEmpty());
            holder.setText(R.id.tv_time, TimeUtil.weChatTimeFormat(moment.getTimestamp()));
            // In the "··" menu, 0 edits the likes, 1 asks for a random-like count, and any other
            // position opens the comment editor under request 1002.
            holder.setOnClickListener(R.id.tv_more, v -> {
                BottomMenuDialog menu = new BottomMenuDialog();
                menu.setMenus(Arrays.asList("编辑点赞", "一键点赞", "评论"));
                menu.setOnMenuItemClickListener((item, which) -> {
                    if (which == 0) {
                        activity.showEditLikesDialog(holder, moment);
                    } else if (which == 1) {
                        new EasyDialog(R.layout.dialog_wechat_chat_list_mul_create_chat, activity)
                                .setOnBindDialogListener(new RandomLikesDialog(this, moment, holder))
                                .showDialog();
                    } else {
                        activity.startActivityForResult(MomentsCommentEditActivity.class, 1002, new CommentWritten(this, moment, holder));
                    }
                });
                menu.show(activity.getSupportFragmentManager(), "momentMenu");
            });
            // Likes are bound before comments, so by the end the interact block's visibility
            // reflects both.
            activity.setLikeInfo(holder, moment);
            activity.setComments(holder, moment);
        }
    }

    static class CommentWritten implements BaseActivity.OnActivityResultItemCallBack {

        final MomentRow outer;
        final Moment moment;
        final EasyViewHolder holder;

        CommentWritten(MomentRow parent, Moment moment, EasyViewHolder holder) {
            outer = parent;
            this.moment = moment;
            this.holder = holder;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                // The editor's result list is read at positions 0 to 4. An empty first entry is
                // replaced by the user's nickname, and positions 1 to 4 are passed on in order.
                List datalist = data.getStringArrayListExtra("dataList");
                moment.addNewComment(StringUtils.isEmptyT((CharSequence)datalist.get(0)) ? Constants.WeChat.getNickname() : (String)datalist.get(0), (String)datalist.get(1), (String)datalist.get(2), (String)datalist.get(3), (String)datalist.get(4));
                // Only this row's comment lines and interact block are rebuilt.
                outer.activity.setComments(holder, moment);
            }
        }
    }

    /**
     * 一键点赞: asks how many random users like the moment.
     */
    static class RandomLikesDialog implements EasyDialog.OnBindDialogListener {
        final MomentRow row;
        final Moment moment;
        final EasyViewHolder holder;

        RandomLikesDialog(MomentRow parent, Moment moment, EasyViewHolder holder) {
            row = parent;
            this.moment = moment;
            this.holder = holder;
        }

        @Override
        public void onBindDialog(EasyDialogHolder dialog) {
            // Reuses a single-field dialog layout, with a new title and a hint asking for a count.
            dialog.setText(R.id.tv_title, "一键点赞");
            EditText edtNum = dialog.getView(R.id.edt_text);
            edtNum.setHint("点赞人数");
            dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
            dialog.setOnClickListener(R.id.tv_confirm, new RandomLikesConfirm(this, dialog, edtNum, moment, holder));
        }
    }

    /**
     * Asks for the number of random users typed; their names and heads follow the moment's likes.
     */
    static class RandomLikesConfirm implements View.OnClickListener {
        final RandomLikesDialog likesDialog;
        final EasyDialogHolder dialog;
        final EditText edtNum;
        final Moment moment;
        final EasyViewHolder holder;

        RandomLikesConfirm(RandomLikesDialog parent, EasyDialogHolder dialog, EditText edtNum, Moment moment, EasyViewHolder holder) {
            likesDialog = parent;
            this.dialog = dialog;
            this.edtNum = edtNum;
            this.moment = moment;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            // Input that is empty or not a number shows a toast and returns, which keeps the
            // dialog open.
            int number;
            try {
                number = Integer.parseInt(edtNum.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showCenter("请输入点赞人数~");
                return;
            }
            // Each answer arrives in its own callback, so the batch state is kept on the activity.
            // The current likes text and heads are recorded, and the name buffer and counter are
            // reset.
            MomentsActivity activity = likesDialog.row.activity;
            activity.randomName = moment.getLikeInfo();
            activity.arrayhead = new ESONArray(moment.getLikeHeadInfo());
            activity.randomOneKeyName = "";
            activity.forNum = 0;
            // All answers in this batch share one heads array, which fills in the order the
            // answers arrive.
            ESONArray arrayOneKeyhead = new ESONArray();
            // One request is sent per like. A count of 0 or less sends none, so nothing is saved.
            for (int i = 0; i < number; i++) {
                ApiProvider.getInstance().getRandomUserInfo(new RandomLikeAnswer(this, arrayOneKeyhead, edtNum, moment, holder));
            }
            // The dialog closes at once, and the answers come in later.
            dialog.dismissDialog();
        }
    }

    static class RandomLikeAnswer implements EasyListener {

        final RandomLikesConfirm outer;
        final ESONArray arrayOneKeyhead;
        final EditText edtNum;
        final Moment moment;
        final EasyViewHolder holder;

        RandomLikeAnswer(RandomLikesConfirm parent, ESONArray arrayOneKeyhead, EditText edtNum, Moment moment, EasyViewHolder holder) {
            outer = parent;
            this.arrayOneKeyhead = arrayOneKeyhead;
            this.edtNum = edtNum;
            this.moment = moment;
            this.holder = holder;
        }

        public void onSuccess(int code, Object response) {
            // Takes the first entry of the response's "data" array, with name and head falling
            // back to "" when missing.
            ESONObject responseObject = ESONObject.getESONObject(response);
            JSONArray randomdata = responseObject.getJSONValue("data", new JSONArray());
            ESONObject randomObject = ESONObject.getESONObject(ESONArray.getESONArray(randomdata).getArrayValue(0, new JSONObject()));
            arrayOneKeyhead.putValue(randomObject.getJSONValue("head", ""));
            // Names are joined with "、", which is added before every name except the first.
            if (outer.likesDialog.row.activity.randomOneKeyName.length() > 0) {
                MomentsActivity activity = outer.likesDialog.row.activity;
                activity.randomOneKeyName = activity.randomOneKeyName + "、";
            }
            MomentsActivity activity = outer.likesDialog.row.activity;
            activity.randomOneKeyName = activity.randomOneKeyName + randomObject.getJSONValue("name", "");
            outer.likesDialog.row.activity.forNum++;
            // Only the answer that brings the counter up to the typed count saves. The count is
            // parsed again from the field, which still holds the typed text after the dialog
            // closes.
            if (outer.likesDialog.row.activity.forNum == Integer.valueOf(edtNum.getText().toString()).intValue()) {
                // With no earlier likes, the batch becomes the whole likes text, so names P and Q
                // give "♡P、Q". Otherwise the batch is appended: "♡A" becomes "♡A、P、Q", and the new
                // heads follow the old ones in the same order.
                if (outer.likesDialog.row.activity.randomName.length() == 0) {
                    moment.saveLikeInfo(String.format("♡%s", new Object[]{
                            outer.likesDialog.row.activity.randomOneKeyName.trim()
                    }));
                    moment.saveLikeHeadInfo(arrayOneKeyhead.toString());
                    outer.likesDialog.row.activity.setLikeInfo(holder, moment);
                    outer.likesDialog.row.activity.forNum = 0;
                    outer.likesDialog.row.activity.randomOneKeyName = "";
                } else {
                    for (int n = 0; n < arrayOneKeyhead.length(); n++) {
                        try {
                            outer.likesDialog.row.activity.arrayhead.putValue(arrayOneKeyhead.get(n));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    moment.saveLikeInfo(outer.likesDialog.row.activity.randomName + "、" + outer.likesDialog.row.activity.randomOneKeyName.trim());
                    moment.saveLikeHeadInfo(outer.likesDialog.row.activity.arrayhead.toString());
                    outer.likesDialog.row.activity.setLikeInfo(holder, moment);
                    outer.likesDialog.row.activity.forNum = 0;
                    outer.likesDialog.row.activity.randomOneKeyName = "";
                }
            }
        }
    }

    /**
     * The new-moment menu: a text, a picture or a video moment, each in its editor; the list is read
     * again when one was made.
     */
    static class NewMomentMenu implements BottomMenuDialog.OnMenuItemClickListener {
        final MomentsActivity activity;

        NewMomentMenu(MomentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onMenuItemClick(String menuTag, int position) {
            // Text and picture moments both open MomentsTextEditActivity with no extras here; only
            // the request code and the callback differ.
            if (position == 0) {
                activity.startActivityForResult(MomentsTextEditActivity.class, 1003, new TextMomentMade(this));
            } else if (position == 1) {
                activity.startActivityForResult(MomentsTextEditActivity.class, 1004, new PictureMomentMade(this));
            } else {
                activity.startActivityForResult(MomentsVideoEditActivity.class, 1005, new VideoMomentMade(this));
            }
        }
    }

    static class TextMomentMade implements BaseActivity.OnActivityResultItemCallBack {

        final NewMomentMenu outer;

        TextMomentMade(NewMomentMenu parent) {
            outer = parent;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            // Any result other than OK leaves the list as it is.
            if (resultCode == RESULT_OK) {
                outer.activity.initMomentList();
            }
        }
    }

    static class PictureMomentMade implements BaseActivity.OnActivityResultItemCallBack {

        final NewMomentMenu outer;

        PictureMomentMade(NewMomentMenu parent) {
            outer = parent;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            // Reloads the whole list from the store, so the new moment takes the place Moment's
            // ordering gives it.
            if (resultCode == RESULT_OK) {
                outer.activity.initMomentList();
            }
        }
    }

    static class VideoMomentMade implements BaseActivity.OnActivityResultItemCallBack {

        final NewMomentMenu outer;

        VideoMomentMade(NewMomentMenu parent) {
            outer = parent;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            // Same reload as for text and picture moments; the video editor's result data is not
            // read.
            if (resultCode == RESULT_OK) {
                outer.activity.initMomentList();
            }
        }
    }

    /**
     * 新消息: the pill's head, a random user's or a friend's, and its number of messages.
     */
    static class NewMessageDialog implements EasyDialog.OnBindDialogListener {
        final MomentsActivity activity;
        /**
         * Holds the chosen head. It is set by the random-user or friend callback and checked on
         * confirm.
         */
        String imgUrl = "";

        NewMessageDialog(MomentsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onBindDialog(EasyDialogHolder dialog) {
            dialog.setText(R.id.tv_title, "新消息");
            // The reused layout's official-account image and group-name field are hidden because
            // this dialog does not use them.
            dialog.setVisibility(R.id.img_official, View.GONE);
            dialog.setVisibility(R.id.edt_group_name, View.GONE);
            // The img_local view serves as a button whose text is set to 选择好友.
            dialog.setText(R.id.img_local, "选择好友");
            ImageView imgIcon = dialog.getView(R.id.img_icon);
            EditText edtNumber = dialog.getView(R.id.edt_number);
            edtNumber.setHint("消息条数");
            dialog.setOnClickListener(R.id.img_net, v -> ApiProvider.getInstance().getRandomUserInfo(new NewMessageRandomHead(this, imgIcon)));
            // The selector is opened with "mode" set to true, and request 1006 routes its result
            // to NewMessageFriendPicked.
            dialog.setOnClickListener(R.id.img_local, v -> activity.startActivityForResult(SelectAddressBookActivity.class,
                    BundleBuilder.create("mode", true).build(), 1006, new NewMessageFriendPicked(this, imgIcon)));
            dialog.setOnClickListener(R.id.tv_cancel, v -> dialog.dismissDialog());
            dialog.setOnClickListener(R.id.tv_confirm, v -> {
                // A head must be chosen and a count entered; if either is missing, a toast is
                // shown and the dialog stays open. Any non-empty text is accepted as the count.
                if (StringUtils.isEmptyT(imgUrl)) {
                    ToastUtils.showCenter("请选择头像~");
                    return;
                }
                if (StringUtils.isEmptyT(edtNumber.getText())) {
                    ToastUtils.showCenter("请输入消息条数~");
                    return;
                }
                activity.showNewMessage(imgUrl, edtNumber.getText().toString());
                dialog.dismissDialog();
            });
        }
    }

    static class NewMessageFriendPicked implements BaseActivity.OnActivityResultItemCallBack {

        final NewMessageDialog outer;
        final ImageView imgIcon;

        NewMessageFriendPicked(NewMessageDialog parent, ImageView imgIcon) {
            outer = parent;
            this.imgIcon = imgIcon;
        }

        public void OnActivityRequestResult(int resultCode, Intent data) {
            if (resultCode == RESULT_OK) {
                ESONArray array=new ESONArray(data.getStringExtra("data"));
                // Only the first picked friend is used. Its head is both remembered for confirm
                // and shown in the dialog.
                long fromId = array.getArrayValue(0, Long.valueOf(0L)).longValue();
                Friend friend = new Friend(fromId);
                RequestManager manager = Glide.with(outer.activity.context);
                String headImageUrl = friend.getHeadImageUrl();
                outer.imgUrl = headImageUrl;
                manager.load(headImageUrl).into(imgIcon);
            }
        }
    }

    static class NewMessageRandomHead implements EasyListener {

        final NewMessageDialog outer;
        final ImageView imgIcon;

        NewMessageRandomHead(NewMessageDialog parent, ImageView imgIcon) {
            outer = parent;
            this.imgIcon = imgIcon;
        }

        public void onSuccess(int code, Object response) {
            ESONObject responseObject = ESONObject.getESONObject(response);
            JSONArray randomdata = responseObject.getJSONValue("data", new JSONArray());
            // Parses the first entry the same way RandomLikeAnswer does, then both remembers the
            // head and shows it in the dialog.
            ESONObject randomObject = ESONObject.getESONObject(ESONArray.getESONArray(randomdata).getArrayValue(0, new JSONObject()));
            RequestManager manager = Glide.with(outer.activity.context);
            String headUrl = randomObject.getJSONValue("head", "");
            outer.imgUrl = headUrl;
            manager.load(headUrl).into(imgIcon);
        }
    }
}
