package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity.WeChatTemplateFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The 朋友圈素材 tool: the 每日文案 writings of WeChatTemplateFragment, which brings its own title bar.
 */
public class MaterialActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        setTitle("朋友圈素材");
        // A recreated screen gets its fragment back by itself.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, WeChatTemplateFragment.newInstance("每日文案")).commit();
        }
    }
}
