/*
 * Builds a WeChat-style moment, with text or pictures, from an editing screen and saves it when
 * the title-bar publish button is tapped. initView sets the defaults and wires the listeners.
 * initPhotoPicker rebuilds the photo grid from lstPaths whenever that list changes, and the shared
 * click listener keeps the poster choice in the tags of img0, img1 and img2. tvTime's tag holds
 * the chosen time in epoch milliseconds. The publish handler reads all of this state at once, so
 * each picker must update both the visible view and its tag.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Moment;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.WeChatTimeSeletorDialog;
import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.Emoji.spannable.WeChatEmojiSpannable;
import com.IxriNo.WeBusiness.Widget.Emoji.ui.emoji.EmojiKeyBoard;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import priv.songxusheng.easyjson.ESONArray;

public class MomentsTextEditActivity extends BaseActivity {
    @BindView(R.id.edt_content) ClearEditTextView edtContent;
    @BindView(R.id.edt_address_before) ClearEditTextView edtAddress;
    @BindView(R.id.edt_address_after) ClearEditTextView edtAddressAfter;
    @BindView(R.id.tv_time) TextView tvTime;
    @BindView(R.id.ll_time) LinearLayout llTime;

    @BindView(R.id.img_0) ImageView img0;
    @BindView(R.id.img_1) ImageView img1;
    @BindView(R.id.img_2) ImageView img2;
    @BindView(R.id.img_3) ImageView img3;
    @BindView(R.id.img_emoji) ImageView imgEmoji;
    EmojiKeyBoard kbEmoji;

    @BindView(R.id.fl_emoji_root) FrameLayout flEmojiRoot;

    @BindView(R.id.ll_photos) LinearLayout llPhotos;
    /**
     * Read from the "id" extra, where 0 means none was given; in this class it only picks the
     * title text.
     */
    long momentId;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_moment_edit_text;
    }

    @Override
    public void initView() {
        momentId = getIntent().getLongExtra("id",0);
        setTitle(momentId == 0 ? "新建朋友圈动态" : "编辑朋友圈动态");
        tvTitleRight.setText("发表");
        // 显示左侧返回图标
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvTitleRight.setTextColor(Color.parseColor("#fffa9d3b"));
        tvTitleRight.setPadding(dp2px(8),dp2px(4),dp2px(4),dp2px(8));

        // The tag stores the raw millis because publish casts tvTime's tag to long; the text is
        // for display only.
        long currentTime = System.currentTimeMillis();
        tvTime.setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTime)
        );
        tvTime.setTag(currentTime);

        Glide.with(this)
                .load(Constants.WeChat.getImage())
                .into(img3);

        // With no photos and empty content, publish only cancels: it finishes without setting
        // RESULT_OK, so the caller gets a canceled result.
        tvTitleRight.setOnClickListener(v->{
            if(lstPaths.size() == 0 && StringUtils.isEmptyT(edtContent.getText())){
                ToastUtils.showCenter("取消创建");
                finish();
            }else{
                // Stays Long.MAX_VALUE unless a friend was picked via img0 and img2 is not the
                // selected option; both branches below apply the same rule.
                long ownerId = Long.MAX_VALUE;
                if(lstPaths.size() > 0){
                    // 图片动态
                    ESONArray array = new ESONArray();
                    for(int i = 0; i < lstPaths.size();i++){
                        array.putValue(lstPaths.get(i));
                    }
                    if(!(img2.getTag() != null) && img0.getTag() != null)
                        ownerId = (long)img0.getTag();
                    // The address is the first field alone when the second is empty, otherwise
                    // both joined with "・", e.g. "A" and "B" give "A・B". The picture moment gets
                    // the paths as one JSON array string and the content text through saveText.
                    Moment.PictureMoment.create(
                            "".equals(edtAddressAfter.getText().toString()) ? edtAddress.getText().toString() : edtAddress.getText() + "・" + edtAddressAfter.getText(),
                            (long)tvTime.getTag(),
                            "",
                            ownerId,
                            array.toString()
                    ).saveText(edtContent.getText().toString());
                    ToastUtils.showCenter("创建图片朋友圈动态成功");
                }else{
                    // 文本动态
                    if(!(img2.getTag() != null) && img0.getTag() != null)
                        ownerId = (long)img0.getTag();
                    // The text moment carries the content directly as its last argument.
                    Moment.TextMoment.create(
                            "".equals(edtAddressAfter.getText().toString()) ? edtAddress.getText().toString() : edtAddress.getText().toString() + "・" + edtAddressAfter.getText().toString(),
                            (long)tvTime.getTag(),
                            "",
                            ownerId,
                            edtContent.getText().toString()
                    );
                    ToastUtils.showCenter("创建文本朋友圈动态成功");
                }
                // RESULT_OK tells the opener that a moment was created.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // 时间选择
        llTime.setOnClickListener(v->showSelectTimeDialog());

        // 表情选择器
        kbEmoji = (EmojiKeyBoard) flEmojiRoot.getChildAt(0);
        // The emoji spannable is attached by posting to mHandler from a pool thread, so the attach
        // runs later on mHandler's thread rather than inside initView.
        ThreadPoolProvider.getFixedThreadPool()
                .execute(()->{
                    mHandler.post(()->{
                        WeChatEmojiSpannable.attachToEditText(edtContent);
                    });
                });
        kbEmoji.setOnEmojiSelectedListener(new EmojiKeyBoard.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(String emoji) {
                String text = edtContent.getText().toString();
                // Inserts the emoji at the cursor by rebuilding the whole text; setText moves the
                // cursor, so it is put back after the emoji.
                String before = text.substring(0,edtContent.getSelectionStart());
                edtContent.setText(before + emoji + text.substring(edtContent.getSelectionStart()));
                edtContent.setSelection(before.length() + emoji.length());
            }

            // 删除
            @Override
            public void onEmojiDeleted() {
                // Deletes only a bracketed token ending right before the cursor, e.g. "ab[smile]"
                // with the cursor at 9 becomes "ab", and the cursor stays where the token began.
                // If the preceding char is not ']', nothing is deleted.
                int index = edtContent.getSelectionStart();
                if(index > 0){
                    String text = edtContent.getText().toString();
                    if(text.charAt(index - 1) == ']'){
                        // Searches backward from the ']' for its '['; when there is none, the text
                        // is left unchanged.
                        index = text.lastIndexOf('[',index - 1);
                        if(index > -1) {
                            edtContent.setText(
                                    text.substring(0,index) +
                                    text.substring(edtContent.getSelectionStart())
                            );
                            edtContent.setSelection(index);
                        }
                    }
                }
            }
        });

        // The five views share one listener that switches on the view id.
        img0.setOnClickListener(listener);
        img1.setOnClickListener(listener);
        img2.setOnClickListener(listener);
        img3.setOnClickListener(listener);
        imgEmoji.setOnClickListener(listener);

        // Builds the initial grid, which with an empty list is one row holding the add tile.
        initPhotoPicker();
    }

    /**
     * Selected image paths in the order they were added; the grid cells, long-click removal and
     * publish all index into it.
     */
    List<String> lstPaths = new ArrayList<>();
    final void initPhotoPicker(){
        llPhotos.removeAllViews();

        // The cells shown are the photos plus one add tile, capped at nine and rounded up to whole
        // rows of three. For example, 4 paths give maxCount 5 and 2 rows (6 cells), while 9 paths
        // give 3 full rows and no add tile.
        int maxCount = Math.min(9, lstPaths.size() + 1);
        int photoRowCount = maxCount / 3 + (maxCount % 3 == 0 ? 0 : 1);
        // 照片选择视图
        for (int i = 0; i < photoRowCount; i++) {
            LinearLayout linearLayout = new LinearLayout(context){{
                setOrientation(LinearLayout.HORIZONTAL);
            }};

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (BaseActivity.SCREEN_WIDTH - dp2px(28)) / 3);
            layoutParams.weight = 1;
            layoutParams.setMargins(dp2px(2),dp2px(2),dp2px(2),dp2px(2));

            int start = i * 3;
            int end = start + 3;
            for (int j = start; j < end; j++) {
                int index = j;
                ImageView img = new ImageView(context);
                // Cells past the last path get the add icon. Only the first of them (index ==
                // size) is visible; the rest are INVISIBLE, so they still take their share of the
                // row width.
                if (index >= lstPaths.size()) {
                    img.setImageResource(R.drawable.icon_add_image);

                    img.setOnClickListener(v->{
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {
                            @Override
                            public void onPermissionGranted() {
                                // 外部储存
                                startActivityForResult(
                                        PhotoSelectorActivity.class,
                                        1002,
                                        new OnActivityResultItemCallBack(){
                                            @Override
                                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                                if(resultCode == Activity.RESULT_OK){
                                                    // Only the first returned image is appended per
                                                    // pick; the grid is then rebuilt to show it and move
                                                    // the add tile along.
                                                    lstPaths.add(
                                                            data.getStringArrayListExtra("images").get(0)
                                                    );
                                                    initPhotoPicker();
                                                }
                                            }
                                        }
                                );
                            }

                            @Override
                            public void onPermissionDenied() {
                                ToastUtils.showCenter("权限被拒绝~");
                            }
                        });
                    });
                }
                else{
                    Glide.with(context).load(lstPaths.get(index))
                            .into(img);

                    img.setOnLongClickListener(v->{
                        // index is the cell's position captured at build time, and the rebuild
                        // right after keeps these positions matching lstPaths.
                        lstPaths.remove(index);
                        initPhotoPicker();
                        return true;
                    });
                }

                img.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Sets the height to the measured width after each layout pass, so every
                        // cell ends up square whatever its starting height.
                        img.getLayoutParams().height = img.getMeasuredWidth();
                        img.setLayoutParams(img.getLayoutParams());
                    }
                });

                // The add tile is stretched to fill its cell while photos are center-cropped.
                img.setScaleType(index == lstPaths.size() ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
                img.setVisibility(index <= lstPaths.size() ? View.VISIBLE : View.INVISIBLE);
                linearLayout.addView(img,layoutParams);
            }

            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            ll.setMargins(dp2px(8),dp2px(2),dp2px(8),dp2px(2));
            llPhotos.addView(linearLayout,ll);
        }
    }

    /**
     * Hides the keyboard before showing the dialog; the chosen time updates both the text and the
     * millis tag read at publish.
     */
    private void showSelectTimeDialog(){
        hideKeyboard();
        new WeChatTimeSeletorDialog(this, "发送时间", new WeChatTimeSeletorDialog.OnSelectTimeListener() {
            @Override
            public void onSelectTime(long time) {
                tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
                tvTime.setTag(time);
            }
        }).show();
    }

    View.OnClickListener listener = v->{
        switch (v.getId()){
            // Picks a friend from the address book (mode true, request 1001), stores its id in
            // img0's tag, then selects img1 on its behalf.
            case R.id.img_0:
                startActivityForResult(SelectAddressBookActivity.class,
                        BundleBuilder.create("mode", true).build(),
                        1001,
                        new OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                if(resultCode == Activity.RESULT_OK){
                                    ESONArray array = new ESONArray(data.getStringExtra("data"));
                                    // The Friend is built from the value at index 0 of the
                                    // returned JSON array string.
                                    Friend friend = new Friend(array.getArrayValue(0,0l));
                                    Glide.with(context)
                                            .load(friend.getHeadImageUrl())
                                            .into(img0);
                                    img0.setTag(friend.id);
                                    img1.callOnClick();
                                }
                            }
                        });
                break;
            // img1 and img2 act as a two-way choice: choosing one sets its tag to true and clears
            // the other's, and publish tests only img2's tag. Choosing img1 before any friend is
            // picked opens the friend picker instead.
            case R.id.img_1:
                if(img0.getTag() == null) {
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
            // Tapping img3 behaves exactly like tapping img2.
            case R.id.img_3:
                img2.callOnClick();
                break;

            // Toggles the emoji keyboard panel between VISIBLE and GONE.
            case R.id.img_emoji:
                if(flEmojiRoot.getVisibility() == View.VISIBLE){
                    flEmojiRoot.setVisibility(View.GONE);
                }else{
                    flEmojiRoot.setVisibility(View.VISIBLE);
                }
                break;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }
}
