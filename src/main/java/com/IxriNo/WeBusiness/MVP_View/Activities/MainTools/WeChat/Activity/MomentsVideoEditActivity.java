/*
 * Builds a moments entry from a picked video or from typed text, and saves it when the title-bar
 * right button is tapped. initView wires every control, and each control keeps its state where the
 * publish handler can read it. The video picker fills videoPath and bitmap, the time row and its
 * dialog keep the chosen epoch millis in tvTime's tag, and img0 through img3 keep the owner choice
 * in their view tags. On publish, a non-empty videoPath makes a video moment, otherwise non-empty
 * text makes a text moment, and with neither the screen just closes. The emoji panel edits
 * edtContent in place at the cursor.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.WeChatTimeSeletorDialog;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.Emoji.ui.emoji.EmojiKeyBoard;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;
import com.cmcy.medialib.utils.Utils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;

import priv.songxusheng.easyjson.ESONArray;

public class MomentsVideoEditActivity extends BaseActivity {

    /**
     * Frame taken from the picked video; its pixel height and width are stored on the video
     * moment, so it is read whenever videoPath is non-empty at publish.
     */
    Bitmap bitmap;
    @BindView(R.id.imageView4)
    ImageView imgVideo;
    @BindView(R.id.edt_content)
    ClearEditTextView edtContent;
    @BindView(R.id.edt_address_before)
    ClearEditTextView edtAddress;
    @BindView(R.id.edt_address_after)
    ClearEditTextView edtAddressAfter;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.img_0)
    ImageView img0;
    @BindView(R.id.img_1)
    ImageView img1;
    @BindView(R.id.img_2)
    ImageView img2;
    @BindView(R.id.img_3)
    ImageView img3;
    @BindView(R.id.img_emoji)
    ImageView imgEmoji;
    @BindView(R.id.fl_emoji_root)
    FrameLayout flEmojiRoot;
    /**
     * First child of flEmojiRoot, fetched in initView; its callbacks insert or remove bracketed
     * keys in edtContent.
     */
    EmojiKeyBoard kbEmoji;
    /**
     * From the "id" extra, 0 when absent; here it only picks the title text.
     */
    long momentId;
    /**
     * Empty until a video is picked; its emptiness decides between a video moment and a text
     * moment.
     */
    String videoPath = "";

    @Override
    public void initView() {
        momentId = getIntent().getLongExtra("id", 0);
        setTitle(momentId == 0 ? "新建朋友圈动态" : "编辑朋友圈动态");
        tvTitleRight.setText("发表");
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(Color.parseColor("#fffa9d3b"));
        tvTitleRight.setPadding(dp2px(8), dp2px(4), dp2px(4), dp2px(8));
        // The default send time is now. The tag keeps the raw millis because the text is only a
        // formatted copy, and publishing reads the tag.
        long time = System.currentTimeMillis();
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        tvTime.setTag(time);

        // img3 shows the image from Constants.WeChat; tapping it selects the img2 option.
        Glide.with(this).load(Constants.WeChat.getImage()).into(img3);
        tvTitleRight.setOnClickListener(v -> {
            // Text with no video makes a text moment, as MomentsTextEditActivity does.
            if (!StringUtils.isEmptyT(videoPath) || !StringUtils.isEmptyT(edtContent.getText())) {
                // Long.MAX_VALUE stays the owner id unless a friend is set in img0 and the img2
                // option is not selected. For example, friend 42 with img1 selected gives 42,
                // while img2 selected gives Long.MAX_VALUE even with a friend set.
                long ownerId = Long.MAX_VALUE;
                if (img2.getTag() == null && img0.getTag() != null) {
                    ownerId = (Long) img0.getTag();
                }
                // With an empty second part the address is the first part alone; otherwise the two
                // join with '・', so "A" and "B" give "A・B".
                String address = "".equals(edtAddressAfter.getText().toString()) ? edtAddress.getText().toString() : edtAddress.getText() + "・" + edtAddressAfter.getText();
                if (!StringUtils.isEmptyT(videoPath)) {
                    Moment.VideoMoment videoMoment = Moment.VideoMoment.create(address, (Long) tvTime.getTag(), "", ownerId, videoPath);
                    // Caption text, pixel height and width go on the moment through separate save
                    // calls after create, with the sizes stored as strings.
                    videoMoment.saveText(edtContent.getText().toString());
                    videoMoment.saveVideoHeight(String.valueOf(bitmap.getHeight()));
                    videoMoment.saveVideoWidth(String.valueOf(bitmap.getWidth()));
                    ToastUtils.showCenter("创建视频朋友圈动态成功");
                } else {
                    Moment.TextMoment.create(address, (Long) tvTime.getTag(), "", ownerId, edtContent.getText().toString());
                    ToastUtils.showCenter("创建文本朋友圈动态成功");
                }
                // RESULT_OK is set only on the create path; the cancel path finishes without a
                // result.
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtils.showCenter("取消创建");
                finish();
            }
        });
        imgVideo.setOnClickListener(v -> {
            // Configured for a single item with the camera offered; the listener below receives
            // the chosen paths.
            MediaSelector.ImageBuilder imageBuilder = MediaSelector.get(YGApplication.CONTEXT);
            imageBuilder.showCamera(true);
            imageBuilder.setSelectMode(1);
            imageBuilder.setMaxCount(1);
            imageBuilder.setMediaType(2);
            imageBuilder.setListener(new MediaSelector.MediaSelectorListener() {
                @Override
                public void onMediaResult(List<String> list) {
                    // Only the first path is used, matching the max count of one.
                    videoPath = list.get(0);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(videoPath);
                    try {
                        media.release();
                    } catch (IOException ignored) {
                    }
                    // The thumbnail is both shown in imgVideo and kept in bitmap for its size at
                    // publish.
                    bitmap = Utils.getVideoUrlBitmap(videoPath);
                    Glide.with(context).load(bitmap).into(imgVideo);
                }
            });
            imageBuilder.jump();
        });
        llTime.setOnClickListener(v -> showSelectTimeDialog());
        // Relies on the emoji keyboard being the first child of flEmojiRoot in the layout; another
        // child order breaks this cast.
        kbEmoji = (EmojiKeyBoard) flEmojiRoot.getChildAt(0);
        // The pool thread only posts the attach call to mHandler, so the attach itself runs on
        // that handler's thread, not on the pool thread.
        ThreadPoolProvider.getFixedThreadPool().execute(() -> mHandler.post(() -> WeChatEmojiSpannable.attachToEditText(edtContent)));
        kbEmoji.setOnEmojiSelectedListener(new EmojiKeyBoard.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                String content = edtContent.getText().toString();
                int selection = edtContent.getSelectionStart();
                // The key is inserted at the cursor. setText replaces the whole content, so
                // existing spans are rebuilt from the plain string, and the cursor is put back
                // after the key.
                edtContent.setText(content.substring(0, selection) + key + content.substring(selection));
                edtContent.setSelection(selection + key.length());
            }

            @Override
            public void onEmojiDeleted() {
                int selection = edtContent.getSelectionStart();
                // Deletion acts only when the character before the cursor is ']'; any other
                // character, or a cursor at 0, leaves the text unchanged.
                if (selection > 0) {
                    String text = edtContent.getText().toString();
                    if (text.charAt(selection - 1) == ']') {
                        // Searches backward from the ']'. For "hi[Smile]" with the cursor at 9,
                        // '[' is at 2 and the result is "hi", with the cursor at 2.
                        int emojiBegin = text.lastIndexOf('[', selection - 1);
                        // With no '[' before the ']', nothing is removed.
                        if (emojiBegin > -1) {
                            edtContent.setText(text.substring(0, emojiBegin) + text.substring(selection));
                            edtContent.setSelection(emojiBegin);
                        }
                    }
                }
            }
        });
        // One shared listener dispatches by view id for the four owner images and the emoji
        // button.
        img0.setOnClickListener(listener);
        img1.setOnClickListener(listener);
        img2.setOnClickListener(listener);
        img3.setOnClickListener(listener);
        imgEmoji.setOnClickListener(listener);
    }

    /**
     * img0 holds a picked friend's id as its tag. img1 and img2 act as a pair of exclusive options
     * whose tag is true when selected and null otherwise.
     */
    View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.img_0:
                // Opens the address book with "mode" true and request code 1001. The result's
                // "data" extra is a JSON array whose first value, defaulting to 0, is taken as the
                // friend id.
                startActivityForResult(SelectAddressBookActivity.class, BundleBuilder.create("mode", true).build(), 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            ESONArray ids = new ESONArray(data.getStringExtra("data"));
                            Friend friend = new Friend(ids.getArrayValue(0, 0L));
                            Glide.with(context).load(friend.getHeadImageUrl()).into(img0);
                            img0.setTag(friend.id);
                            // After a friend is picked, the img1 option is selected at once.
                            img1.callOnClick();
                        }
                    }
                });
                break;
            case R.id.img_1:
                // img1 needs a friend first, so without one it opens the picker instead, and the
                // picker's result comes back here through callOnClick.
                if (img0.getTag() == null) {
                    img0.callOnClick();
                    break;
                }
                img1.setImageResource(R.drawable.icon_wechant_select_friend_selected);
                img1.setTag(true);
                img2.setImageResource(R.drawable.icon_wechant_select_friend_unselect);
                img2.setTag(null);
                break;
            case R.id.img_2:
                img1.setImageResource(R.drawable.icon_wechant_select_friend_unselect);
                img1.setTag(null);
                img2.setImageResource(R.drawable.icon_wechant_select_friend_selected);
                img2.setTag(true);
                break;
            case R.id.img_3:
                // Tapping img3 has the same effect as tapping img2.
                img2.callOnClick();
                break;
            case R.id.img_emoji:
                if (flEmojiRoot.getVisibility() == View.VISIBLE)
                    flEmojiRoot.setVisibility(View.GONE);
                else
                    flEmojiRoot.setVisibility(View.VISIBLE);
                break;
        }
    };


    /**
     * Hides the soft keyboard first. The picked time replaces both the shown text and the millis
     * in the tag that publishing reads.
     */
    private void showSelectTimeDialog() {
        hideKeyboard();
        new WeChatTimeSeletorDialog(this, "发送时间", new WeChatTimeSeletorDialog.OnSelectTimeListener() {
            @Override
            public void onSelectTime(long time) {
                tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
                tvTime.setTag(time);
            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_moments_video_edit;
    }
}
