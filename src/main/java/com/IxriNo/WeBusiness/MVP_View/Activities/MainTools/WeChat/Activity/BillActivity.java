/*
 * Fills the page from intent extras alone; no stored record is read here. The sign of money picks
 * income or expense, type picks which detail block shows, and time yields both order numbers, so
 * these three extras must be present.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

/**
 * One bill's detail page (红包, 二维码收款 or 转账), from the extras BillDetailActivity hands in:
 * headUrl, title, money, time, type and from. Only the part of the type shows.
 */
public class BillActivity extends BaseActivity {
    @BindView(R.id.img_icon_bill)
    ImageView imgIcon;
    @BindView(R.id.tv_title_bill)
    TextView tvTitle;
    @BindView(R.id.tv_num_bill)
    TextView tvNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_pay_title)
    LinearLayout llPayTitle;
    @BindView(R.id.ll_proceeds)
    LinearLayout llPraceeds;
    @BindView(R.id.ll_qr_remark)
    LinearLayout llQrRemark;
    @BindView(R.id.ll_qr_pay)
    LinearLayout llQrPay;
    @BindView(R.id.ll_red_packet)
    LinearLayout llRedPacket;
    @BindView(R.id.ll_transfer_accounts)
    LinearLayout llTransferAccounts;
    @BindView(R.id.ll_commercial_tenant)
    LinearLayout llCommercialTenant;
    @BindView(R.id.ll_mode)
    LinearLayout llMode;
    @BindView(R.id.ll_view_bill_0)
    LinearLayout llView0;
    @BindView(R.id.ll_view_bill_1)
    LinearLayout llView1;
    @BindView(R.id.ll_view_bill_2)
    LinearLayout llView2;
    @BindView(R.id.ll_view_bill_3)
    LinearLayout llView3;
    @BindView(R.id.v_line_bill_1)
    View vLine1;
    @BindView(R.id.v_line_bill_2)
    View vLine2;
    @BindView(R.id.v_line_bill_3)
    View vLine3;
    @BindView(R.id.v_line_bill_4)
    View vLine4;
    @BindView(R.id.tv_view_bill_2)
    TextView tvBill2;
    @BindView(R.id.tv_view_1)
    TextView tvView;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_transaction)
    TextView tvTransaction;
    @BindView(R.id.tv_order_number_2)
    TextView tvOrderNumTwo;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_mode)
    TextView tvPayWay;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_bill;
    }

    @Override
    public void initView() {
        setTitle("账单详情");
        // The status and title bars are painted white for this page.
        vStatusBar.setBackgroundColor(Color.WHITE);
        clTitleBar.setBackgroundColor(Color.WHITE);
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String money = intent.getStringExtra("money");
        // Only a leading plus counts as income; any other money, such as -5.00, is treated as a
        // payment.
        boolean income = money.startsWith("+");

        // A red packet always shows the fixed red-packet icon. Other types load headUrl and fall
        // back to the default picture on error.
        if ("红包".equals(type)) {
            imgIcon.setImageResource(R.drawable.hongbao);
        } else {
            Glide.with(context).load(intent.getStringExtra("headUrl")).error(R.drawable.moren).into(imgIcon);
        }
        tvTitle.setText(intent.getStringExtra("title"));
        // The title fills both the header and the pay title line.
        tvPayTitle.setText(intent.getStringExtra("title"));
        tvNum.setText(money);
        tvTime.setText(intent.getStringExtra("time"));
        tvTransaction.setText(type);
        // Income reads as moved into change; anything else reads as paid.
        tvStatus.setText(income ? "已存入零钱" : "支付成功");
        tvPayWay.setText("零钱");
        // Without a from extra, the account line keeps its layout text.
        if (!TextUtils.isEmpty(intent.getStringExtra("from"))) {
            tvAccount.setText(intent.getStringExtra("from"));
        }
        // The order numbers are made from the bill's time, so a bill always shows the same ones
        String digits = intent.getStringExtra("time").replaceAll("\\D", "");
        tvOrderNumber.setText("1000" + digits + "0" + digits.substring(2));
        tvOrderNumTwo.setText("10" + digits + "00");

        // At most one of the three type blocks shows; 充值提现 and 自定义 show none.
        llRedPacket.setVisibility("红包".equals(type) ? View.VISIBLE : View.GONE);
        llTransferAccounts.setVisibility("转账".equals(type) ? View.VISIBLE : View.GONE);
        llQrPay.setVisibility("二维码收款".equals(type) ? View.VISIBLE : View.GONE);
        // The QR remark shows only for an incoming QR payment.
        llQrRemark.setVisibility("二维码收款".equals(type) && income ? View.VISIBLE : View.GONE);
        // Income shows the proceeds block and hides the payment mode; an expense does the reverse.
        llPraceeds.setVisibility(income ? View.VISIBLE : View.GONE);
        llMode.setVisibility(income ? View.GONE : View.VISIBLE);
    }
}
