package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment.WeChatFragment;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;

class WeChatFragmentsActivity$10$3 implements BottomMenuDialog.OnMenuItemClickListener {
    final WeChatFragmentsActivity$10 parent;

    WeChatFragmentsActivity$10$3(WeChatFragmentsActivity$10 parent) {
        this.parent = parent;
    }

    @Override
    public void onMenuItemClick(String item, int position) {
        // Each menu label maps to dialog mode 1 to 5; labels must match the menu text exactly, and
        // any other label is ignored.
        if ("手机登陆".equals(item)) {
            WeChatFragment.showBottomDialog(1, item);
        } else if ("Mac微信已登陆".equals(item)) {
            WeChatFragment.showBottomDialog(2, item);
        } else if ("Windows微信已登陆".equals(item)) {
            WeChatFragment.showBottomDialog(3, item);
        } else if ("Mac微信已登陆，手机通知已关闭".equals(item)) {
            WeChatFragment.showBottomDialog(4, item);
        } else if ("Windows微信已登陆，手机通知已关闭".equals(item)) {
            WeChatFragment.showBottomDialog(5, item);
        }

    }
}
