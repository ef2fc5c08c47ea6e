/*
 * Shows the tools tab: one click handler turns each tile into a screen launch, an intent carrying
 * a "flag" or "function" extra, or a short toast. The dark-mode switch is saved under the
 * "darkMode" preference; initView reads it back so night mode is restored when the view is built.
 * A red-package editor dialog builds a letter-grouped contact list into the shared static lists,
 * shows it in a CommonDialog, and stores the picked chat in singleChat. Its confirm button then
 * sets currentSender, and getCurrentProvider and getCurrentSenderId read that field to report who
 * is sending.
 */
package com.IxriNo.WeBusiness.MVP_View.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.PinyinUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Chat;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.Friend;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChatMessage;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.MaterialActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.VideoWatermarkActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.DevelopingActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainMine.VipCenterActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliBankCardActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliFundActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliReplaceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AliSuccessfulPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.AntCreditPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.BanlanceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.BorrowMoneyActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.TotalAssetsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys.ZhimaCreditActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.AliPayFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.AddFriendActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChangeDrawActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ChatDetailActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.InformActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.ReplaceHeadActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.StatisticsBillActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SudokuActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.VoluntarilyReplyActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatBulkMessageAssistantActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatPayActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WechatReplaceActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.WeChatFragmentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;
import com.IxriNo.WeBusiness.MVP_View.CookieWebViewActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.CommonDialog;
import com.IxriNo.WeBusiness.MVP_View.FragmentsActivity;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.EasyAdapter.EasyAdapter;
import com.IxriNo.WeBusiness.Widget.SlideButton;
import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.stx.xhb.xbanner.entity.LocalImageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONObject;

public class ToolsFragment extends BaseFragment {
    /**
     * These lists and maps are static and public, so every instance and any other class share one
     * copy; the red-package picker clears and rebuilds the WeChat-side three each time its avatar
     * is tapped.
     */
    public static final List<ESONObject> lstDatas = new ArrayList<>();
    public static final Map<Character, Long> mapDatas = new TreeMap<>();
    public static final Map<Character, Integer> mapIndexs = new HashMap<>();
    public static final List<ESONObject> lstAliDatas = new ArrayList<>();
    public static final Map<Character, Long> mapAliDatas = new TreeMap<>();
    public static final Map<Character, Integer> mapAliIndexs = new HashMap<>();
    @BindView(R.id.ll_tools_title)
    LinearLayout llToolTitle;
    @BindView(R.id.cl_xiaowei)
    ConstraintLayout llXiaowei;
    @BindView(R.id.sb_dark_mode)
    SwitchButton sbDarkMode;
    EasyAdapter<Integer> adapter;
    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat chat;
    String headImgUrl;
    /**
     * Filled, together with headImgUrl, from the "chatId" and "chatHeadImageUrl" preferences when
     * the picker's positive button is pressed; chatId defaults to 0 when the key is absent.
     */
    long chatId;
    /**
     * Set to a chat built from chatId in the picker; the confirm button refuses to close while
     * this is still null.
     */
    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat.SingleChat singleChat;
    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat.GroupChat groupChat;
    /**
     * Null means the message is sent by the user; otherwise the chosen friend sends it, which both
     * getCurrentProvider and getCurrentSenderId depend on.
     */
    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend currentSender;
    Chat aliChat;
    Friend AliCurrentSender;
    Chat.SingleChat AliSingleChat;
    Chat.SingleChat AliGroupChat;
    /**
     * Filled lazily, once per instance, with 'A' to 'Z' plus '#', 27 characters; any initial
     * outside this set is grouped under 'V'.
     */
    private final Set<Character> sValids = new HashSet<>();
    /**
     * Guards against stacking VIP dialogs: 0 lets initDialog show one, and it stays 1 until a
     * button in that dialog resets it.
     */
    private int isDialog = 0;
    private long aliChatId;
    private final Set<Character> sAliValids = new HashSet<>();

    /**
     * Styles the title bar, then restores night mode when the saved "darkMode" value is exactly
     * "1"; any other value, including the "" default, leaves the current mode alone.
     */
    @Override
    public void initView() {
        setTitle("工具");
        vParent.findViewById(R.id.v_title_line).setVisibility(View.GONE);
        tvTitleCenter.setTextColor(Color.parseColor("#000000"));
        clTitleBar.setBackgroundColor(Color.parseColor("#F9DB60"));
        // The switch is set here rather than in the click handler, so restoring the state doesn't
        // write the preference again.
        if ("1".equals((String) SharedPreferencesUtil.get(context, "darkMode", ""))) {
            sbDarkMode.setChecked(true);
            if (sbDarkMode.isChecked()) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
    }

    /**
     * 会员弹窗
     */
    private void initDialog() {
        // Only non-VIP users see the dialog, and only when none is already open.
        if (!Constants.User.isVip()) {
            if (isDialog == 0) {
                // Raised before the dialog is built, so a second call made while this one is
                // showing finds 1 and returns without showing anything.
                isDialog++;
                EasyDialog dialog = new EasyDialog(context);
                dialog.setDialogConfig(new IEasyDialogConfig() {
                    AlertDialog dialog;
                    ImageView imgCancel;
                    ImageView imgVip;

                    @Override
                    public void onBindDialog(View rootView, AlertDialog dialog) {
                        rootView.setBackgroundResource(R.color.transparent);
                        this.dialog = dialog;
                        //初始化各个控件
                        imgCancel = rootView.findViewById(R.id.img_cancel);
                        imgVip = rootView.findViewById(R.id.img_vip);

                        //设置点击事件
                        imgCancel.setOnClickListener(v -> {
                            // Both exits reset the guard before dismissing, so the dialog can be
                            // shown again later; the VIP button also opens VipCenterActivity
                            // first.
                            isDialog = 0;
                            this.dialog.dismiss();
                        });

                        imgVip.setOnClickListener(v -> {
                            ToolsFragment.this.startActivity(VipCenterActivity.class);
                            isDialog = 0;
                            this.dialog.dismiss();
                        });
                    }

                    // Fixes the window at 309 by 614 dp with no margins, centred; dp2px turns the
                    // dp values into pixels for the current screen density.
                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams params) {
                        //初始化弹框布局类型
                        params.width = dp2px(309);
                        params.height = dp2px(614);
                        params.horizontalMargin = 0;
                        params.verticalMargin = 0;
                        params.gravity = Gravity.CENTER;
                    }

                    @Override
                    public boolean onHandleMessage(Message msg) {
                        return false;
                    }
                });

                dialog.setRootView(R.layout.dialog_vip_tool);
                // Touching outside doesn't close it, so the two image buttons are the intended
                // ways out and the only places isDialog is reset.
                dialog.setAllowDismissWhenTouchOutside(false);
                dialog.showDialog();
            }
        }
    }

    /**
     * 创建Banner
     */
    private void initBanner() {
        List<LocalImageInfo> list = new ArrayList<>();
        list.add(new LocalImageInfo(R.drawable.pic_banner_one));
    }

    @OnClick({R.id.ll_tools_title, R.id.ll_tools_ali_title, R.id.cl_xiaowei, R.id.ll_wx_home, R.id.ll_ali_home, R.id.cl_ali, R.id.ll_change_avatar, R.id.ll_new_friends, R.id.ll_group_chat, R.id.ll_single_chat, R.id.ll_red_package, R.id.ll_red_package_ali, R.id.ll_transfer, R.id.ll_word_of_mouth, R.id.ll_pay_success, R.id.ll_change_detail, R.id.ll_find, R.id.ll_address_book, R.id.ll_wallet, R.id.ll_wechat_change, R.id.ll_ali_change, R.id.ll_ali_replace, R.id.ll_wechat_replace, R.id.ll_s, R.id.ll_ali_fund, R.id.ll_bank, R.id.ll_balance_ali, R.id.ll_balance_detail_ali, R.id.ll_bill_ali, R.id.ll_friends_ali, R.id.ll_mine_ali, R.id.ll_member, R.id.ll_total_assets, R.id.ll_transfer_ali, R.id.ll_pay_assistant, R.id.ll_mass, R.id.ll_address_book_ali, R.id.ll_ant_credit_pay, R.id.ll_transfer_assistant, R.id.ll_credit, R.id.ll_ali_inform, R.id.ll_withdrawal, R.id.ll_borrow_bai, R.id.ll_auto_response, R.id.ll_video_water, R.id.ll_single_chat_ali, R.id.sb_dark_mode, R.id.ll_circle_material, R.id.ll_lock_screen, R.id.ll_wechat_pay, R.id.ll_grid_picture})
    public void onViewClicked(View view) {
        // Tiles that open the same screen share a case label; WeChatFragmentsActivity gets either
        // a "flag" or a "function" number, and AliPayFragmentsActivity gets a "flag" number, which
        // the target activity reads to pick its page.
        switch (view.getId()) {
            case R.id.ll_tools_title:
            case R.id.ll_tools_ali_title:
                // The tutorial page opens only when the host activity is a FragmentsActivity,
                // because startAction takes that type; under any other host the tap does nothing.
                if (getActivity() instanceof FragmentsActivity) {
                    CookieWebViewActivity.startAction((FragmentsActivity) getActivity(), "https://docs.example/tutorial-new/", null, "教程");
                }
                break;
            case R.id.cl_xiaowei:
            case R.id.ll_wx_home:
                startActivity(WeChatFragmentsActivity.class);
                break;
            case R.id.ll_ali_home:
            case R.id.cl_ali:
                startActivity(AliPayFragmentsActivity.class);
                break;
            case R.id.ll_change_avatar:
                startActivity(ReplaceHeadActivity.class);
                break;
            case R.id.ll_new_friends:
                startActivity(AddFriendActivity.class);
                break;
            case R.id.ll_address_book:
                // One Intent variable is declared in this case and reassigned in later cases,
                // which Java allows because every case shares the switch's scope.
                Intent intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.ll_group_chat:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("function", 3);
                startActivity(intent);
                break;
            case R.id.ll_single_chat:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("function", 1);
                startActivity(intent);
                break;
            case R.id.ll_red_package:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("function", 5);
                startActivity(intent);
                break;
            case R.id.ll_red_package_ali:
                // This tile and a few others below only show a centred toast and launch nothing.
                ToastUtils.showCenter("请前往消息界面操作");
                break;
            case R.id.ll_transfer:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("function", 4);
                startActivity(intent);
                break;
            case R.id.ll_mine_ali:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 4);
                startActivity(intent);
                break;
            case R.id.ll_word_of_mouth:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.ll_pay_success:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("function", 6);
                startActivity(intent);
                break;
            case R.id.ll_change_detail:
                startActivity(ChangeDetailActivity.class);
                break;
            case R.id.ll_find:
                intent = new Intent(context, WeChatFragmentsActivity.class);
                intent.putExtra("flag", 2);
                startActivity(intent);
                break;
            case R.id.ll_wallet:
                startActivity(ChangeActivity.class);
                break;
            case R.id.ll_wechat_change:
                startActivity(ChangeDetailActivity.class);
                break;
            case R.id.ll_ali_change:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.ll_ali_fund:
                startActivity(AliFundActivity.class);
                break;
            case R.id.ll_ant_credit_pay:
                startActivity(AntCreditPayActivity.class);
                break;
            case R.id.ll_bank:
                startActivity(AliBankCardActivity.class);
                break;
            case R.id.ll_balance_ali:
                startActivity(BanlanceActivity.class);
                break;
            case R.id.ll_balance_detail_ali:
                ToastUtils.showCenter("开发中");
                break;
            case R.id.ll_bill_ali:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 7);
                startActivity(intent);
                break;
            case R.id.ll_friends_ali:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 3);
                startActivity(intent);
                break;
            case R.id.ll_member:
                startActivity(VipCenterActivity.class);
                break;
            case R.id.ll_total_assets:
                startActivity(TotalAssetsActivity.class);
                break;
            case R.id.ll_transfer_ali:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 6);
                startActivity(intent);
                break;
            case R.id.ll_ali_replace:
                startActivity(AliReplaceActivity.class);
                break;
            case R.id.ll_wechat_replace:
                startActivity(WechatReplaceActivity.class);
                break;
            case R.id.ll_pay_assistant:
                startActivity(AliSuccessfulPayActivity.class);
                break;
            case R.id.ll_address_book_ali:
                startActivity(AddressBookActivity.class);
                break;
            case R.id.ll_mass:
                startActivity(WeChatBulkMessageAssistantActivity.class);
                break;
            case R.id.ll_s:
                startActivity(StatisticsBillActivity.class);
                break;
            case R.id.ll_transfer_assistant:
                ToastUtils.showCenter("开发中");
                break;
            case R.id.ll_credit:
                startActivity(ZhimaCreditActivity.class);
                break;
            case R.id.ll_ali_inform:
                ToastUtils.showCenter("开发中");
                break;
            case R.id.ll_withdrawal:
                startActivity(ChangeDrawActivity.class);
                break;
            case R.id.ll_borrow_bai:
                startActivity(BorrowMoneyActivity.class);
                break;
            case R.id.ll_auto_response:
                startActivity(VoluntarilyReplyActivity.class);
                break;
            case R.id.ll_video_water:
                startActivity(VideoWatermarkActivity.class);
                break;
            case R.id.ll_single_chat_ali:
                intent = new Intent(context, AliPayFragmentsActivity.class);
                intent.putExtra("flag", 5);
                startActivity(intent);
                break;
            case R.id.ll_circle_material:
                startActivity(MaterialActivity.class);
                break;
            case R.id.ll_lock_screen:
                startActivity(InformActivity.class);
                break;
            case R.id.sb_dark_mode:
                // The switch's checked state when the click arrives decides the branch: checked
                // saves "1" and forces night mode, unchecked saves "0" and forces day mode.
                if (sbDarkMode.isChecked()) {
                    SharedPreferencesUtil.put(context, "darkMode", "1");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    // The host is recreated so the new night-mode setting takes effect on screen;
                    // as with the tutorial tile, this happens only for a FragmentsActivity host.
                    if (getActivity() instanceof FragmentsActivity) {
                        ((FragmentsActivity) getActivity()).recreate();
                    }
                } else {
                    SharedPreferencesUtil.put(context, "darkMode", "0");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    if (getActivity() instanceof FragmentsActivity) {
                        ((FragmentsActivity) getActivity()).recreate();
                    }
                }
                break;
            // A default label placed before other cases doesn't change matching; Java still checks
            // every case label first, so the two cases below work as usual.
            default:
                break;
            case R.id.ll_wechat_pay:
                startActivity(WeChatPayActivity.class);
                break;
            case R.id.ll_grid_picture:
                startActivity(SudokuActivity.class);
                break;
        }
    }

    /**
     * 初始化个人消息列表
     */
    private void initRecy() {
        adapter.notifyDataSetChanged();
    }

    /**
     * RecycleView 点击事件
     */
    private void onRecyItemClicked(String item) {
        // Only the two home labels open real screens; every other label, named or not, falls
        // through to DevelopingActivity.
        switch (item) {
            case "小微": {
                startActivity(WeChatFragmentsActivity.class);
                break;
            }
            case "小支": {
                startActivity(AliPayFragmentsActivity.class);
                break;
            }
            case "小Q": {
                startActivity(DevelopingActivity.class);
                break;
            }
            case "清除僵尸粉": {
                startActivity(DevelopingActivity.class);
                break;
            }
            case "一键去水印": {
                startActivity(DevelopingActivity.class);
                break;
            }
            case "一键换头像": {
                startActivity(DevelopingActivity.class);
                break;
            }
            default: {
                startActivity(DevelopingActivity.class);
                break;
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_tools_crooked;
    }

    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat getChat() {
        // Type 0 selects the single-chat object, and any other type selects the group one; chat
        // must be non-null before this is called.
        if (chat.getType() == 0) {
            return singleChat;
        } else {
            return groupChat;
        }
    }

    Chat getAliChat() {
        // Uses the same rule as getChat, with type 0 selecting AliSingleChat and anything else
        // AliGroupChat.
        if (aliChat.getType() == 0) {
            return AliSingleChat;
        } else {
            return AliGroupChat;
        }
    }

    private ChatMessage.MessageProvider getCurrentProvider() {
        // With no sender chosen, messages count as the user's own; any chosen friend makes them
        // the opponent's.
        if (currentSender == null) {
            return ChatMessage.MessageProvider.Myself;
        }
        return ChatMessage.MessageProvider.Opponent;
    }

    private com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage.MessageProvider getAliCurrentProvider() {
        if (AliCurrentSender == null) {
            return com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage.MessageProvider.Myself;
        }
        return com.IxriNo.WeBusiness.MVP_Model.AliPay.ChatMessage.MessageProvider.Opponent;
    }

    private long getAliCurrentSenderId() {
        // -1 is the "no sender" id, returned whenever AliCurrentSender is null, matching
        // getAliCurrentProvider's Myself case.
        if (AliCurrentSender == null) {
            return -1;
        }
        return AliCurrentSender.id;
    }

    private long getCurrentSenderId() {
        // Returns -1 when the user is sending and the friend's id otherwise, so callers can tell
        // the two cases apart by id alone.
        if (currentSender == null) {
            return -1;
        }
        return currentSender.id;
    }

    /**
     * 红包
     */
    private void createOrEditRecyRedPackage(ChatMessage.RedPackageMessage message, int index) {
        // Opens the red-package editor. A non-null message pre-fills the title, amount and status;
        // its index parameter is not read in this body.
        EasyDialog dialog = new EasyDialog(R.layout.dialog_wechat_chattings_edit_red_package, context);
        dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {

            RadioButton otherBtn;
            RadioButton mineBtn;
            ImageView imgIcon;

            @Override
            public void onBindDialog(EasyDialogHolder holder) {
                holder.setVisibility(R.id.tv_view, View.GONE);
                holder.setVisibility(R.id.v_bg_v, View.GONE);
                imgIcon = holder.getView(R.id.img_dialog_other);
                otherBtn = holder.getView(R.id.radio_btn_other);
                mineBtn = holder.getView(R.id.radio_btn_mine);
                SlideButton slideButton = holder.getView(R.id.slideButton);

                if (message != null) {
                    holder.setText(R.id.edt_title, message.getRedPackageTitle());
                    // The amount is kept in cents and shown as yuan with two decimals, e.g. 1234
                    // gives "12.34" and 5 gives "0.05".
                    holder.setText(R.id.edt_money, String.format("%d.%02d", message.getRedPackageAmount() / 100, message.getRedPackageAmount() % 100));
                    slideButton.setChecked(message.getRedPackageStatus());
                }

                holder.setOnClickListener(R.id.tv_cancel, v -> {
                    holder.dismissDialog();
                });

                holder.setOnClickListener(R.id.img_dialog_other, v -> {
                    // The shared lists are cleared first so each tap rebuilds the contact index
                    // from scratch instead of appending to the last one.
                    lstDatas.clear();
                    mapDatas.clear();
                    mapIndexs.clear();
                    if (sValids.isEmpty()) {
                        for (char c = 'A'; c <= 'Z'; c++) sValids.add(c);
                        sValids.add('#');
                    }

                    // Friends form a linked chain: this gets the first id, and each step below
                    // loads the next from getPNext until an id of 0 ends the walk.
                    long idFriend = com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend.getHeadFriend();
                    com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend friend = new com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend(idFriend, true);

                    char ch;
                    while (friend.id != 0) {
                        String name = friend.getHint();
                        // The friend's hint is preferred for sorting, and the name is used when
                        // the hint is empty.
                        if (StringUtils.isEmptyT(name)) {
                            name = friend.getName();
                        }
                        // The first pinyin letter is upper-cased, digits collapse to '#', and a
                        // null letter or any character outside sValids goes to 'V'; e.g. a name
                        // starting "7" files under '#'.
                        String letter = PinyinUtils.getPinyinFirstLetter(name);
                        if (letter == null) {
                            ch = 'V';
                        } else {
                            ch = letter.toUpperCase().trim().charAt(0);
                        }
                        if (ch >= '0' && ch <= '9') {
                            ch = '#';
                        }
                        if (!sValids.contains(ch)) {
                            ch = 'V';
                        }
                        // mapDatas is a TreeMap keyed by letter, so entries come out in character
                        // order ('#' before 'A'); each letter holds the id last put for it.
                        mapDatas.put(ch, friend.id);

                        friend = new com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend(friend.getPNext(), true);
                    }
                    // Char 0 is the start value because no key ('#', 'A' to 'Z') can equal it, so
                    // the first entry always counts as a new letter.
                    ch = 0;
                    for (Map.Entry<Character, Long> pair :
                            mapDatas.entrySet()) {
                        ESONObject object = new ESONObject();
                        // A row that starts a new letter carries it under "ch", and mapIndexs
                        // records that row's position, e.g. entries A→5 and C→9 give rows 0 and 1
                        // with A→0 and C→1.
                        if (pair.getKey() != ch) {
                            ch = pair.getKey();
                            object.putValue("ch", ch);
                            // The size is read before the add below, so it equals the index that
                            // row is about to take.
                            mapIndexs.put(ch, lstDatas.size());
                        }
                        object.putValue("id", pair.getValue().longValue());
                        lstDatas.add(object);
                    }

                    final CommonDialog dialog = new CommonDialog(getContext());
                    dialog.setMessage(lstDatas);
                    dialog.setTitle("请选择一个对象");
                    dialog.setObject("weChat");
                    dialog.setSingle(true).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            // The chosen chat is read back from preferences when positive is
                            // pressed; with nothing stored, chatId becomes 0 and the head URL "".
                            chatId = (long) SharedPreferencesUtil.get(getContext(), "chatId", 0L);
                            headImgUrl = (String) SharedPreferencesUtil.get(getContext(), "chatHeadImageUrl", "");
                            singleChat = new com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Chat.SingleChat(chatId);
                            if (singleChat == null) {
                                ToastUtils.showCenter("请选择一个对象");
                            } else {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onNegtiveClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                    dialog.setCanceledOnTouchOutside(true);


                    Display d = ToolsFragment.this.getActivity().getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
                    android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
                    // The dialog takes the screen width minus a tenth, e.g. 1080 px gives 1080 -
                    // 108 = 972; it is applied after show() through the window attributes.
                    p.width = (d.getWidth() - d.getWidth() / 10); // 宽度设置为屏幕的90%
                    dialog.getWindow().setAttributes(p); // 设置生效

                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // On dismissal the saved head image is loaded into the dialog's
                            // "other" icon through Glide, before the keys are removed.
                            Glide.with(context).load(SharedPreferencesUtil.get(ToolsFragment.this.getContext(), "chatHeadImageUrl", "")).into(imgIcon);
                            // Clears both selection keys from the "user_data" preferences; apply()
                            // writes them asynchronously.
                            ToolsFragment.this.getContext().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().remove("chatId").remove("chatHeadImageUrl").apply();
                        }
                    });
                });

                holder.setOnClickListener(R.id.tv_confirm, v -> {

                    // Confirm needs a non-empty amount and then a chosen chat; each failure shows
                    // its own toast and leaves the dialog open.
                    if (StringUtils.isEmptyT(holder.getViewAsEditText(R.id.edt_money).getText())) {
                        ToastUtils.showCenter("金额不能为空！");
                        return;
                    } else {
                        if (singleChat == null) {
                            ToastUtils.showCenter("请选择一个对象");
                            return;
                        }
                    }

                    // The "other" radio makes the chosen chat's friend the sender, and "mine"
                    // clears it; if neither is checked, currentSender keeps its previous value.
                    if (otherBtn.isChecked()) {
                        currentSender = new com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend(singleChat.id);
                    } else if (mineBtn.isChecked()) {
                        currentSender = null;
                    }

                    holder.dismissDialog();
                });
            }
        });
        dialog.showDialog();
    }

    private void addRecyMsgData(long id) {
        BundleBuilder builder = new BundleBuilder();
        builder.put("chat_id", id);
        // Opens ChatDetailActivity for the given chat id with request code 7001; the callback runs
        // when that screen returns.
        startActivityForResult(ChatDetailActivity.class, builder.build(), 7001, new BaseActivity.OnActivityResultItemCallBack() {
            @Override
            public void OnActivityRequestResult(int resultCode, Intent data) {
                // The chat list is rebuilt through WeChatFragment's static initChatList only on
                // RESULT_OK, so a cancelled detail screen leaves it untouched.
                if (resultCode == Activity.RESULT_OK) {
                    WeChatFragment.initChatList();
                }
            }
        });
    }
}
