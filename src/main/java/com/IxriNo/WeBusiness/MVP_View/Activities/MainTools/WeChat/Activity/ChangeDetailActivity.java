/*
 * Shows the wallet balance kept in Constants.WeChat and lets the user change it. The save button
 * opens a bottom keypad dialog whose done key adds the typed amount, records an income entry and
 * sets RESULT_OK. The withdraw button shows a loading dialog for about one second, then opens
 * ChangeDrawActivity and refreshes the balance when that screen returns RESULT_OK. Tapping the
 * title opens an edit dialog that stores a new title, and tapping the bottom text switches it
 * between two stored texts.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Util.SharedPreferencesUtil;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;
import com.bumptech.glide.Glide;
import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Its views come from the layout ids named in each BindView, filled by
 * ChangeDetailActivity_ViewBinding; all listeners are set up in initView.
 */
public class ChangeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_save)
    RTextView tvSave;
    @BindView(R.id.tv_withdraw)
    RTextView tvWithdraw;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_pay_change_detail_bottom)
    TextView tvPayChangeDetailBottom;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_mine_pay_change_detail;
    }

    @Override
    public void initView() {
        setTitle("");
        // The left image and the right text are made visible here, and the right text opens the
        // LooseChangeDetailActivity list.
        imgTitleLeft.setVisibility(View.VISIBLE);
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("零钱明细  ");
        tvTitleRight.setTextSize(17);
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(LooseChangeDetailActivity.class);
            }
        });
        vTitleLine.setVisibility(View.GONE);

        // This is the default result, so a caller sees RESULT_CANCELED unless a save's done key or
        // a successful withdraw later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);

        tvTitle.setText(Constants.WeChat.getChangeDetailTitle());

        // The same balance refresh runs again after each save and after a withdraw that returns
        // RESULT_OK, so the label always shows the stored value.
        tvMoney.setText(String.format("%s", Constants.WeChat.getWalletMoney()));

        // createFromAsset throws if the font file is absent from the assets, so the file name must
        // match the bundled font.
        Typeface fontType = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
        tvMoney.setTypeface(fontType);

        tvPayChangeDetailBottom.setText(Constants.WeChat.getPayChangeDetailBottom());

        tvPayChangeDetailBottom.setOnClickListener(view -> {

            // Only the exact short text switches to the long form; any other text, including the
            // long form, falls back to the short one, and each choice is written back so it is
            // restored on the next open.
            if (tvPayChangeDetailBottom.getText().toString().equals("常见问题")) {
                tvPayChangeDetailBottom.setText("常见问题 | 账户升级服务");
                Constants.WeChat.setPayChangeDetailBottom("常见问题 | 账户升级服务");
            } else {
                tvPayChangeDetailBottom.setText("常见问题");
                Constants.WeChat.setPayChangeDetailBottom("常见问题");
            }

        });

        tvSave.setOnClickListener(view -> {
            EasyDialog easyDialog = new EasyDialog(context);
            // The anonymous config keeps its own fields; onBindDialog must fill mDialog, edtInput
            // and keyBoardView before onConfigDialog or any key press reads them.
            easyDialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View view, final AlertDialog dialog) {
                    mDialog = dialog;
                    keyBoardView = view.findViewById(R.id.kb);
                    edtInput = view.findViewById(R.id.edt_save_money);
                    keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                    keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                    keyBoardView.setKeyTextColor("完成", "#ffffff");
                }

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.BOTTOM;
                    // This reads mDialog, so it relies on onBindDialog having already run for this
                    // dialog.
                    mDialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message message) {
                    // Returning false leaves every message unhandled by this config.
                    return false;
                }

                Dialog mDialog;

                ClearEditTextView edtInput;
                YGKeyBoardView keyBoardView;

                // This field is created together with the config object, before onBindDialog runs,
                // but it reads edtInput only when a key is pressed.
                YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {
                    @Override
                    public void onKeyInput(String s) {
                        // A decimal point is added only once, and a second one is ignored; on
                        // empty input the text becomes a lone ".".
                        if (".".equals(s)) {
                            if (!edtInput.getText().toString().contains(".")) {
                                edtInput.getText().append(".");
                            }
                            return;
                        }
                        // At most two digits after the decimal point
                        final String oldMoney = edtInput.getText().toString();
                        int len = oldMoney.length();
                        int posDot = oldMoney.indexOf(".");
                        // For example, "12.3" has len 4 and posDot 2, a gap of 2, so a digit is
                        // appended to give "12.34"; "12.34" gives a gap of 3, so further digits
                        // are dropped. Text with no dot takes any number of digits.
                        if (posDot < 0 || len - posDot < 3) {
                            edtInput.getText().append(s);
                        }
                    }

                    @Override
                    public void onKeyDeleteClicked() {
                        // Delete on empty input does nothing instead of calling delete with a
                        // negative start.
                        if (edtInput.getText().length() == 0) {
                            return;
                        }
                        edtInput.getText().delete(edtInput.getText().length() - 1, edtInput.getText().length());
                    }

                    @Override
                    public void onKeyDoneClicked() {
                        // Only fully empty input is refused, with a toast and the dialog left
                        // open; a lone "." passes this check.
                        if ("".equals(edtInput.getText().toString())) {
                            ToastUtils.showCenter("请输入金额");
                            return;
                        }
                        // The balance is changed first, so the label and the record's balance
                        // field both read the new total.
                        Constants.WeChat.saveMoney(edtInput.getText().toString());
                        tvMoney.setText(String.format("%s", Constants.WeChat.getWalletMoney()));
                        ToastUtils.showCenter("已存入零钱~");

                        ESONObject dataJson = new ESONObject();
                        // The amount goes in as the toHundredLong value, while balance holds a
                        // Money built from the updated wallet string.
                        dataJson.putValue("money", new Money(edtInput.getText().toString()).toHundredLong());
                        dataJson.putValue("balance", new Money(Constants.WeChat.getWalletMoney()));
                        dataJson.putValue("title", "充值");
                        dataJson.putValue("type", "收入");
                        // The date has month, day, hour and minute but no year.
                        dataJson.putValue("date", (new SimpleDateFormat("MM月dd日 HH:mm")).format(System.currentTimeMillis()));
                        new LooseChangeDetail(dataJson);

                        // The result is set before the dismiss, so the caller learns of the change
                        // even if this screen is closed right away.
                        setResult(RESULT_OK);

                        mDialog.dismiss();
                    }

                    @Override
                    public void onKeyNextClicked() {
                        // The next key acts exactly like the done key.
                        onKeyDoneClicked();
                    }
                };
            });
            easyDialog.setRootView(R.layout.dialog_wechat_save_money);
            // Touches outside do not close the keypad dialog; the done key dismisses it after a
            // successful save.
            easyDialog.setAllowDismissWhenTouchOutside(false);
            easyDialog.showDialog();
        });

        // Dark mode is on only when the stored string is exactly "1"; otherwise the colours from
        // the layout stay.
        String darkMode = (String) SharedPreferencesUtil.get(context, "darkMode", "");
        if ("1".equals(darkMode)) {
            vStatusBar.setBackgroundColor(Color.parseColor("#101112"));
            // Only the status bar and the withdraw button's normal background and text colour are
            // changed.
            tvWithdraw.getHelper_2().setBackgroundColorNormal(Color.parseColor("#17191A"));
            tvWithdraw.setTextColor(Color.parseColor("#D0D1D2"));
        }

        tvWithdraw.setOnClickListener(view -> {
            EasyDialog easyDialog = new EasyDialog(context);
            easyDialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View view, final AlertDialog dialog) {
                    mDialog = dialog;
                    // The root is made transparent so only the animated image shows inside the 122
                    // dp square.
                    view.setBackgroundResource(R.color.transparent);
                    ImageView imageView = view.findViewById(R.id.img_loading);
                    Glide.with(context).load(R.drawable.gif_wechat_loading_pay).into(imageView);

                    // Show the loading animation for a second, then open the withdraw page
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                // If the sleep is interrupted, the trace is printed and the launch
                                // still goes ahead.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // Request code 1001 ties the result to this callback. On RESULT_OK it
                            // bolds the right title text, refreshes the balance and sets RESULT_OK
                            // here too, so this screen's caller also sees the change.
                            startActivityForResult(ChangeDrawActivity.class, 1001, new OnActivityResultItemCallBack() {
                                @Override
                                public void OnActivityRequestResult(int resultCode, Intent data) {
                                    if (RESULT_OK == resultCode) {
                                        tvTitleRight.getPaint().setFakeBoldText(true);
                                        tvMoney.setText(String.format("%s", Constants.WeChat.getWalletMoney()));
                                        setResult(RESULT_OK);
                                    }
                                }
                            });

                            // The dialog argument is the same one stored in mDialog; it closes
                            // once the next screen has been requested.
                            dialog.dismiss();
                        }
                    }.start();
                }

                Dialog mDialog;

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    // The loading dialog is a fixed 122 dp square in the centre of the screen.
                    layoutParams.width = dp2px(122);
                    layoutParams.height = dp2px(122);
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.CENTER;
                    mDialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message message) {
                    return false;
                }
            });
            easyDialog.setRootView(R.layout.wechat_loading);
            easyDialog.setAllowDismissWhenTouchOutside(false);
            easyDialog.showDialog();
        });

        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit dialog starts with the current title already filled in.
                EasyDialog easyDialog = new EasyDialog(R.layout.dialog_alipay_edit_text, context);
                easyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder easyDialogHolder) {
                        final ClearEditTextView editText = easyDialogHolder.getView(R.id.edt_text);
                        editText.setText(tvTitle.getText().toString());
                        easyDialogHolder.setOnClickListener(R.id.tv_cancel, v -> easyDialogHolder.dismissDialog());
                        easyDialogHolder.setOnClickListener(R.id.tv_confirm, v -> {
                            // Empty text is refused with a toast and the dialog stays open, so a
                            // stored title is never blank.
                            if (StringUtils.isEmptyT(editText.getText())) {
                                ToastUtils.showCenter("文本不能为空");
                                return;
                            }
                            String titleText = editText.getText().toString();
                            // The title is stored before it is shown, so it is also restored the
                            // next time initView runs.
                            Constants.WeChat.setChangeDetailTitle(titleText);
                            tvTitle.setText(titleText);
                            easyDialogHolder.dismissDialog();
                        });
                    }
                });
                easyDialog.showDialog();
            }
        });
    }
}
