/*
 * Shows a transfer-result screen built only from the starting intent: a "money" string in
 * hundredths and a "name" string for the title. It formats the amount with a custom font, and its
 * finish view closes the screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.graphics.Typeface;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.text.DecimalFormat;

public class SuccessfulTransMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    public void initView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
        tvMoney.setTypeface(typeface);

        DecimalFormat df = new DecimalFormat("###########0.00");
        // The money extra must be a numeric string; a missing or non-numeric value throws here,
        // and the screen fails to open.
        double amount = Double.parseDouble(getIntent().getStringExtra("money"));
        // The extra counts hundredths: "12345" shows as "123.45" and "5" as "0.05".
        tvMoney.setText(df.format(amount / 100));

        // A missing name extra appears as the text "null" inside the title.
        tvTitle.setText(String.format("待%s确认收款", getIntent().getStringExtra("name")));

        tvFinish.setOnClickListener(v -> finish());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_successful_trans_money;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
