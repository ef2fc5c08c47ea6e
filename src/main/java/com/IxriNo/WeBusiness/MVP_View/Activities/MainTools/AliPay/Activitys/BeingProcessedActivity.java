package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

public class BeingProcessedActivity extends BaseActivity {

    public String name;
    public String bank;
    public String cardNum;
    public String money;
    public String time;
    public int resBankId;

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    public void initView() {
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("完成");
        tvTitleRight.setTextColor(Color.parseColor("#FF1578FC"));
        tvTitleRight.setTextSize(17);
        tvTitleRight.setOnClickListener(view -> {
            finish();
        });

        name = getIntent().getStringExtra("name");
        bank = getIntent().getStringExtra("bank");
        cardNum = getIntent().getStringExtra("cardNum");
        money = getIntent().getStringExtra("money");
        time = getIntent().getStringExtra("time");
        resBankId = getIntent().getIntExtra("resBankId", 0);

        tvMoney.setText("￥" + money);
        tvBank.setText(bank + "(" + cardNum.substring(cardNum.length() - 4) + ")");
        tvTime.setText(time);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_being_processed;
    }
}
