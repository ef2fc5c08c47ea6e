package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;

/**
 * The WeChat home's chat list tab.
 */
public class WeChatFragment extends BaseFragment {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        initChatList();
    }

    public static void initChatList() {
    }
}
