/*
 * Shows a payment-result screen whose title and amount the user edits by tapping them, and which
 * closes from its finish view. Clicks on all three bound views arrive at onViewClicked, which
 * switches on the view id. The title opens a text dialog that writes its input into tvTitle. The
 * amount opens a bottom dialog with a numeric keyboard that allows at most two decimal places and
 * writes the formatted amount into tvMoney. initView only changes the amount's font, and the
 * BaseActivity hooks at the end supply the layout and turn off the title bar.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;

import java.text.DecimalFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;

/**
 * 支付成功
 */
public class SuccessfulPayNoImgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_finish)
    TextView tvFinish;


    @Override
    public void initView() {
        // The font is read from the app assets each time initView runs; a missing asset makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
        tvMoney.setTypeface(typeface);
    }


    /**
     * The matching _ViewBinding class attaches this handler to each of the three views through a
     * debouncing listener.
     */
    @OnClick({R.id.tv_title, R.id.tv_money, R.id.tv_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // The dialog layout must contain edt_text, tv_cancel and tv_confirm, because the
                // holder looks them up by id.
                EasyDialog easyDialog = new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context);
                easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder holder) {
                        EditText edtText = holder.getView(R.id.edt_text);

                        holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());

                        holder.setOnClickListener(R.id.tv_confirm, v -> {
                            // Empty input shows a toast and leaves both the dialog and the current
                            // title unchanged.
                            if (StringUtils.isEmptyT(edtText.getText())) {
                                ToastUtils.showCenter("内容不能为空~");
                                return;
                            }
                            String s = edtText.getText().toString();
                            tvTitle.setText(s);
                            holder.dismissDialog();
                        });
                    }
                });
                easyDialog.showDialog();
                break;
            case R.id.tv_money:
                // The fields of the anonymous config below carry the input, the keyboard and the
                // window between its callbacks; the root layout is set only after this config.
                EasyDialog dialog = new EasyDialog(context);
                dialog.setDialogConfig(new IEasyDialogConfig() {

                    ClearEditTextView edtInput;

                    YGKeyBoardView keyBoardView;

                    Dialog dialog;


                    @Override
                    public void onBindDialog(View view, AlertDialog dialog) {
                        // Kept here because onConfigDialog and onKeyDoneClicked both use this
                        // dialog.
                        this.dialog = dialog;
                        keyBoardView = view.findViewById(R.id.kb);
                        edtInput = view.findViewById(R.id.edt_save_money);

                        keyBoardView.setKeyBackgroundColor("完成", "#F77624");//修改键盘完成键的背景色
                        // onKeyboardClickListener is declared further down, but it is a field
                        // initializer of the anonymous class, so it is already assigned when this
                        // callback runs.
                        keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                        keyBoardView.setKeyTextColor("完成", "#ffffff");//修改键盘完成键的字体颜色
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams lp) {
                        // Makes the window full width and as tall as its content, pinned to the
                        // bottom edge with no margins.
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.horizontalMargin = 0.0f;
                        lp.verticalMargin = 0.0f;
                        lp.gravity = Gravity.BOTTOM;
                        // Removing the window background leaves only the layout's own drawing
                        // visible.
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message msg) {
                        // This dialog handles no messages.
                        return false;
                    }

                    YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {
                        @Override
                        public void onKeyInput(String keyContent) {
                            // A point is appended only while the text has none: "12" becomes
                            // "12.", but "12.5" stays as it is.
                            if (".".equals(keyContent)){
                                if (!edtInput.getText().toString().contains(".")){
                                    edtInput.getText().append(".");
                                }
                            }else {
                                String s = edtInput.getText().toString();
                                int length = s.length();
                                int bit = s.indexOf(".");
                                // A digit is appended when there is no point, or when fewer than
                                // two digits follow it. For "3.5", length is 3 and bit is 1, so
                                // 3-1=2 lets "3.55" through. For "3.55", 4-1=3 blocks a third
                                // decimal. Integer digits are not limited.
                                if(bit<0||length-bit<3){//小数点后不足两位时才允许继续输入
                                    edtInput.getText().append(keyContent);
                                }
                            }
                        }

                        @Override
                        public void onKeyDeleteClicked() {
                            // Delete on empty text does nothing; otherwise it removes only the
                            // last character.
                            if (edtInput.getText().length()==0) return;
                            edtInput.getText().delete(edtInput.getText().length()-1,edtInput.getText().length());
                        }

                        @Override
                        public void onKeyDoneClicked() {
                            // Empty input shows a prompt and keeps the keyboard dialog open.
                            if ("".equals(edtInput.getText().toString())) {
                                ToastUtils.showCenter("请输入金额");
                                return;
                            }
                            // Always prints two decimals and at least one integer digit, e.g. "5"
                            // becomes "5.00", "12.3" becomes "12.30" and a lone "." "0.00".
                            DecimalFormat df = new DecimalFormat("###########0.00");
                            double amount = new Money(edtInput.getText().toString()).toHundredLong() / 100.0;
                            tvMoney.setText(df.format(amount));
                            ToastUtils.showCenter("已存入~");

                            // RESULT_OK is recorded for the caller, but this screen stays open;
                            // the result is delivered only when it finishes.
                            setResult(RESULT_OK);
                            dialog.dismiss();
                        }

                        @Override
                        public void onKeyNextClicked() {
                            // The Next key runs exactly the same path as Done.
                            onKeyDoneClicked();
                        }
                    };
                });
                dialog.setRootView(R.layout.dialog_wechat_save_money);
                // Tapping outside closes the dialog without changing tvMoney or the result.
                dialog.setAllowDismissWhenTouchOutside(true);
                dialog.showDialog();
                break;
            case R.id.tv_finish:
                // Closing here delivers any result that the amount dialog set earlier.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_successful_pay_no_img;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

}
