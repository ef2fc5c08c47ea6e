/*
 * Shows the credit score kept in Constants.AliPay and lets a tap replace it. The dialog's confirm
 * button writes the typed text through setZhimaCredit and reads it back for the label, while
 * cancel only closes the dialog.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.widget.EditText;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import priv.songxusheng.easydialog.EasyDialog;

/**
 * The Alipay credit score (芝麻信用): a tap on it types a new score in dialog_alipay_zhi_ma_credit_num.
 */
public class ZhimaCreditActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_zhima_credit;
    }

    @Override
    public void initView() {
        setTitle("芝麻信用");
        TextView tvCredit = findViewById(R.id.tv_credit);
        // The score is stored and shown as text, so no number formatting happens here.
        tvCredit.setText(Constants.AliPay.getZhimaCredit());
        tvCredit.setOnClickListener(v -> new EasyDialog(R.layout.dialog_alipay_zhi_ma_credit_num, context).setOnBindDialogListener(holder -> {
            EditText edtNumber = holder.getView(R.id.edt_number);
            holder.setOnClickListener(R.id.tv_cancel, view -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, view -> {
                // Empty input keeps the dialog open. Any non-empty text is accepted, with no range
                // or digit check.
                if (StringUtils.isEmptyT(edtNumber.getText())) {
                    ToastUtils.showCenter("请输入芝麻分~");
                    return;
                }
                Constants.AliPay.setZhimaCredit(edtNumber.getText().toString());
                // Reads the value back from Constants rather than the typed text, so the label
                // shows exactly what was stored.
                tvCredit.setText(Constants.AliPay.getZhimaCredit());
                holder.dismissDialog();
            });
        }).showDialog());
    }
}
