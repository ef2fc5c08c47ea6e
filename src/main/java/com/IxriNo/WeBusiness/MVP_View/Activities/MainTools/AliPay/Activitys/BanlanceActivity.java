package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ScreenUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;

import java.text.DecimalFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;

public class BanlanceActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.img_bottom)
    ImageView imgBottom;

    @Override
    public void initView() {
        vParent.findViewById(R.id.v_title_line).setVisibility(View.GONE);
        vStatusBar.setBackgroundColor(Color.parseColor("#1478FC"));
        vParent.findViewById(R.id.cl_title_bar).setBackgroundColor(Color.parseColor("#1478FC"));

        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText("余额");
        tvTitleLeft.setTextColor(Color.parseColor("#FFFFFF"));
        tvTitleCenter.setTextColor(Color.WHITE);
        tvTitleCenter.getPaint().setFakeBoldText(true);


        imgTitleLeft.setVisibility(View.VISIBLE);
        imgTitleLeft.setImageResource(R.drawable.icon_alipay_titlebar_back_btn_white);
        imgTitleRight.setVisibility(View.VISIBLE);
        imgTitleRight.setImageResource(R.drawable.icon_alipay_titlebar_more);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");
        tvMoney.setTypeface(typeface);
        tvMoney.setOnClickListener(view -> showEditMoneyDialog());

        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, (int) (screenWidth / 0.5970149f));
        imgBottom.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
        tvMoney.setText(Constants.AliPay.getBalance().replace("元",""));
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
                    Constants.AliPay.setBalance(df1.format(inputMoney)+"元");
                    tvMoney.setText(Constants.AliPay.getBalance().replace("元",""));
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


    @Override
    public int getContentViewResId() {
        return R.layout.activity_alipay_mine_balance;
    }
}
