package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * The Alipay 银行卡 screen; nothing in the app tells its content.
 */
public class AliBankCardActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        setTitle("银行卡");
    }
}
