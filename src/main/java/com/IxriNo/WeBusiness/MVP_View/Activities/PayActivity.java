package com.IxriNo.WeBusiness.MVP_View.Activities;

import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * A billing stand-in (no payment service is rebuilt): it shows the order it was given ("type",
 * "data") and answers unpaid, RESULT_CANCELED, whatever the user does.
 */
public class PayActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        setTitle("支付");
        ((TextView) findViewById(R.id.tv_pay_info)).setText(String.format("订单：%s", getIntent().getStringExtra("type")));
        // The button always ends the screen with RESULT_CANCELED. The back key returns cancelled
        // too, because no other result is ever set.
        findViewById(R.id.tv_pay).setOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }
}
