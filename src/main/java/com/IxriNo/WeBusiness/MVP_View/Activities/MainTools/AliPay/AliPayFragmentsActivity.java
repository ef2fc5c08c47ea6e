package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The simulated Alipay app's home (小支).
 */
public class AliPayFragmentsActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_fragments;
    }

    @Override
    public void initView() {
        setTitle("小支");
    }
}
