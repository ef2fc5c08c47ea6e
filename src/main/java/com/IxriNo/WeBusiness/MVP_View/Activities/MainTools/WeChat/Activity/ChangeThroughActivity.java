/*
 * Shows a stored cash-pocket screen (balance, seven-day annual rate, total earnings, yesterday's
 * earnings and a rate caption) and lets the user edit each value in place. Every value is read
 * from and written back to the shared Constants.WeChat store, so what initView shows is what the
 * last save left there. Tapping a numeric view opens a bottom-anchored custom keypad dialog whose
 * listener filters keystrokes and, on Done, saves the text, refreshes the view and marks the
 * result as OK. Changing the balance also builds a transfer record from the difference between the
 * old and new amounts.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.ChangeThroughDetail;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Screen whose content comes from Constants.WeChat and is refreshed after each dialog save; it is
 * set up entirely in initView and opens the detail screen from the account row.
 */
public class ChangeThroughActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife from the layout; each numeric view doubles as the tap target
     * for its own edit dialog.
     */
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_roll_out_change_through)
    TextView tvRollOut;
    @BindView(R.id.tv_annual_rate)
    TextView tvAnnualRate;
    @BindView(R.id.tv_earnings)
    TextView tvEarnings;
    @BindView(R.id.tv_earnings_title)
    TextView tvEarningsTitle;
    @BindView(R.id.tv_annual_rate_title)
    TextView tvAnnualRateTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_change_through;
    }

    /**
     * No title bar is requested; the layout's own left image closes the screen instead.
     */
    @Override
    public boolean hasTitleBar() {
        return false;
    }

    /**
     * Applies fonts, copies non-empty stored values into the views, then attaches one click
     * handler per editable view; the handlers read the store again when they run, not the values
     * captured here.
     */
    @Override
    public void initView() {
        // createFromAsset throws if the asset path does not exist, so these font paths must match
        // files packaged under assets.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf");
        tvMoney.setTypeface(typeface);
        Typeface typeface1 = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Regular.ttf");
        tvEarnings.setTypeface(typeface1);

        imgLeft.setOnClickListener(view -> {
            finish();
        });

        // An empty stored value leaves the layout's default text in place rather than showing a
        // blank.
        if (!"".equals(Constants.WeChat.getChangeThroughMoney())) {
            tvMoney.setText(Constants.WeChat.getChangeThroughMoney());
        }
        if (!"".equals(Constants.WeChat.getAnnualRate())) {
            tvAnnualRate.setText(Constants.WeChat.getAnnualRate() + "%");
        }
        if (!"".equals(Constants.WeChat.getEarnings())) {
            // Earnings get a currency prefix, e.g. a stored "12.5" displays as "￥12.5".
            tvEarnings.setText(String.format("￥%s", Constants.WeChat.getEarnings()));
        }
        if (!"".equals(Constants.WeChat.getEarningsTitle())) {
            // The stored yesterday value is shown inside a caption, e.g. "3.2" displays as
            // "昨日￥3.2".
            tvEarningsTitle.setText(String.format("昨日￥%s", Constants.WeChat.getEarningsTitle()));
        }
        if (!"".equals(Constants.WeChat.getAnnualRateTitle())) {
            tvAnnualRateTitle.setText(Constants.WeChat.getAnnualRateTitle());
        }

        // Only a balance that converts to a value above zero recolors the roll-out label;
        // otherwise the layout's color stays, since there is no else branch here as there is after
        // a save.
        if (new Money(Constants.WeChat.getChangeThroughMoney()).toHundredLong() > 0) {
            tvRollOut.setTextColor(Color.parseColor("#FFEDB729"));
        }

        // Balance editor: the entered amount replaces the stored balance, and the gap between old
        // and new is turned into an in or out record.
        tvMoney.setOnClickListener(view -> {
            // A fresh dialog and config object are built on every tap, so no keypad state carries
            // over between openings.
            EasyDialog dialog = new EasyDialog(context);
            dialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View rootView, AlertDialog alertDialog) {
                    // This field named dialog shadows the lambda's local EasyDialog, so the
                    // dismiss and getWindow calls inside this config act on the AlertDialog stored
                    // here; onConfigDialog would hit a null field if it ran before this method.
                    dialog = alertDialog;
                    keyBoardView = rootView.findViewById(R.id.kb);
                    edtInput = rootView.findViewById(R.id.edt_save_money);
                    keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                    // The listener is an instance field initialised when this anonymous config is
                    // constructed, so it already exists when it is handed to the keypad.
                    keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                    keyBoardView.setKeyTextColor("完成", "#ffffff");
                }

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    // Full width, content height, no margins and bottom gravity make the dialog
                    // sit flush along the bottom edge like a keyboard sheet.
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.BOTTOM;
                    // Clearing the window background removes the default dialog frame so only the
                    // layout's own drawing is visible.
                    dialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message msg) {

                    // No messages are handled by this config.
                    return false;
                }

                // Filled in onBindDialog from the inflated root view; the key listener reads them,
                // so keys only work after binding.
                YGKeyBoardView keyBoardView;
                ClearEditTextView edtInput;
                Dialog dialog;

                YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                    // A "." is appended only if the text has none; a digit is appended only if
                    // there is no point yet or fewer than two digits follow it. Example: "12.3"
                    // has length 4 and point index 2, 4 - 2 = 2 < 3, so "4" gives "12.34"; then 5
                    // - 2 = 3 and further digits are dropped. Leading zeros and a leading point
                    // are not blocked.
                    @Override
                    public void onKeyInput(String value) {
                        if (".".equals(value)) {
                            if (!edtInput.getText().toString().contains(".")) {
                                edtInput.getText().append(".");
                            }
                        } else { //value数字键被点击
                            String temp = edtInput.getText().toString();    //已输入的金额
                            int length = temp.length();
                            int decimalPointIndex = temp.indexOf(".");      //小数点下标
                            /* 如果金额没有小数点 或者 小数点后的数字没有两位，则允许用户继续输入数字 */
                            if (decimalPointIndex < 0 || (length - decimalPointIndex) < 3) {
                                edtInput.getText().append(value);
                            }
                        }
                    }

                    @Override
                    public void onKeyDeleteClicked() {
                        // The empty check keeps delete from being called with a start of -1, which
                        // would throw.
                        if (edtInput.getText().length() == 0) {
                            return;
                        }
                        edtInput.getText().delete(
                                edtInput.getText().length() - 1,
                                edtInput.getText().length()
                        );
                    }

                    @Override
                    public void onKeyNextClicked() {
                        // The Next key behaves exactly like Done.
                        onKeyDoneClicked();
                    }

                    @Override
                    public void onKeyDoneClicked() {
                        // An empty entry or a lone "." is rejected and the dialog stays open.
                        // Entries such as "5." still reach the save below.
                        if ("".equals(edtInput.getText().toString())) {
                            ToastUtils.showCenter("请输入金额");
                            return;
                        }
                        try {
                            // The parsed number is thrown away; only the exception matters, and
                            // Money parses the text again below.
                            Double.parseDouble(edtInput.getText().toString());
                        } catch (NumberFormatException e) {
                            ToastUtils.showCenter("请输入金额");
                            return;
                        }
                        // The difference must be taken before the save below, because afterwards
                        // the store returns the new amount and the difference would be zero.
                        // Example: if the old and new texts convert to 10000 and 8050, change is
                        // -1950.
                        long change = new Money(edtInput.getText().toString()).toHundredLong() - new Money(Constants.WeChat.getChangeThroughMoney()).toHundredLong();
                        // The raw text is stored as typed, so an entry like "5." is saved with its
                        // trailing point.
                        Constants.WeChat.saveChangeThroughMoney(edtInput.getText().toString());
                        ESONObject dataJson = new ESONObject();
                        // The amount is stored unsigned; the direction is carried by title and
                        // type instead, e.g. -1950 becomes money 1950 with 转出 and 支出.
                        dataJson.putValue("money", Math.abs(change));
                        dataJson.putValue("balance", new Money(Constants.WeChat.getChangeThroughMoney()).toString());
                        // A zero change is not below zero, so re-entering the same amount is
                        // labelled 转入 and 收入.
                        dataJson.putValue("title", change < 0 ? "转出" : "转入");
                        dataJson.putValue("type", change < 0 ? "支出" : "收入");
                        dataJson.putValue("time", System.currentTimeMillis());
                        // The instance is not kept here; whatever the record does with dataJson
                        // happens inside its constructor.
                        new ChangeThroughDetail(dataJson);
                        // The view is refreshed from the store, not from the input, so it shows
                        // exactly what was saved.
                        tvMoney.setText(Constants.WeChat.getChangeThroughMoney());
                        ToastUtils.showCenter("已存入零钱通~");
                        // Unlike initView, both cases are handled here, so a balance that drops to
                        // zero or below resets the label color.
                        if (new Money(Constants.WeChat.getChangeThroughMoney()).toHundredLong() > 0) {
                            tvRollOut.setTextColor(Color.parseColor("#FFEDB729"));
                        } else {
                            tvRollOut.setTextColor(Color.parseColor("#FFC1C2C3"));
                        }
                        // RESULT_OK is set on every successful save in any dialog; nothing here
                        // resets it, so one save marks the whole visit as changed.
                        setResult(RESULT_OK);
                        dialog.dismiss();
                    }
                };
            });

            // The root layout is set after the config and before showing; all four keypad dialogs
            // reuse this layout and its ids.
            dialog.setRootView(R.layout.dialog_wechat_save_money);
            dialog.setAllowDismissWhenTouchOutside(true);
            dialog.showDialog();
        });

        // Rate editor: same keypad rules, but the text is saved without a numeric check, so a lone
        // "." passes the empty test and is stored.
        tvAnnualRate.setOnClickListener(view -> {
            EasyDialog dialog = new EasyDialog(context);
            dialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View rootView, AlertDialog alertDialog) {
                    dialog = alertDialog;
                    keyBoardView = rootView.findViewById(R.id.kb);
                    edtInput = rootView.findViewById(R.id.edt_save_money);
                    tvTitle = rootView.findViewById(R.id.tv_keyboard_title);
                    // The shared layout's title view is retitled so the same keypad sheet serves
                    // each value.
                    tvTitle.setText("7日年化收益率");
                    keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                    keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                    keyBoardView.setKeyTextColor("完成", "#ffffff");
                }

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message msg) {

                    return false;
                }

                YGKeyBoardView keyBoardView;
                ClearEditTextView edtInput;
                Dialog dialog;
                TextView tvTitle;

                YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                    @Override
                    public void onKeyInput(String value) {
                        if (".".equals(value)) {
                            if (!edtInput.getText().toString().contains(".")) {
                                edtInput.getText().append(".");
                            }
                        } else { //value数字键被点击
                            String temp = edtInput.getText().toString();    //已输入的金额
                            int length = temp.length();
                            int decimalPointIndex = temp.indexOf(".");      //小数点下标
                            /* 如果金额没有小数点 或者 小数点后的数字没有两位，则允许用户继续输入数字 */
                            if (decimalPointIndex < 0 || (length - decimalPointIndex) < 3) {
                                edtInput.getText().append(value);
                            }
                        }
                    }

                    @Override
                    public void onKeyDeleteClicked() {
                        if (edtInput.getText().length() == 0) {
                            return;
                        }
                        edtInput.getText().delete(
                                edtInput.getText().length() - 1,
                                edtInput.getText().length()
                        );
                    }

                    @Override
                    public void onKeyNextClicked() {
                        onKeyDoneClicked();
                    }

                    @Override
                    public void onKeyDoneClicked() {
                        if ("".equals(edtInput.getText().toString())) {
                            ToastUtils.showCenter("请输入收益率");
                            return;
                        }
                        // The rate is stored without "%", and the sign is added only for display,
                        // e.g. "2.35" shows as "2.35%".
                        Constants.WeChat.saveAnnualRate(edtInput.getText().toString());
                        tvAnnualRate.setText(Constants.WeChat.getAnnualRate() + "%");
                        setResult(RESULT_OK);
                        dialog.dismiss();
                    }
                };
            });

            dialog.setRootView(R.layout.dialog_wechat_save_money);
            dialog.setAllowDismissWhenTouchOutside(true);
            dialog.showDialog();
        });

        // Total-earnings editor: same keypad and bottom sheet, saving the raw text as the earnings
        // value.
        tvEarnings.setOnClickListener(view -> {
            EasyDialog dialog = new EasyDialog(context);
            dialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View rootView, AlertDialog alertDialog) {
                    dialog = alertDialog;
                    keyBoardView = rootView.findViewById(R.id.kb);
                    edtInput = rootView.findViewById(R.id.edt_save_money);
                    tvTitle = rootView.findViewById(R.id.tv_keyboard_title);
                    tvTitle.setText("累计收益");
                    keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                    keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                    keyBoardView.setKeyTextColor("完成", "#ffffff");
                }

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message msg) {

                    return false;
                }

                YGKeyBoardView keyBoardView;
                ClearEditTextView edtInput;
                Dialog dialog;
                TextView tvTitle;

                YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                    @Override
                    public void onKeyInput(String value) {
                        if (".".equals(value)) {
                            if (!edtInput.getText().toString().contains(".")) {
                                edtInput.getText().append(".");
                            }
                        } else { //value数字键被点击
                            String temp = edtInput.getText().toString();    //已输入的金额
                            int length = temp.length();
                            int decimalPointIndex = temp.indexOf(".");      //小数点下标
                            /* 如果金额没有小数点 或者 小数点后的数字没有两位，则允许用户继续输入数字 */
                            if (decimalPointIndex < 0 || (length - decimalPointIndex) < 3) {
                                edtInput.getText().append(value);
                            }
                        }
                    }

                    @Override
                    public void onKeyDeleteClicked() {
                        if (edtInput.getText().length() == 0) {
                            return;
                        }
                        edtInput.getText().delete(
                                edtInput.getText().length() - 1,
                                edtInput.getText().length()
                        );
                    }

                    @Override
                    public void onKeyNextClicked() {
                        onKeyDoneClicked();
                    }

                    @Override
                    public void onKeyDoneClicked() {
                        if ("".equals(edtInput.getText().toString())) {
                            ToastUtils.showCenter("请输入收益");
                            return;
                        }
                        Constants.WeChat.saveEarnings(edtInput.getText().toString());
                        // The same currency format as initView is reused so the view looks the
                        // same after a save as after a restart.
                        tvEarnings.setText(String.format("￥%s", Constants.WeChat.getEarnings()));
                        setResult(RESULT_OK);
                        dialog.dismiss();
                    }
                };
            });

            dialog.setRootView(R.layout.dialog_wechat_save_money);
            dialog.setAllowDismissWhenTouchOutside(true);
            dialog.showDialog();
        });

        // Caption editor: unlike the other dialogs, this uses a free-text layout and the
        // holder-based binding, so any characters are accepted.
        tvAnnualRateTitle.setOnClickListener(view -> {
            EasyDialog dialog = new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context);
            dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                @Override
                public void onBindDialog(EasyDialogHolder holder) {
                    EditText edtText = holder.getView(R.id.edt_text);
                    holder.setOnClickListener(R.id.tv_cancel, v -> {
                        holder.dismissDialog();
                    });
                    holder.setOnClickListener(R.id.tv_confirm, v -> {
                        // Only an empty entry is rejected; the dialog stays open so the user can
                        // type again.
                        if (StringUtils.isEmptyT(edtText.getText())) {
                            ToastUtils.showCenter("内容不能为空~");
                            return;
                        }
                        // This save does not call setResult, so editing only the caption does not
                        // report RESULT_OK.
                        Constants.WeChat.setAnnualRateTitle(edtText.getText().toString());
                        tvAnnualRateTitle.setText(Constants.WeChat.getAnnualRateTitle());
                        holder.dismissDialog();
                    });
                }
            });
            dialog.showDialog();
        });

        // Yesterday-earnings editor: the keypad value is stored as the earnings title and shown
        // inside the "昨日￥" caption.
        tvEarningsTitle.setOnClickListener(view -> {
            EasyDialog dialog = new EasyDialog(context);
            dialog.setDialogConfig(new IEasyDialogConfig() {
                @Override
                public void onBindDialog(View rootView, AlertDialog alertDialog) {
                    dialog = alertDialog;
                    keyBoardView = rootView.findViewById(R.id.kb);
                    edtInput = rootView.findViewById(R.id.edt_save_money);
                    tvTitle = rootView.findViewById(R.id.tv_keyboard_title);
                    tvTitle.setText("昨日收益");
                    keyBoardView.setKeyBackgroundColor("完成", "#F77624");
                    keyBoardView.setOnKeyboardClickListener(onKeyboardClickListener);
                    keyBoardView.setKeyTextColor("完成", "#ffffff");
                }

                @Override
                public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.horizontalMargin = 0;
                    layoutParams.verticalMargin = 0;
                    layoutParams.gravity = Gravity.BOTTOM;
                    dialog.getWindow().setBackgroundDrawable(null);
                }

                @Override
                public boolean onHandleMessage(Message msg) {

                    return false;
                }

                YGKeyBoardView keyBoardView;
                ClearEditTextView edtInput;
                Dialog dialog;
                TextView tvTitle;

                YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                    @Override
                    public void onKeyInput(String value) {
                        if (".".equals(value)) {
                            if (!edtInput.getText().toString().contains(".")) {
                                edtInput.getText().append(".");
                            }
                        } else { //value数字键被点击
                            String temp = edtInput.getText().toString();    //已输入的金额
                            int length = temp.length();
                            int decimalPointIndex = temp.indexOf(".");      //小数点下标
                            /* 如果金额没有小数点 或者 小数点后的数字没有两位，则允许用户继续输入数字 */
                            if (decimalPointIndex < 0 || (length - decimalPointIndex) < 3) {
                                edtInput.getText().append(value);
                            }
                        }
                    }

                    @Override
                    public void onKeyDeleteClicked() {
                        if (edtInput.getText().length() == 0) {
                            return;
                        }
                        edtInput.getText().delete(
                                edtInput.getText().length() - 1,
                                edtInput.getText().length()
                        );
                    }

                    @Override
                    public void onKeyNextClicked() {
                        onKeyDoneClicked();
                    }

                    @Override
                    public void onKeyDoneClicked() {
                        if ("".equals(edtInput.getText().toString())) {
                            ToastUtils.showCenter("请输入金额");
                            return;
                        }
                        Constants.WeChat.saveEarningsTitle(edtInput.getText().toString());
                        // Same caption format as initView, e.g. a saved "0.85" displays as
                        // "昨日￥0.85".
                        tvEarningsTitle.setText(String.format("昨日￥%s", Constants.WeChat.getEarningsTitle()));
                        setResult(RESULT_OK);
                        dialog.dismiss();
                    }
                };
            });

            dialog.setRootView(R.layout.dialog_wechat_save_money);
            dialog.setAllowDismissWhenTouchOutside(true);
            dialog.showDialog();
        });

        // The account row opens the detail list screen; the current screen stays on the back
        // stack.
        tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangeThroughDetailActivity.class);
            }
        });
    }
}
