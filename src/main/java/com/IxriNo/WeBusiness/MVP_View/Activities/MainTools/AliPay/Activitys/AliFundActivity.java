package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments.HoldFundFragment;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The Alipay fund screen (基金): it shows HoldFundFragment, which has its own title bar.
 */
public class AliFundActivity extends BaseActivity {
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
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HoldFundFragment()).commitNow();
    }
}
