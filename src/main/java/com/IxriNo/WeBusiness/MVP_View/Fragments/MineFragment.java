/*
 * Builds the "mine" tab. It shows a header with the cached user's avatar, name, phone and
 * membership expiry, plus an authorization-code redeem box, a fixed menu list, and links to the
 * settings, membership, wallet and promotion screens. initView wires the click listeners, sizes
 * the header from the screen width and builds the list. initData first paints from the cached User
 * state and, when logged in, fetches fresh user info that is written back into User and repainted.
 * Several screens are started for a result, and an OK result refreshes the data through initData
 * or refreshInfoCallBack. Device reset needs a login and a remaining reset count, and offers a
 * purchase flow when the count is used up.
 */
package com.IxriNo.WeBusiness.MVP_View.Fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants.User;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.Glide.CropCornerTransformation;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.AgencyActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.AwardExplainActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.FeedbackActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.InviteFriendActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.LoginActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.MineWalletActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.PromotionCodeActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.SettingsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.VipAuthLogActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.VipCenterActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.PayActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.CookieWebViewActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.Broccoli.Broccoli;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyViewHolder;
import com.bumptech.glide.Glide;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import java.util.Arrays;

import org.json.JSONObject;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONObject;

/**
 * @Description: 主页-我的
 *
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_input)
    REditText edtInput;
    @BindView(R.id.tv_activate)
    RTextView tvActivate;
    @BindView(R.id.tv_exchange)
    RTextView tvExChange;
    @BindView(R.id.recy_main)
    RecyclerView recyMain;
    @BindView(R.id.tv_login)
    RTextView tvLogin;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.fl_user)
    FrameLayout flUser;
    @BindView(R.id.tv_valid_date)
    TextView tvValidDate;
    @BindView(R.id.v_operate)
    View vOperate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_video_number)
    TextView tvVideoNumber;
    @BindView(R.id.img_award_explain)
    ImageView imgAwardExplain;
    @BindView(R.id.cl_user)
    ConstraintLayout clUser;
    @BindView(R.id.img_vip_auth_log)
    ImageView imgVipAuthLog;
    @BindView(R.id.ll_mine_wallet)
    LinearLayout llMineWallet;
    @BindView(R.id.tv_invite_friends)
    RTextView tvInviteFriends;
    /**
     * Holds the most recently built list adapter; initRecy replaces it each time it runs.
     */
    EasyAdapter adapter;


    /**
     * Registers every click handler first, then sizes the header and builds the menu list, so all
     * bound views must already be injected when this runs.
     */
    @Override
    public void initView() {

        // Avatar and name both open settings under request code 1101; an OK result reruns
        // initData, which repaints the cached data and then refetches it from the server.
        imgIcon.setOnClickListener(view -> {
            startActivityForResult(SettingsActivity.class, 1101, new BaseActivity.OnActivityResultItemCallBack() {
                @Override
                public void OnActivityRequestResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        initData();
                    }
                }
            });
        });
        tvName.setOnClickListener(view -> {
            startActivityForResult(SettingsActivity.class, 1101, new BaseActivity.OnActivityResultItemCallBack() {
                @Override
                public void OnActivityRequestResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        initData();
                    }
                }
            });
        });

        // The exchange button opens the VIP center under the same request code 1101 and refreshes
        // on an OK result in the same way.
        tvExChange.setOnClickListener(view -> {
            startActivityForResult(VipCenterActivity.class, 1101, new BaseActivity.OnActivityResultItemCallBack() {
                @Override
                public void OnActivityRequestResult(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        initData();
                    }
                }
            });
        });
        imgVipAuthLog.setOnClickListener(view -> {
            startActivity(VipAuthLogActivity.class);
        });
        /*点击兑换*/
        tvActivate.setOnClickListener(view -> {
            // An empty code stops here with a prompt, so no request is sent.
            if (StringUtils.isEmptyT(edtInput.getText())) {
                ToastUtils.showCenter("请输入授权码~");
                return;
            }
            // Sends the raw input text; on success only a toast is shown and the header is not
            // refreshed.
            ApiProvider.getInstance().useAppByAuthCode(new EasyListener() {
                @Override
                public void onSuccess(int code, Object jsonObject) {
                    ToastUtils.showCenter("兑换成功~");
                }
            }, edtInput.getText().toString());
        });
        /*邀请好友*/
        tvInviteFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(PromotionCodeActivity.class);
            }
        });
        /*我的钱包*/
        llMineWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MineWalletActivity.class);
            }
        });
        /*奖励说明*/
        imgAwardExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AwardExplainActivity.class);
            }
        });


        // Runs after the listeners are set; sizing depends only on SCREEN_WIDTH, not on measured
        // view sizes.
        adjustLayout();
        initRecy();
    }

    /**
     * Derives the header geometry from the screen width with integer math, multiplying before
     * dividing so precision is kept until the final truncation.
     */
    private void adjustLayout() {

        // Example: on a 1080 px wide screen, 1080 * 720 / 1025 = 758 px after truncation.
        imgBg.getLayoutParams().height = SCREEN_WIDTH * 720 / 1025;
        imgBg.setLayoutParams(imgBg.getLayoutParams());

        // The user frame takes the same height as the background image so the two stack over the
        // same area.
        flUser.getLayoutParams().height = imgBg.getLayoutParams().height;
        flUser.setLayoutParams(flUser.getLayoutParams());

        // The cast assumes vOperate sits directly in a ConstraintLayout; any other parent would
        // throw ClassCastException here.
        ConstraintLayout.LayoutParams operateLayoutParams = (ConstraintLayout.LayoutParams) vOperate.getLayoutParams();
        // Both side margins are equal. With a 1080 px width: 1080 * 423 / 5292 = 86 px.
        operateLayoutParams.leftMargin = SCREEN_WIDTH * 423 / 5292;
        operateLayoutParams.rightMargin = SCREEN_WIDTH * 423 / 5292;
        // The bottom margin and height are scaled from the header height, not the width. With a
        // 758 px header they come to 758 * 122 / 3387 = 27 px and 758 * 1154 / 3387 = 258 px.
        operateLayoutParams.bottomMargin = imgBg.getLayoutParams().height * 122 / 3387;
        operateLayoutParams.height = imgBg.getLayoutParams().height * 1154 / 3387;
        vOperate.setLayoutParams(operateLayoutParams);
    }

    /**
     * Builds the menu from two parallel arrays, labels and icons, that must keep the same length
     * and order. It runs from initView and again on every logged-in repaint, creating a new
     * adapter each time.
     */
    private void initRecy() {
        final String[] strNames = new String[]{
                "重置设备",
                "用户协议",
                "隐私政策",
                "个人设置",
                "意见反馈",
        };
        recyMain.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off so the list scrolls with the enclosing layout instead of
        // on its own.
        recyMain.setNestedScrollingEnabled(false);

        final int[] iDrawableResIds = new int[]{
                R.drawable.icon_reset,
                R.drawable.icon_protocol,
                R.drawable.icon_privacy,
                R.drawable.icon_settings,
                R.drawable.icon_idea,
        };
        recyMain.setAdapter(adapter = new EasyAdapter<String>(getContext(), R.layout.recy_f_mine_items, Arrays.asList(strNames), new EasyAdapter.IEasyAdapter<String>() {
            @Override
            public void convert(EasyViewHolder holder, String data, int position, Broccoli broccoli) {
                // Indexes strNames by position rather than using data; the two agree because the
                // adapter's list is built from the same array.
                holder.setText(R.id.tv_name, strNames[position]);

                // Clears the adapter's placeholders before real content is bound to the row.
                broccoli.removeAllPlaceholders();
                // The icon comes from the parallel array at the same position, so a label without
                // a matching icon would throw ArrayIndexOutOfBoundsException.
                holder.setImageDrawable(R.id.img_icon, getResources().getDrawable(iDrawableResIds[position]));
                holder.getRootView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the label text, so dispatch depends on it matching a case string
                        // in onRecyItemClicked exactly.
                        onRecyItemClicked(strNames[position]);
                    }
                });
            }
        }, false));
    }

    /**
     * Maps a menu label to an action. Some cases act directly (reset, web pages), and the rest
     * pick an activity class that is launched at the end.
     */
    private void onRecyItemClicked(String str) {
        Bundle bundle = new Bundle();
        // Stays null for cases that handle themselves and for unmatched labels, so nothing is
        // launched for those.
        Class activityClass = null;
        switch (str) {
            case "重置设备":
                dealWithReset();
                break;
            case "VIP会员":
                // Logged-out users are sent to login instead of the VIP center.
                if (User.isLogin()) {
                    activityClass = VipCenterActivity.class;
                } else {
                    activityClass = LoginActivity.class;
                }
                break;
            case "意见反馈":
                activityClass = FeedbackActivity.class;
                break;
            case "个人设置":
                activityClass = SettingsActivity.class;
                break;
            case "邀请好友":
                activityClass = InviteFriendActivity.class;
                break;
            case "用户协议":
                // Casts the fragment's context to BaseActivity, so the host activity must be a
                // BaseActivity; the page opens with the label as its title.
                CookieWebViewActivity.startAction((BaseActivity) context, "http://docs.example/agreement-h5/pages/statement/UserAgreement", null, "用户协议");
                break;
            case "隐私政策":
                CookieWebViewActivity.startAction((BaseActivity) context, "http://docs.example/agreement-h5/pages/statement/PrivacyPolicy", null, "隐私政策");
                break;
            case "代理与团购":
                activityClass = AgencyActivity.class;
                break;
        }
        if (activityClass != null) {
            // Every launched screen shares request code 3010 and refreshInfoCallBack, so an OK
            // result triggers an online refresh. The bundle is passed empty.
            startActivityForResult(activityClass, bundle, 3010, refreshInfoCallBack);
        }
    }


    /**
     * Paints cached values immediately, then fetches from the server only when logged in; a
     * logged-out user gets just the local repaint.
     */
    @Override
    public void initData() {
        initLocalUserData();
        if (User.isLogin()) {
            initOnlineUserData();
        }
    }


    /**
     * Fetches user info, copies each field into the User store with a fallback default, then
     * repaints from User.
     */
    final void initOnlineUserData() {

        // 更新个人数据
        ApiProvider.getInstance().getUserInfo(new EasyListener() {
            @Override
            public void onSuccess(int code, Object jsonObject) {
                // Falls back to an empty object when "data" is absent, so every field below then
                // takes its own default.
                ESONObject eJsonObject = new ESONObject(new ESONObject(jsonObject).getJSONValue("data", new JSONObject()));

                // 用户ID，缺失时显示"-"
                String strId = String.format("%08d", eJsonObject.getJSONValue("id", -1));
                // Zero-pads the id to eight digits, e.g. 42 becomes "00000042". The default -1
                // formats as "-0000001", and the minus sign turns it into "-".
                User.setId(strId.contains("-") ? "-" : strId);
                // 名字
                User.setUserName(eJsonObject.getJSONValue("username", "-"));
                // 电话
                User.setUserPhone(eJsonObject.getJSONValue("phone", ""));
                // 头像
                User.setHeadImage(eJsonObject.getJSONValue("head", ""));
                // 是否是vip
                User.setIsVip(eJsonObject.getJSONValue("isVip", false));
                // 视频解析剩余次数
                User.setVideoCount(eJsonObject.getJSONValue("parseVideoRemain", 0));
                // 重置设备剩余
                User.setGetDeviceResetCount(eJsonObject.getJSONValue("resetCount", 0));

                // 到期时间
                String strTime;
                // The expiry may arrive as null, the literal string "null", a JSON object, an
                // empty string or a real value.
                Object vipExpiredTimeValue = eJsonObject.getJSONValue("vipExpiredTime", "");
                // Any of the empty forms counts as having no time limit ("无期限"). Everything else
                // is shown through toString.
                if (vipExpiredTimeValue == null || "null".equals(vipExpiredTimeValue) || vipExpiredTimeValue instanceof JSONObject || (vipExpiredTimeValue instanceof String && "".equals(vipExpiredTimeValue))) {
                    strTime = "无期限";
                } else {
                    strTime = vipExpiredTimeValue.toString();
                    // Persists the raw expiry under "vipDate" only when a real value exists; a
                    // no-limit response leaves any earlier stored value as it was.
                    SharedPreferencesUtil.put(context, "vipDate", vipExpiredTimeValue);
                }
                User.setVipValidDate(strTime);

                // Repaints only after User has been updated, so the views show the freshly fetched
                // values.
                initLocalUserData();

            }

        });

    }


    /*刷新最新数据*/
    private void initLocalUserData() {
        // Reads only from the User store, so it can run before or after a fetch.
        if (User.isLogin()) {
            tvLogin.setVisibility(View.GONE);
            String imageUrl = User.getHeadImage();
            if (!TextUtils.isEmpty(imageUrl)) {
                // Loads the remote avatar through Glide with a corner-crop transform; an empty URL
                // falls back to the default image.
                Glide.with(getContext()).load(imageUrl).transform(new CropCornerTransformation(getContext(), -1, 0)).into(imgIcon);
            } else {
                imgIcon.setImageResource(R.drawable.icon_main_login_default_image);
            }
            tvName.setText(User.getUserName());
            tvPhone.setText(User.getUserPhone());

            // 判断是否为会员
            if (User.isVip()) {
                tvValidDate.setVisibility(View.VISIBLE);
                // Shows the expiry as stored, which is either the server's value or the no-limit
                // text.
                tvValidDate.setText(String.format("到期时间：%s", User.getVipValidDate()));
                imgBg.setBackground(getResources().getDrawable(R.drawable.mine_bg_need_login_bg));
            } else {
                tvValidDate.setVisibility(View.GONE);
                imgBg.setBackground(getResources().getDrawable(R.drawable.mine_bg_need_login_bg));
            }

            // 直接隐藏
            tvVideoNumber.setVisibility(View.GONE);
            // The count text is kept current even though the view stays gone.
            tvVideoNumber.setText(String.format("视频去水印次数剩余：%s", User.getVideoCount()));

            // 刷新菜单列表
            initRecy();

        } else {
            // The logged-out state hides the membership views, restores the default avatar, shows
            // the login button and replaces the name with a greeting built from the app name.
            tvValidDate.setVisibility(View.GONE);
            tvVideoNumber.setVisibility(View.GONE);
            imgIcon.setImageResource(R.drawable.icon_main_login_default_image);
            imgBg.setBackground(getResources().getDrawable(R.drawable.mine_bg_need_login_bg));
            tvLogin.setVisibility(View.VISIBLE);
            tvName.setText(String.format("Hi～欢迎使用%s", getResources().getString(R.string.app_name)));
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_mine;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Shared result handler: an OK result refetches from the server, and the fetch repaints the
     * views when it succeeds.
     */
    BaseActivity.OnActivityResultItemCallBack refreshInfoCallBack = new BaseActivity.OnActivityResultItemCallBack() {
        @Override
        public void OnActivityRequestResult(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                initOnlineUserData();
            }
        }
    };


    /**
     * Login requires the phone-state permission, which is requested through the hosting
     * BaseActivity. If it is denied, a toast says login is impossible and no screen opens.
     */
    @OnClick(R.id.tv_login)
    void jumpToLogin() {
        ((BaseActivity) getActivity()).requestPermission(Manifest.permission.READ_PHONE_STATE, new EasyPermission.PermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                startActivityForResult(LoginActivity.class, 3001, refreshInfoCallBack);
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.showCenter("未授权获取设备唯一码权限，无法登陆~");
            }
        });
    }

    /**
     * Logged-out users go to login. Members and non-members both open the VIP center, but under
     * different request codes, 3003 and 3002.
     */
    @OnClick(R.id.v_operate)
    public void onOperateClicked() {
        if (!User.isLogin()) {
            jumpToLogin();
            return;
        }
        if (!User.isVip()) {
            startActivityForResult(VipCenterActivity.class, 3002, refreshInfoCallBack);
        } else {
            startActivityForResult(VipCenterActivity.class, 3003, refreshInfoCallBack);
        }
    }

    /**
     * Reset flow. It requires a login, then checks the cached reset count. With no resets left it
     * offers a purchase; otherwise it asks to confirm and calls the server.
     */
    final void dealWithReset() {
        if (!User.isLogin()) {
            jumpToLogin();
            return;
        }
        // Uses the count cached by the last user-info fetch, not a fresh server value.
        if (User.getGetDeviceResetCount() < 1) {

            EasyDialog easyDialog = new EasyDialog(R.layout.dialog_main_buy_reset_tips, context);
            easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                @Override
                public void onBindDialog(EasyDialogHolder holder) {

                    // Both dialogs get the same rounded white background before their buttons are
                    // wired.
                    holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                    holder.setOnClickListener(R.id.tv_cancel, view -> {
                        holder.dismissDialog();
                    });
                    // Confirming opens a payment-method bottom sheet and closes this dialog.
                    holder.setOnClickListener(R.id.tv_delete, view -> {

                        //购买次数
                        BottomMenuDialog bottomMenuDialog = new BottomMenuDialog();
                        bottomMenuDialog.setMenus(Arrays.asList("支付宝", "余额"));
                        bottomMenuDialog.setOnMenuItemClickListener(new BottomMenuDialog.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(String menuTag, int position) {
                                // The first option requests an order with argument "1" and hands
                                // the raw response to PayActivity under type "zfb".
                                if ("支付宝".equals(menuTag)) {
                                    ApiProvider.getInstance().buyResetTime(new EasyListener() {
                                        @Override
                                        public void onSuccess(int code, Object jsonObject) {
                                            startActivityForResult(PayActivity.class, BundleBuilder.create("type", "zfb").put("data", jsonObject.toString()).build(), 1001, new BaseActivity.OnActivityResultItemCallBack() {
                                                @Override
                                                public void OnActivityRequestResult(int resultCode, Intent data) {
                                                    if (resultCode == Activity.RESULT_OK) {
                                                        ToastUtils.showCenter("购买成功~");
                                                        // On a confirmed payment it sets the cached count to
                                                        // 1 and re-enters dealWithReset, so the reset
                                                        // confirmation appears right away without a server
                                                        // refetch.
                                                        User.setGetDeviceResetCount(1);
                                                        dealWithReset();
                                                    }
                                                }
                                            });
                                        }
                                    }, "1");
                                } else if ("余额".equals(menuTag)) {
                                    // The balance option requests with argument "3" and shows only
                                    // the server's "msg" text; the cached count is left unchanged.
                                    ApiProvider.getInstance().buyResetTime(new EasyListener() {
                                        @Override
                                        public void onSuccess(int code, Object jsonObject) {

                                            ESONObject eJsonObject = new ESONObject(jsonObject);

                                            ToastUtils.showCenter(eJsonObject.getJSONValue("msg", ""));
                                        }
                                    }, "3");
                                }
                            }
                        });
                        // Shown through the activity's support fragment manager, so the host must
                        // be a FragmentActivity.
                        bottomMenuDialog.show(getActivity().getSupportFragmentManager(), "weChatWindow");

                        holder.dismissDialog();
                    });

                }
            });
            // Both dialogs are given a fixed 108 dp height, converted to pixels for the current
            // density.
            easyDialog.setDialogHeight(dp2px(108));
            easyDialog.showDialog();


        } else {

            EasyDialog easyDialog = new EasyDialog(R.layout.dialog_main_reset_device_tips, context);
            easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                @Override
                public void onBindDialog(EasyDialogHolder holder) {

                    holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                    holder.setOnClickListener(R.id.tv_cancel, view -> {
                        holder.dismissDialog();
                    });
                    holder.setOnClickListener(R.id.tv_delete, view -> {

                        // On success it shows a toast and refetches user info, so the cached reset
                        // count updates from the server.
                        ApiProvider.getInstance().resetDevice(new EasyListener() {
                            @Override
                            public void onSuccess(int code, Object jsonObject) {
                                ToastUtils.showCenter("重置成功~");
                                initOnlineUserData();
                            }
                        });

                        // The dialog closes as soon as the request is sent, without waiting for
                        // the response.
                        holder.dismissDialog();
                    });

                }
            });
            easyDialog.setDialogHeight(dp2px(108));
            easyDialog.showDialog();

        }
    }

}
