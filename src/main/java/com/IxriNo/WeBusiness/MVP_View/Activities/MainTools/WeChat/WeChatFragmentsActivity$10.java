package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.SelectAddressBookActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatBulkMessageAssistantActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

import java.util.Arrays;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;

/**
 * The operations behind the chat list's "+".
 */
class WeChatFragmentsActivity$10 implements EasyDialog.OnBindDialogListener {
    final WeChatFragmentsActivity activity;

    WeChatFragmentsActivity$10(WeChatFragmentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBindDialog(EasyDialogHolder holder) {
        holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
        holder.setOnClickListener(R.id.tv_launch_group_chat, v -> {
            holder.dismissDialog();
            activity.startActivityForResult(SelectAddressBookActivity.class, 1001, new WeChatFragmentsActivity$10$1(this));
        });
        holder.setOnClickListener(R.id.tv_single_chat, v -> {
            holder.dismissDialog();
            activity.showCreateSingleChatDialog();
        });
        holder.setOnClickListener(R.id.tv_group_chat, v -> {
            holder.dismissDialog();
            activity.showCreateGroupChatDialog();
        });
        holder.setOnClickListener(R.id.tv_mul_create_chat, v -> {
            holder.dismissDialog();
            activity.showMulCreateChatDialog();
        });
        holder.setOnClickListener(R.id.tv_bulk_message, v -> {
            holder.dismissDialog();
            activity.showBulkMessageDialog();
        });
        holder.setOnClickListener(R.id.tv_bulk_assistant, v -> {
            holder.dismissDialog();
            activity.startActivityForResult(WeChatBulkMessageAssistantActivity.class, 1002, new WeChatFragmentsActivity$10$2(this));
        });
        holder.setOnClickListener(R.id.tv_pc_login, v -> {
            holder.dismissDialog();
            BottomMenuDialog menu = new BottomMenuDialog();
            menu.setMenus(Arrays.asList("手机登陆", "Mac微信已登陆", "Windows微信已登陆", "Mac微信已登陆，手机通知已关闭", "Windows微信已登陆，手机通知已关闭"));
            menu.setOnMenuItemClickListener(new WeChatFragmentsActivity$10$3(this));
            menu.show(activity.getSupportFragmentManager(), "weChatLogin");
        });
    }
}
