/*
 * Builds the discover tab, with no title bar, where the 朋友圈 row opens Moments.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.MomentsActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseFragment;

/**
 * The WeChat home's discover tab: 朋友圈 opens Moments.
 */
public class DiscoverFragment extends BaseFragment {
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_wechat_discover;
    }

    @Override
    public void initView() {
        vParent.findViewById(R.id.ll_moments).setOnClickListener(v -> startActivity(MomentsActivity.class));
    }
}
