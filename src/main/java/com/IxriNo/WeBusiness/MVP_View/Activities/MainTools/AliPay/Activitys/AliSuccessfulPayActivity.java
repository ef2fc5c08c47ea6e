/*
 * Shows a payment-success screen whose texts can be edited. onViewClicked sends each tappable row
 * to editText, and 完成 closes the screen. editText opens a dialog prefilled with the current text
 * and refuses empty input. An amount is reformatted and also copied into tvTitleMoney, so the two
 * amount texts stay in step.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;

import java.text.DecimalFormat;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * The Alipay payment-success screen, like the WeChat SuccessfulPayActivity: a tap on the amount,
 * the title or the pay type changes it; "完成" closes the screen.
 */
public class AliSuccessfulPayActivity extends BaseActivity {
    /**
     * tvMoney and tvTitleMoney show the same amount; editText writes both whenever the target is
     * tvMoney.
     */
    TextView tvMoney;
    TextView tvTitleMoney;
    TextView tvTitle;
    TextView tvPayType;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_ali_successful_pay;
    }

    @Override
    public void initView() {
        setTitle("支付成功");
    }

    /**
     * Any id other than the four listed is ignored.
     */
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.ll_successful_money:
                editText(tvMoney);
                break;
            case R.id.ll_pay_title:
                editText(tvTitle);
                break;
            case R.id.ll_pay_type:
                editText(tvPayType);
                break;
        }
    }

    /**
     * The target TextView is captured by the confirm listener, so each dialog edits only the text
     * it was opened for.
     */
    private void editText(TextView target) {
        new EasyDialog(R.layout.dialog_alipay_edit_text, context).setOnBindDialogListener(holder -> {
            ClearEditTextView edtText = holder.getView(R.id.edt_text);
            edtText.setText(target.getText().toString());
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                String text = edtText.getText().toString();
                if (StringUtils.isEmptyT(text)) {
                    ToastUtils.showCenter("文本不能为空");
                    return;
                }
                // Commas are stripped before parsing, so "12,345.6" and "12345.6" both become
                // "12,345.60"; text that is not a number keeps the dialog open with a toast.
                if (target == tvMoney) {
                    try {
                        // Double.parseDouble also takes forms like "1e3", which gives "1,000.00";
                        // DecimalFormat rounds half-even, so "0.125" shows "0.12".
                        text = new DecimalFormat("###,###,###,##0.00").format(Double.parseDouble(text.replace(",", "")));
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenter("请输入金额");
                        return;
                    }
                    tvTitleMoney.setText(text);
                }
                // Titles and pay types are stored exactly as typed; only the amount is
                // reformatted.
                target.setText(text);
                holder.dismissDialog();
            });
        }).showDialog();
    }
}
