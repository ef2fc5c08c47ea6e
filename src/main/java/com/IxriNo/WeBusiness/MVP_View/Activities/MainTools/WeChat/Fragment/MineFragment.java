/*
 * Shows a profile page (nickname, avatar, generated id and an optional status card) drawn from the
 * values held in Constants.WeChat. initView first makes sure a profile exists: when the nickname
 * is empty it asks ApiProvider for a random user, stores name, avatar and a generated id, then
 * calls itself again, and it closes the host activity if that request fails. Once a profile
 * exists, initView wires the first-visit hint and the dot/strip toggle, fills in the header, then
 * calls initState and initFriends. initState switches between the status layout and the plain
 * layout, and runs again whenever the status editor returns or the status is ended. The arrays at
 * the end are looked up by the stored status picture index or by a random pick.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddMineStateActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.MinePayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.PersonalInformationActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SetFontActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.bumptech.glide.Glide;
import com.obrarex.roundimageview.RoundImageView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONObject;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * A full-screen page without a title bar; every view it draws is refilled from Constants.WeChat
 * each time initView or initState runs.
 */
public class MineFragment extends BaseFragment {
    /**
     * Fixed at false, so initState always clears the status-bar strip's colour when a status is
     * active.
     */
    private final boolean hasStatus = false;
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_mine;
    }

    /**
     * ButterKnife injects each of these fields from the layout id named in its annotation, so they
     * are null until binding has run and initView is called.
     */
    @BindView(R.id.img_state_btn)
    ImageView imgStateBtn;
    @BindView(R.id.v_status_bar)
    View vStatusBar;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.riv_1)
    RoundImageView riv1;
    @BindView(R.id.riv_2)
    RoundImageView riv2;
    @BindView(R.id.riv)
    RoundImageView riv;
    @BindView(R.id.tv_wc_no)
    TextView tvWcNo;
    @BindView(R.id.tv_friends_state)
    TextView tvFriendsState;
    @BindView(R.id.ll_friend_status)
    LinearLayout llFriendStatus;
    @BindView(R.id.rl_state)
    RelativeLayout rlState;
    @BindView(R.id.img_state_bg)
    ImageView imgStateBg;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.img_r)
    ImageView imgR;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;
    @BindView(R.id.cl_0)
    RelativeLayout cl0;
    @BindView(R.id.img_state_bot)
    ImageView imgDot;
    @BindView(R.id.rl_hint_mine)
    RelativeLayout rlHintMine;
    @BindView(R.id.tv_state_content)
    TextView tvStateContent;
    @BindView(R.id.tv_state_location)
    TextView tvStateLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.cl_cards)
    ConstraintLayout clCards;
    @BindView(R.id.cl_collect)
    ConstraintLayout clCollect;
    @BindView(R.id.cl_faces)
    ConstraintLayout clFaces;
    @BindView(R.id.cl_pay)
    ConstraintLayout clPay;
    @BindView(R.id.cl_photos)
    ConstraintLayout clPhotos;
    @BindView(R.id.cl_settings)
    ConstraintLayout clSettings;
    @BindView(R.id.img_cards_r)
    ImageView imgCardsR;
    @BindView(R.id.img_collect_r)
    ImageView imgCollectR;
    @BindView(R.id.img_faces_r)
    ImageView imgFacesR;
    @BindView(R.id.img_icon_cards)
    ImageView imgIconCards;
    @BindView(R.id.img_icon_collect)
    ImageView imgIconCollect;
    @BindView(R.id.img_icon_faces)
    ImageView imgIconFaces;
    @BindView(R.id.img_icon_pay)
    ImageView imgIconPay;
    @BindView(R.id.img_icon_photos)
    ImageView imgIconPhotos;
    @BindView(R.id.img_icon_settings)
    ImageView imgIconSettings;
    @BindView(R.id.img_pay_r)
    ImageView imgPayR;
    @BindView(R.id.img_photos_r)
    ImageView imgPhotosR;
    @BindView(R.id.img_settings_r)
    ImageView imgSettingsR;
    @BindView(R.id.tv_cards)
    TextView tvCards;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_faces)
    TextView tvFaces;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_photos)
    TextView tvPhotos;
    @BindView(R.id.tv_settings)
    TextView tvSettings;
    @Override
    public void initView() {
        // Sizes the spacer view to the real status-bar height so the content starts below it.
        vStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getActivity());
        // Setting the height on the params object alone does not relayout the view; passing the
        // params back through setLayoutParams does.
        vStatusBar.setLayoutParams(vStatusBar.getLayoutParams());

        // An empty nickname means no profile exists yet, so nothing below can be drawn until the
        // request answers.
        if(StringUtils.isEmptyT(Constants.WeChat.getNickname())) {
            ApiProvider.getInstance().getRandomUserInfo(new EasyListener() {
                @Override
                public void onSuccess(int code, Object data) {
                    // Each lookup has a fallback: no "data" key gives an empty array, and no
                    // element 0 gives an empty object, so every malformed reply ends with an empty
                    // name.
                    ESONArray esonArray = ESONArray.getESONArray(ESONObject.getESONObject(data).getJSONValue("data", new JSONArray()));
                    ESONObject esonObject = ESONObject.getESONObject(esonArray.getArrayValue(0, new JSONObject()));
                    // An answer with no user gives no nickname: it counts as a failed request,
                    // as asking again would only bring the same answer.
                    if (StringUtils.isEmptyT(esonObject.getJSONValue("name", ""))) {
                        onFailure(code, data);
                        return;
                    }
                    Constants.WeChat.setImage(esonObject.getJSONValue("head", ""));
                    Constants.WeChat.setNickname(esonObject.getJSONValue("name", ""));
                    // random 14-character id, mostly lowercase letters with some digits
                    String waxId = "wxid_";
                    for(int i=0; i<14; i++){
                        // number is 0 to 9, so 7 values out of 10 (3 to 9) pick a letter, 97 plus
                        // 0 to 25 giving 'a' to 'z', and the other 3 pick a digit, 48 plus 0 to 9
                        // giving '0' to '9'; the id is always 19 characters, for example
                        // "wxid_k3bq0zmtrpa8xe".
                        int number = (int)(Math.random() * 10);//0->9
                        if(number > 2){
                            waxId = waxId + (char)((int)(Math.random()*26)%26 + 97);
                        }else{
                            waxId = waxId + (char)((int)(Math.random()*10)%10 + 48);
                        }
                    }
                    Constants.WeChat.setWeChatNo(waxId);
                    // The profile is kept either way; it is drawn only while the page still has
                    // its activity.
                    if (getActivity() != null) {
                        // The nickname is now set, so this second pass skips the request and draws
                        // the page.
                        initView();
                    }
                }

                @Override
                public void onFailure(int code, Object data) {
                    ToastUtils.showCenter("数据请求失败~");
                    // The page cannot be shown without profile data, so the host activity is
                    // closed, unless it is already gone.
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
            // The rest of the setup waits for the callback above, which either runs initView again
            // or closes the page.
            return;
        }
        // The hint overlay shows until the first tap; clearing the flag keeps it hidden on every
        // later initView.
        if (Constants.WeChat.getIsFirstMine()){
            rlHintMine.setVisibility(View.VISIBLE);
            rlHintMine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rlHintMine.setVisibility(View.GONE);;
                    Constants.WeChat.setIsFirstMine(false);
                }
            });
        }
        else{
            rlHintMine.setVisibility(View.GONE);;
        }
        // The dot and the friend-status strip take turns: tapping either one hides it and shows
        // the other.
        imgDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgDot.setVisibility(View.GONE);
                llFriendStatus.setVisibility(View.VISIBLE);
            }
        });

        llFriendStatus.setOnClickListener(view -> {
            imgDot.setVisibility(View.VISIBLE);
            llFriendStatus.setVisibility(View.GONE);
        });

        tvName.setText(Constants.WeChat.getNickname());
        // The avatar is cropped with rounded corners of 6dp converted to pixels.
        Glide.with(getContext()).load(Constants.WeChat.getImage()).transform(new CropCornerTransformation(context, dp2px(6f))).into(imgIcon);
        tvWcNo.setText("微信号:"+Constants.WeChat.getWeChatNo());

        initState();
        initFriends();



    }
    /**
     * Builds one of two layouts from Constants.WeChat.getIsState(); because it runs again after
     * the status is set or ended, each branch resets the visibility, colours and icons that the
     * other branch changes.
     */
    private void initState(){
        if(Constants.WeChat.getIsState()){
            rlState.setVisibility(View.VISIBLE);
            if (!hasStatus) vStatusBar.setBackgroundColor(Color.parseColor("#00000000"));
            imgStateBg.setVisibility(View.VISIBLE);
            imgStateBtn.setVisibility(View.GONE);
            imgDot.setVisibility(View.GONE);
            if (StringUtils.isEmptyT(Constants.WeChat.getStateBackgroundImagePath())){
                // With no chosen background, one of the nine built-in images is picked; nextInt(9)
                // gives 0 to 8, matching ImageArray's nine entries.
                int number = new Random().nextInt(9);
                Glide.with(context).load(ImageArray[number]).into(imgStateBg);
            }
            else {
                // A blurred background needs a Bitmap, so the stored path is read with openImage;
                // if it cannot be decoded, nothing is loaded into the view here.
                if(Constants.WeChat.getIsVague()){
                    Bitmap bitmap = openImage(Constants.WeChat.getStateBackgroundImagePath());
                    if(bitmap != null){
                        Blurry.Composer composer = Blurry.with(context);
                        // Blur radius 10 on a copy scaled down by 2, done off the main thread.
                        composer.radius(10);
                        composer.sampling(2);
                        composer.async();
                        composer.from(bitmap).into(imgStateBg);
                    }
                }
                else {
                    Glide.with(context).load(Constants.WeChat.getStateBackgroundImagePath()).into(imgStateBg);
                }

            }
            // getStatePic indexes both iDrawableResIds and tvResIds, which have 31 entries each,
            // so the stored value must be 0 to 30.
            Glide.with(context).load(iDrawableResIds[Constants.WeChat.getStatePic()]).into(imgState);
            cl0.setBackgroundColor(Color.parseColor("#00000000"));
            tvName.setTextColor(Color.parseColor("#ffffff"));
            tvWcNo.setTextColor(Color.parseColor("#A6ffffff"));
            imgQrCode.setBackgroundResource(R.drawable.icon_wechat_qr_code_white);
            imgR.setBackgroundResource(R.drawable.icon_mine_state_arrows);
            tvStateContent.setText(Constants.WeChat.getStateContent());
            // The count always restarts at 1 here; for example, a stored picture index of 8 gives
            // "1个朋友也在摸鱼".
            tvFriendsState.setText("1个朋友也在" + tvResIds[Constants.WeChat.getStatePic()]);
            if(StringUtils.isEmptyT(Constants.WeChat.getStateLocation())){
                tvStateLocation.setVisibility(View.GONE);
            }else{
                tvStateLocation.setVisibility(View.VISIBLE);
                tvStateLocation.setText(Constants.WeChat.getStateLocation());
            }

            if(Constants.WeChat.getIsVague()){
                Bitmap bitmap = openImage(Constants.WeChat.getStateBackgroundImagePath());
                if(bitmap != null){
                    Blurry.Composer composer = Blurry.with(context);
                    composer.radius(10);
                    composer.sampling(2);
                    composer.async();
                    composer.from(bitmap).into(imgStateBg);
                }
            }

            // Lets the user type the friend count shown on the line; the number lives only in the
            // TextView and is not saved to Constants.WeChat.
            tvFriendsState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyDialog dialog = new EasyDialog(R.layout.dialog_alipay_zhi_ma_credit_num, MineFragment.this.context);
                    dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                        @Override
                        public void onBindDialog(EasyDialogHolder holder) {
                            EditText tvNumber = holder.getView(R.id.edt_number);
                            holder.setOnClickListener(R.id.tv_cancel, view -> {
                                holder.dismissDialog();
                            });
                            holder.setOnClickListener(R.id.tv_confirm, view -> {
                                // An empty entry shows a toast and keeps the dialog open.
                                if (StringUtils.isEmptyT(tvNumber.getText())) {
                                    ToastUtils.showCenter("请数量个数~");
                                    return;
                                }

                                // Only the exact text "0" hides the line; any other text is shown
                                // as typed, so "5" reads "5个朋友也在" followed by the current status
                                // label.
                                if("0".equals(tvNumber.getText().toString())){
                                    tvFriendsState.setVisibility(View.GONE);
                                }else{
                                    tvFriendsState.setVisibility(View.VISIBLE);
                                    tvFriendsState.setText(tvNumber.getText().toString() + "个朋友也在" + tvResIds[Constants.WeChat.getStatePic()]);
                                }

                                holder.dismissDialog();
                            });
                        }
                    });
                    dialog.showDialog();
                }
            });
            // Tapping the status card offers to edit or end the status; the choice is matched by
            // its label text, not by position.
            rlState.setOnClickListener(view -> {
                BottomMenuDialog dialog = new BottomMenuDialog();
                dialog.setMenus(Arrays.asList("设置状态", "结束状态"));
                dialog.setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(String menuName, int position) {
                        if ("设置状态".equals(menuName)) {
                            // Request code 1001; the callback redraws the status whatever the
                            // editor returns, so an unchanged state simply draws the same layout
                            // again.
                            startActivityForResult(AddMineStateActivity.class, 1001, new BaseActivity.OnActivityResultItemCallBack() {
                                @Override
                                public void OnActivityRequestResult(int requestCode, Intent data) {
                                    initState();
                                }
                            });
                        }
                        else if ("结束状态".equals(menuName)) {
                            // Ending the status resets every status field, so initState falls into
                            // the plain layout and a later status starts from picture 0 with no
                            // text, location or background.
                            Constants.WeChat.setIsState(false);
                            Constants.WeChat.setStatePic(0);
                            Constants.WeChat.setStateContent("");
                            Constants.WeChat.setStateLocation("");
                            Constants.WeChat.setStateBackgroundImagePath("");
                            initState();
                        }
                    }
                });
                // The menu is attached through the host activity's fragment manager, so this tap
                // needs the fragment to still be attached to its activity.
                dialog.show(getActivity().getSupportFragmentManager(), "weChatWindow");
            });
        }
        else{
            rlState.setVisibility(View.GONE);
            // Plain layout: colours, icons and visibilities are set back from the values the
            // status branch uses.
            vStatusBar.setBackgroundResource(R.color.we_chat_list_bg);
            imgStateBg.setVisibility(View.GONE);
            imgStateBtn.setVisibility(View.VISIBLE);
            // The dot comes back unless the friend-status strip it toggles with is showing.
            imgDot.setVisibility(llFriendStatus.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            tvName.setTextColor(context.getResources().getColor(R.color.we_chat_textBack));
            cl0.setBackgroundColor(context.getResources().getColor(R.color.we_chat_mine_frame));
            imgQrCode.setBackgroundResource(R.drawable.icon_wechat_qr_code);
            imgR.setBackgroundResource(R.drawable.icon_arraw_right);
            tvWcNo.setTextColor(context.getResources().getColor(R.color.we_chat_no));

            // The add-status button opens the same editor as "设置状态" and redraws after it returns.
            imgStateBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(AddMineStateActivity.class, 1001, new BaseActivity.OnActivityResultItemCallBack() {
                        @Override
                        public void OnActivityRequestResult(int requestCode, Intent data) {
                            initState();
                        }
                    });
                }
            });
        }

    }
    /**
     * Reads an image file into a Bitmap; a missing file is printed and gives null, and a file
     * BitmapFactory cannot decode also yields null, so callers must check the result.
     */
    public static Bitmap openImage(String filePath) {
        Bitmap bm = null;
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath));
            bm = BitmapFactory.decodeStream(in);
            in.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm;
    }
    /**
     * Shows the avatars of three friends: the head returned by Friend.getHeadFriend(), then the
     * next two reached through getPNext, each one loaded from the id the previous friend gives.
     */
    private void initFriends() {
        long id = Friend.getHeadFriend();
        Friend friend = new Friend(id, true);
        Glide.with(this).load(friend.getHeadImageUrl()).into(riv);

        id = friend.getPNext();
        Friend friend1 = new Friend(id, true);
        Glide.with(this).load(friend1.getHeadImageUrl()).into(riv1);

        id = friend1.getPNext();
        Friend friend2 = new Friend(id, true);
        Glide.with(this).load(friend2.getHeadImageUrl()).centerCrop().into(riv2);
    }
    /**
     * ButterKnife routes taps on the profile header, the pay row and the settings row here; other
     * rows in the layout are not bound to this handler.
     */
    @OnClick({R.id.cl_pay, R.id.cl_0, R.id.cl_settings})
    public void onItemClicked(View v){
        switch (v.getId()){
            case R.id.cl_0:
                // Returning from the personal-information page runs initView again, so an edited
                // name, avatar or id is redrawn.
                startActivityForResult(PersonalInformationActivity.class, 1001, (requestCode, data) -> {
                    initView();
                });
                break;
            case R.id.cl_pay:
                startActivity(MinePayActivity.class);
                break;
            case R.id.cl_settings:
                startActivity(SetFontActivity.class);
                break;
        }
    }
    /**
     * Status icons by index; entry i goes with the label tvResIds[i], and initState reads both
     * with the same stored picture number.
     */
    public static final int[] iDrawableResIds = new int[]{
            R.drawable.filled_white_1045,
            R.drawable.filled_white_1022,
            R.drawable.filled_white_1023,
            R.drawable.filled_white_1024,
            R.drawable.filled_white_1046,
            R.drawable.filled_white_1025,
            R.drawable.filled_white_1026,
            R.drawable.filled_white_1027,
            R.drawable.filled_white_1047,
            R.drawable.filled_white_1028,
            R.drawable.filled_white_1048,
            R.drawable.filled_white_1029,
            R.drawable.filled_white_1030,
            R.drawable.filled_white_1031,
            R.drawable.filled_white_1049,
            R.drawable.filled_white_1032,
            R.drawable.filled_white_1033,
            R.drawable.filled_white_1034,
            R.drawable.filled_white_1035,
            R.drawable.filled_white_1036,
            R.drawable.filled_white_1037,
            R.drawable.filled_white_1038,
            R.drawable.filled_white_1039,
            R.drawable.filled_white_1040,
            R.drawable.filled_white_1041,
            R.drawable.filled_white_1042,
            R.drawable.filled_white_1043,
            R.drawable.filled_white_1044,
            R.drawable.filled_white_1050,
            R.drawable.filled_white_1051,
            R.drawable.filled_white_1052,
    };

    /**
     * Nine built-in status backgrounds used for the random pick when no background path is stored.
     */
    int[] ImageArray = new int[]{
            R.drawable.icon_wechat_state_bg_1,
            R.drawable.icon_wechat_state_bg_2,
            R.drawable.icon_wechat_state_bg_3,
            R.drawable.icon_wechat_state_bg_4,
            R.drawable.icon_wechat_state_bg_5,
            R.drawable.icon_wechat_state_bg_6,
            R.drawable.icon_wechat_state_bg_7,
            R.drawable.icon_wechat_state_bg_8,
            R.drawable.icon_wechat_state_bg_9,
    };

    /**
     * Nine state-button drawables, the same count as ImageArray.
     */
    int[] ImageBtnArray = new int[]{
            R.drawable.icon_wechat_state_btn_1,
            R.drawable.icon_wechat_state_btn_2,
            R.drawable.icon_wechat_state_btn_3,
            R.drawable.icon_wechat_state_btn_4,
            R.drawable.icon_wechat_state_btn_5,
            R.drawable.icon_wechat_state_btn_6,
            R.drawable.icon_wechat_state_btn_7,
            R.drawable.icon_wechat_state_btn_8,
            R.drawable.icon_wechat_state_btn_9,
    };

    /**
     * Status labels appended after "个朋友也在" in the friend-count line, in the same order and count
     * as the icons in iDrawableResIds.
     */
    public static final String[] tvResIds = new String[]{
            "美滋滋",
            "裂开",
            "胡思乱想",
            "发呆",
            "数羊",
            "搬砖",
            "沉迷学习",
            "忙",
            "摸鱼",
            "开会",
            "出差",
            "打卡",
            "吃饭",
            "运动",
            "喝咖啡",
            "喝酒",
            "喝奶茶",
            "逛街",
            "带娃",
            "浪",
            "听歌",
            "追剧",
            "吃瓜",
            "玩游戏",
            "看直播",
            "宅",
            "睡觉",
            "(未知)",
            "哈哈哈",
            "干饭",
            "拯救世界"
    };
}
