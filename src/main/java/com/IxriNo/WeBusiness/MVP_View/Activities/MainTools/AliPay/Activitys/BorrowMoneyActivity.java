package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;
import com.ruffian.library.widget.RTextView;

import java.text.DecimalFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;

public class BorrowMoneyActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_combination)
    TextView tvCombination;
    @BindView(R.id.tv_rate_of_interest)
    TextView tvRateOfInterest;
    @BindView(R.id.tv_borrow_money)
    RTextView tvBorrowMoney;
    @BindView(R.id.ll_combination)
    LinearLayout llCombination;
    @BindView(R.id.ll_rate_of_interest)
    LinearLayout llRateOfInterest;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_borrow_money;
    }

    @Override
    public void initView() {
        vParent.findViewById(R.id.v_title_line).setVisibility(View.GONE);
        vStatusBar.setBackgroundColor(Color.parseColor("#0E53B0"));
        vParent.findViewById(R.id.cl_title_bar).setBackgroundColor(Color.parseColor("#1478FC"));

        tvTitleLeft.setVisibility(View.VISIBLE);
        tvTitleLeft.setText("借呗");
        tvTitleLeft.setTextColor(Color.parseColor("#FFFFFF"));

        tvTitleCenter.setTextColor(Color.WHITE);
        tvTitleCenter.getPaint().setFakeBoldText(true);

        imgTitleLeft.setVisibility(View.VISIBLE);
        imgTitleLeft.setImageResource(R.drawable.icon_alipay_titlebar_back_btn_white);

        imgTitleRight.setImageResource(R.drawable.icon_alipay_setting);
        imgTitleRight.setVisibility(View.VISIBLE);

        imgTitleCenter.setImageResource(R.drawable.icon_alipay_query);
        imgTitleCenter.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams imgTitleCenterParam = (ConstraintLayout.LayoutParams) imgTitleCenter.getLayoutParams();
        imgTitleCenterParam.startToStart = ConstraintLayout.LayoutParams.UNSET;
        imgTitleCenterParam.width = dp2px(22);
        imgTitleCenterParam.rightMargin = dp2px(50);
        imgTitleCenter.setLayoutParams(imgTitleCenterParam);

        tvName.setText(Constants.AliPay.getUserName()+"，你可以借");
        tvMoney.setText(Constants.AliPay.getBorrowMoney());
        tvCombination.setText(Constants.AliPay.getBorrowMoneyCombination());
        tvRateOfInterest.setText("万"+ Constants.AliPay.getBorrowMoneyRateOfInterest());

        //修改金额
        tvMoney.setText(Constants.AliPay.getBorrowMoney());
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.ttf");
        tvMoney.setTypeface(typeface);

        tvMoney.setOnClickListener((view)->{
            showEditMoneyDialog();
        });
        llCombination.setOnClickListener((view)->{
            showCombination();
        });
        llRateOfInterest.setOnClickListener((view)->{
            showRateOfInrerest();
        });
    }

    private void showRateOfInrerest() {
        EasyDialog mEasyDialog = new EasyDialog(context);
        IEasyDialogConfig mConfig = new IEasyDialogConfig() {

            YGKeyBoardView keyBoardView;
            ClearEditTextView edtInput;
            Dialog dialog;

            @Override
            public void onBindDialog(View rootView, AlertDialog dialog) {
                this.dialog = dialog;
                keyBoardView = rootView.findViewById(R.id.kb);
                edtInput = rootView.findViewById(R.id.edt_save_money);
                ((TextView)rootView.findViewById(R.id.tv_keyboard_title)).setText("日利率");
                keyBoardView.setKeyBackgroundColor("完成","#F77624");
                keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                keyBoardView.setKeyTextColor("完成","#ffffff");
            }

            YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener =  new YGKeyBoardView.OnKeyboardClickListener() {
                @Override
                public void onKeyInput(String value) {
                    if (".".equals(value)){
                        if (!edtInput.getText().toString().contains(".")){
                            edtInput.getText().append(".");
                        }
                    }else{
                        String editValue = edtInput.getText().toString();
                        int len = editValue.length();//总长度
                        int n = editValue.indexOf(".");//小数点的位置
                        //如果小数点不存在，或者小数点之后只有1位数字，可以输入
                        if (n < 0 || len - n < 3){
                            edtInput.getText().append(value);
                        }
                    }
                }

                @Override
                public void onKeyDeleteClicked() {
                    if (0 == edtInput.getText().length()) { //如果输入框已经没有数据，就返回
                        return;
                    }
                    edtInput.getText().delete(edtInput.getText().length()-1,edtInput.getText().length());
                }

                @Override
                public void onKeyDoneClicked() {
                    if("".equals(edtInput.getText().toString())){
                        ToastUtils.showCenter("请输入利率");
                        return;
                    }
                    DecimalFormat df=new DecimalFormat("###,###,###,##0.00");
                    double value;
                    try {
                        value = Double.parseDouble(edtInput.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenter("请输入利率");
                        return;
                    }
                    Constants.AliPay.setBorrowMoneyRateOfInterest(df.format(value));
                    tvRateOfInterest.setText("万"+ Constants.AliPay.getBorrowMoneyRateOfInterest());
                    dialog.dismiss();
                }

                @Override
                public void onKeyNextClicked() {
                    onKeyDoneClicked();
                }
            };

            /**
             * 当dialog被创建时回调此方法
             */
            @Override
            public void onConfigDialog(WindowManager.LayoutParams params) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                params.horizontalMargin = 0f;  // 设置左右距离边距
                params.verticalMargin = 0f;  // 设置上下距离边距
                params.gravity = Gravity.BOTTOM;  // 对齐
                dialog.getWindow().setBackgroundDrawable(null);
            }

            /**
             * 处理HandlerMessages
             */
            @Override
            public boolean onHandleMessage(Message msg) {
                return false;
            }

        };
        mEasyDialog.setDialogConfig(mConfig);
        mEasyDialog.setRootView(R.layout.dialog_wechat_save_money);
        mEasyDialog.setAllowDismissWhenTouchOutside(false);
        mEasyDialog.showDialog();
    }

    private void showCombination() {
        EasyDialog mEasyDialog = new EasyDialog(context);
        IEasyDialogConfig mConfig = new IEasyDialogConfig() {

            YGKeyBoardView keyBoardView;
            ClearEditTextView edtInput;
            Dialog dialog;

            @Override
            public void onBindDialog(View rootView, AlertDialog dialog) {
                this.dialog = dialog;
                keyBoardView = rootView.findViewById(R.id.kb);
                edtInput = rootView.findViewById(R.id.edt_save_money);
                ((TextView)rootView.findViewById(R.id.tv_keyboard_title)).setText("总额度");
                keyBoardView.setKeyBackgroundColor("完成","#F77624");
                keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                keyBoardView.setKeyTextColor("完成","#ffffff");
            }

            YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener =  new YGKeyBoardView.OnKeyboardClickListener() {
                @Override
                public void onKeyInput(String value) {
                    if (".".equals(value)){
                        if (!edtInput.getText().toString().contains(".")){
                            edtInput.getText().append(".");
                        }
                    }else{
                        String editValue = edtInput.getText().toString();
                        int len = editValue.length();//总长度
                        int n = editValue.indexOf(".");//小数点的位置
                        //如果小数点不存在，或者小数点之后只有1位数字，可以输入
                        if (n < 0 || len - n < 3){
                            edtInput.getText().append(value);
                        }
                    }
                }

                @Override
                public void onKeyDeleteClicked() {
                    if (0 == edtInput.getText().length()) { //如果输入框已经没有数据，就返回
                        return;
                    }
                    edtInput.getText().delete(edtInput.getText().length()-1,edtInput.getText().length());
                }

                @Override
                public void onKeyDoneClicked() {
                    if("".equals(edtInput.getText().toString())){
                        ToastUtils.showCenter("请输入总额度");
                        return;
                    }
                    DecimalFormat df=new DecimalFormat("###,###,###,##0.00");
                    double value;
                    try {
                        value = Double.parseDouble(edtInput.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenter("请输入总额度");
                        return;
                    }
                    Constants.AliPay.setBorrowMoneyCombination(df.format(value));
                    tvCombination.setText(Constants.AliPay.getBorrowMoneyCombination());
                    dialog.dismiss();
                }

                @Override
                public void onKeyNextClicked() {
                    onKeyDoneClicked();
                }
            };

            /**
             * 当dialog被创建时回调此方法
             */
            @Override
            public void onConfigDialog(WindowManager.LayoutParams params) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                params.horizontalMargin = 0f;  // 设置左右距离边距
                params.verticalMargin = 0f;  // 设置上下距离边距
                params.gravity = Gravity.BOTTOM;  // 对齐
                dialog.getWindow().setBackgroundDrawable(null);
            }

            /**
             * 处理HandlerMessages
             */
            @Override
            public boolean onHandleMessage(Message msg) {
                return false;
            }

        };
        mEasyDialog.setDialogConfig(mConfig);
        mEasyDialog.setRootView(R.layout.dialog_wechat_save_money);
        mEasyDialog.setAllowDismissWhenTouchOutside(false);
        mEasyDialog.showDialog();
    }

    private void showEditMoneyDialog() {
        EasyDialog mEasyDialog = new EasyDialog(context);
        IEasyDialogConfig mConfig = new IEasyDialogConfig() {

            YGKeyBoardView keyBoardView;
            ClearEditTextView edtInput;
            Dialog dialog;

            @Override
            public void onBindDialog(View rootView, AlertDialog dialog) {
                this.dialog = dialog;
                keyBoardView = rootView.findViewById(R.id.kb);
                edtInput = rootView.findViewById(R.id.edt_save_money);
                keyBoardView.setKeyBackgroundColor("完成","#F77624");
                keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                keyBoardView.setKeyTextColor("完成","#ffffff");
            }

            YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener =  new YGKeyBoardView.OnKeyboardClickListener() {
                @Override
                public void onKeyInput(String value) {
                    if (".".equals(value)){
                        if (!edtInput.getText().toString().contains(".")){
                            edtInput.getText().append(".");
                        }
                    }else{
                        String editValue = edtInput.getText().toString();
                        int len = editValue.length();//总长度
                        int n = editValue.indexOf(".");//小数点的位置
                        //如果小数点不存在，或者小数点之后只有1位数字，可以输入
                        if (n < 0 || len - n < 3){
                            edtInput.getText().append(value);
                        }
                    }
                }

                @Override
                public void onKeyDeleteClicked() {
                    if (0 == edtInput.getText().length()) { //如果输入框已经没有数据，就返回
                        return;
                    }
                    edtInput.getText().delete(edtInput.getText().length()-1,edtInput.getText().length());
                }

                @Override
                public void onKeyDoneClicked() {
                    if("".equals(edtInput.getText().toString())){
                        ToastUtils.showCenter("请输入金额");
                        return;
                    }
                    DecimalFormat df=new DecimalFormat("###,###,###,##0.00");
                    double value;
                    try {
                        value = Double.parseDouble(edtInput.getText().toString());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCenter("请输入金额");
                        return;
                    }
                    Constants.AliPay.setBorrowMoney(df.format(value));
                    tvMoney.setText(Constants.AliPay.getBorrowMoney());
                    dialog.dismiss();
                }

                @Override
                public void onKeyNextClicked() {
                    onKeyDoneClicked();
                }
            };

            /**
             * 当dialog被创建时回调此方法
             */
            @Override
            public void onConfigDialog(WindowManager.LayoutParams params) {
                params.width = WindowManager.LayoutParams.MATCH_PARENT;  // 设置宽度
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;

                params.horizontalMargin = 0f;  // 设置左右距离边距
                params.verticalMargin = 0f;  // 设置上下距离边距
                params.gravity = Gravity.BOTTOM;  // 对齐
                dialog.getWindow().setBackgroundDrawable(null);
            }

            /**
             * 处理HandlerMessages
             */
            @Override
            public boolean onHandleMessage(Message msg) {
                return false;
            }

        };
        mEasyDialog.setDialogConfig(mConfig);
        mEasyDialog.setRootView(R.layout.dialog_wechat_save_money);
        mEasyDialog.setAllowDismissWhenTouchOutside(false);
        mEasyDialog.showDialog();
    }
}
