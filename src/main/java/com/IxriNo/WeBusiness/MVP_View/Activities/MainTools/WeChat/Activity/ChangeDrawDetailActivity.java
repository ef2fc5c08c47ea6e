/*
 * Result page after a withdrawal. It reads the amount and bank name from the launching intent,
 * shows them with an expected arrival time two hours ahead and a fee, and takes the amount plus
 * that fee, capped at the balance, out of the stored wallet. The drawn flag keeps a recreated
 * screen from taking the money a second time, and the result is set to RESULT_OK.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.text.SimpleDateFormat;

public class ChangeDrawDetailActivity extends BaseActivity {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_bank_info)
    TextView tvBankInfo;
    /** True when the screen is made again (e.g. turned); the withdrawal was taken the first time. */
    private boolean drawn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate, so it already holds its value whatever that
        // call sets off.
        drawn = savedInstanceState != null;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_mine_pay_change_deposit_detail;
    }

    @Override
    public void initView() {
        tvTitleLeft.setVisibility(View.GONE);
        tvTitleCenter.setVisibility(View.VISIBLE);
        tvTitleCenter.setText("零钱提现");
        imgTitleLeft.setVisibility(View.VISIBLE);

        // Double.valueOf below throws if this extra is missing or not a number.
        String moneyStr = getIntent().getStringExtra("money");

        Money subMoney = new Money(moneyStr);
        Money lastMoney = new Money(Constants.WeChat.getWalletMoney());
        String totalMoney;

        // Amount plus the fee shown below (0.1% of the amount rounded to tens, at least 0.1),
        // capped at the wallet balance
        if (lastMoney.canSub(subMoney)) {
            Money m = new Money(moneyStr);
            // Working in toHundredLong units h, the total is h plus max(10, (h + 500) / 1000). For
            // example, h = 123456 adds 123 to give 123579, while h = 5000 adds the minimum of 10.
            Money total = new Money(m.toHundredLong() + Math.max(10, (m.toHundredLong() + 500) / 1000));
            if (total.toHundredLong() > lastMoney.toHundredLong()) {
                totalMoney = Constants.WeChat.getWalletMoney();
            } else {
                totalMoney = total.toString();
            }
        } else {
            // When the balance cannot cover the amount, the whole balance is taken.
            totalMoney = Constants.WeChat.getWalletMoney();
        }

        // 7200000 ms is two hours added to the current time.
        tvTime.setText(String.format("预计%s到账", (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(System.currentTimeMillis() + 7200000)));
        tvMoney.setText(String.format("￥%s", moneyStr));
        String bankName = getIntent().getStringExtra("bank");
        tvBankInfo.setText(bankName);

        // Fee shown is 0.1% of the amount rounded to tens, at least 0.1
        String feeStr = "0.1";

        // Amounts below 100 keep the 0.1 fee. For example, 1234 has units 4 and gives (1234 - 4) /
        // 1000 = 1.23; 1256 has units 6 and tens 5 and gives (1256 + 60 - 50 - 6) / 1000 = 1.26;
        // 1296 has tens 9 and gives (1296 + 100 - 90 - 6) / 1000 = 1.3.
        if (Double.valueOf(moneyStr) >= 100) {
            double units = Double.valueOf(moneyStr) % 10;
            double tens = (Double.valueOf(moneyStr) % 100 - units) / 10;

            if (units >= 5 && tens != 9) {
                feeStr = String.valueOf((Double.valueOf(moneyStr) + (1 + tens) * 10 - tens * 10 - units) / 1000);
            } else if (units >= 5 && tens == 9) {
                feeStr = String.valueOf((Double.valueOf(moneyStr) + 100 - tens * 10 - units) / 1000);
            } else if (units < 5) {
                feeStr = String.valueOf((Double.valueOf(moneyStr) - units) / 1000);
            }
        }

        // The fee string is passed through Money so it is shown in Money's own text form.
        tvFee.setText(String.format("￥%s", new Money(feeStr)));
        // Only the first creation takes money out; a recreation shows the same page without
        // changing the balance.
        if (!drawn) {
            Constants.WeChat.drawMoney(totalMoney);
        }

        // RESULT_OK is set on every path, including recreation, so ChangeDetailActivity refreshes
        // its balance.
        setResult(RESULT_OK);

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
