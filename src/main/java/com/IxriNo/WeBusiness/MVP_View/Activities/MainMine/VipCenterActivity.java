package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.PayActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * A billing stand-in (the store is not rebuilt): it shows the membership and sends a purchase to
 * PayActivity, which answers unpaid. It returns RESULT_OK only when a payment went through.
 */
public class VipCenterActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_vip_center;
    }

    @Override
    public void initView() {
        setTitle("会员中心");
        ((TextView) findViewById(R.id.tv_vip_state)).setText(Constants.User.isVip()
                ? String.format("到期时间：%s", Constants.User.getVipValidDate()) : "未开通会员");
        findViewById(R.id.tv_open_vip).setOnClickListener(view ->
                startActivityForResult(PayActivity.class, BundleBuilder.create("type", "vip").build(), 1001, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showCenter("支付未完成~");
                    }
                }));
    }
}
