package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;

import java.text.DecimalFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;

public class AntCreditPayActivity extends BaseActivity {

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.ll_left)
    LinearLayout llLeftFinish;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_due_date)
    LinearLayout llDueDate;
    @BindView(R.id.tv_due_date)
    TextView tvDueDate;
    @BindView(R.id.tv_ant_credit_pay_limit)
    TextView tvLimit;

    @Override
    public void initView() {
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");

        tvMoney.setTypeface(typeface);
        tvLimit.setTypeface(typeface);

        tvMoney.setText(Constants.AliPay.getAntCreditPay());
        tvLimit.setText(Constants.AliPay.getAntCreditPay());


        tvMoney.setOnClickListener(view -> showEditMoneyDialog());

        llDueDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EasyDialog easyDialog = new EasyDialog(R.layout.dialog_alipay_ant_credit_pay, context);
                easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder holder) {
                        EditText edtMonth = holder.getView(R.id.edt_month);
                        EditText edtDate = holder.getView(R.id.edt_data);

                        holder.setOnClickListener(R.id.tv_cancel, view -> {
                            holder.dismissDialog();
                        });

                        holder.setOnClickListener(R.id.tv_confirm, view -> {
                            if (StringUtils.isEmptyT(edtMonth.getText())) {
                                ToastUtils.showCenter("月份不能为空~");
                                return;
                            }

                            if (StringUtils.isEmptyT(edtDate.getText())) {
                                ToastUtils.showCenter("日期不能为空~");
                                return;
                            }
                            tvDueDate.setText("还款日" + edtMonth.getText().toString() + "月" + edtDate.getText().toString() + "日");
                            holder.dismissDialog();

                        });

                    }
                });
                easyDialog.showDialog();
            }
        });

        llLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntCreditPayActivity.this.finish();
            }
        });

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_ant_credit_pay;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }


    private void showEditMoneyDialog() {
        EasyDialog easyDialog = new EasyDialog(context);
        easyDialog.setDialogConfig(new IEasyDialogConfig() {
            Dialog dialog;
            YGKeyBoardView keyBoardView;
            ClearEditTextView edtInput;
            YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                @Override
                public void onKeyInput(String numKey) {
                    if (".".equals(numKey)) {
                        if (!edtInput.getText().toString().contains(".")) {
                            edtInput.getText().append(".");
                        }
                    } else {
                        String str = edtInput.getText().toString();
                        int strLength = str.length();
                        int index = str.indexOf(".");
                        if (index < 0 || (strLength - index) < 3) {
                            edtInput.getText().append(numKey);
                        }
                    }
                }

                @Override
                public void onKeyDeleteClicked() {
                    if (edtInput.getText().length() == 0) {
                        return;
                    }

                    edtInput.getText().delete(edtInput.getText().length() - 1, edtInput.getText().length());
                }

                @Override
                public void onKeyDoneClicked() {
                    if ("".equals(edtInput.getText().toString())) {
                        ToastUtils.showCenter("请输入金额");
                        return;
                    }
                    String style = "###,###,###,##0.00";
                    DecimalFormat df1 = new DecimalFormat(style);
                    double inputMoney;
                    try {
                        inputMoney = Double.parseDouble(edtInput.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenter("请输入金额");
                        return;
                    }
                    tvMoney.setText(df1.format(inputMoney));
                    tvLimit.setText(df1.format(inputMoney));
                    Constants.AliPay.setAntCreditPay(df1.format(inputMoney));
                    dialog.dismiss();
                }

                @Override
                public void onKeyNextClicked() {
                    onKeyDoneClicked();
                }

            };


            @Override
            public void onBindDialog(View contentView, AlertDialog dialog) {
                this.dialog = dialog;
                keyBoardView = contentView.findViewById(R.id.kb);
                edtInput = contentView.findViewById(R.id.edt_save_money);

                keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                keyBoardView.setKeyTextColor("完成", "#ffffff");
            }

            @Override
            public void onConfigDialog(WindowManager.LayoutParams params) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.horizontalMargin = 0;
                params.verticalMargin = 0;

                params.gravity = Gravity.BOTTOM;
                dialog.getWindow().setBackgroundDrawable(null);
            }

            @Override
            public boolean onHandleMessage(Message msg) {
                return false;
            }
        });
        easyDialog.setRootView(R.layout.dialog_wechat_save_money);
        easyDialog.setAllowDismissWhenTouchOutside(false);

        easyDialog.showDialog();
    }


}
