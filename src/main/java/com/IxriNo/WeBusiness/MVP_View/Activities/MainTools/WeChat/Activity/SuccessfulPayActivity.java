/*
 * Shows a payment-success screen whose title, amount, payee name and payee image can each be
 * edited in place by tapping them. onViewClicked picks the edit by view id: the title and name
 * open text dialogs and write their confirmed text back, while the amount opens a bottom dialog
 * with a custom keypad that filters input and writes a formatted amount. Tapping the image
 * launches a contact picker for a result and loads the chosen friend's head image, and the finish
 * button moves on to another activity and closes this one. initView applies a font from assets to
 * the amount text.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.text.DecimalFormat;
import java.text.Format;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONArray;

public class SuccessfulPayActivity extends BaseActivity {
    @BindView(R.id.img_head_successful_pay)
    ImageView imgHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name_successful_pay)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_finish)
    TextView tvFinish;

    @Override
    public void initView() {
        // createFromAsset throws a RuntimeException if the font file is missing from assets, so
        // the screen then fails to open.
        Typeface mtype = Typeface.createFromAsset(getAssets(), "fonts/WeChatSansStd-Medium.ttf"); //根据路径得到Typeface
        tvMoney.setTypeface(mtype);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_successful_pay;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @OnClick({
            R.id.tv_title,
            R.id.tv_money,
            R.id.img_head_successful_pay,
            R.id.tv_name_successful_pay,
            R.id.tv_finish
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                // Empty input keeps the dialog open with a toast; only confirmed non-empty text
                // replaces the title, and cancel leaves it unchanged.
                new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context)
                        .setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                            @Override
                            public void onBindDialog(EasyDialogHolder easyDialogHolder) {
                                EditText edtTitle = easyDialogHolder.getView(R.id.edt_text);

                                easyDialogHolder.setOnClickListener(R.id.tv_cancel, v -> easyDialogHolder.dismissDialog());

                                easyDialogHolder.setOnClickListener(R.id.tv_confirm, v -> {
                                    if (StringUtils.isEmptyT(edtTitle.getText())) {
                                        ToastUtils.showCenter("内容不能为空~");
                                        return;
                                    }
                                    String title = edtTitle.getText().toString();
                                    SuccessfulPayActivity.this.tvTitle.setText(title);
                                    easyDialogHolder.dismissDialog();
                                });
                            }
                        })
                        .showDialog();
                break;
            case R.id.tv_finish:
                // finish() removes this screen after the next one is launched, so back navigation
                // does not return here.
                startActivity(WeChatPayActivity.class);
                finish();
                break;
            case R.id.tv_money:
                // Input is entered only through the keypad; onKeyInput limits it to one decimal
                // point and at most two digits after it.
                EasyDialog easyDialog = new EasyDialog(context);
                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                    // dialog is set in onBindDialog and read in onConfigDialog, so onConfigDialog
                    // works only if the bind step has already run.
                    Dialog dialog;
                    YGKeyBoardView keyBoardView;
                    ClearEditTextView edtInput;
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
                    public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.horizontalMargin = 0;
                        layoutParams.verticalMargin = 0;
                        layoutParams.gravity = Gravity.BOTTOM;
                        // A null background removes the window's default frame, so the keypad
                        // layout spans the full bottom edge.
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message message) {
                        return false;
                    }

                    // This field is set while the anonymous config object is constructed, before
                    // onBindDialog hands it to the keypad, so the keypad never gets a null
                    // listener.
                    YGKeyBoardView.OnKeyboardClickListener onKeyboardClickListener = new YGKeyBoardView.OnKeyboardClickListener() {

                        @Override
                        public void onKeyDeleteClicked() {
                            // Without this check, deleting from empty text would ask for the range
                            // -1 to 0.
                            if (edtInput.getText().length() == 0) {
                                return;
                            }
                            edtInput.getText().delete(edtInput.getText().length() -1, edtInput.getText().length());
                        }

                        @Override
                        public void onKeyDoneClicked() {
                            // Empty input keeps the dialog open; a lone "." passes this check and
                            // is caught by the parse below instead.
                            if ("".equals(edtInput.getText().toString())) {
                                ToastUtils.showCenter("请输入金额");
                                return;
                            }

                            // The pattern groups thousands with commas and always shows two
                            // decimals, for example 1234.5 becomes "1,234.50" and 0.5 becomes
                            // "0.50".
                            Format formatter = new DecimalFormat("###,###,###,##0.00");
                            double money;
                            try {
                                // A trailing point still parses, so "12." gives 12.0 and is shown
                                // as "12.00".
                                money = Double.parseDouble(edtInput.getText().toString());
                            } catch (NumberFormatException e) {
                                // e.g. only "." was entered
                                ToastUtils.showCenter("请输入金额");
                                return;
                            }
                            tvMoney.setText(formatter.format(money));
                            ToastUtils.showCenter("已存入~");
                            // Marks a successful edit for any caller that started this activity
                            // for a result.
                            setResult(RESULT_OK);
                            dialog.dismiss();
                        }

                        @Override
                        public void onKeyNextClicked() {
                            onKeyDoneClicked();
                        }

                        @Override
                        public void onKeyInput(String s) {
                            // A second decimal point is ignored.
                            if (".".equals(s)) {
                                if (!edtInput.getText().toString().contains(".")) {
                                    edtInput.getText().append(".");
                                }
                            } else {
                                String temp = edtInput.getText().toString();
                                int len = temp.length();
                                int index = temp.indexOf(".");
                                // A digit is appended only when there is no point yet or fewer
                                // than two digits follow it; for "3.1", len 3 minus index 1 is 2,
                                // so "4" gives "3.14", after which 4 minus 1 is 3 and further
                                // digits are dropped. Digits before the point are not limited.
                                if(index < 0 || (len - index) < 3) {
                                    edtInput.getText().append(s);
                                }
                            }
                        }
                    };
                });
                easyDialog.setRootView(R.layout.dialog_wechat_save_money);
                easyDialog.setAllowDismissWhenTouchOutside(true);
                easyDialog.showDialog();
                break;
            case R.id.img_head_successful_pay:
                Bundle bundle = BundleBuilder.create("mode", true).build();
                startActivityForResult(SelectAddressBookActivity.class, bundle, 1001, new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        // A cancelled picker leaves the current head image as it is.
                        if (resultCode == RESULT_OK) {
                            // The picker returns its choice as a JSON array string, and only
                            // element 0 is used as the friend id.
                            ESONArray esonArray = new ESONArray(data.getStringExtra("data"));
                            // 获取第0个
                            long id = esonArray.getArrayValue(0, 0L);
                            Friend friend = new Friend(id);
                            // The head image is loaded with corners rounded by 10 pixels.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
                            Glide.with(context).load(friend.getHeadImageUrl()).apply(options).into(imgHead);
                        }
                    }
                });
                break;
            case R.id.tv_name_successful_pay:
                EasyDialog nameEasyDialog = new EasyDialog(R.layout.dialog_alipay_edit_text, context);
                nameEasyDialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder easyDialogHolder) {
                        ClearEditTextView edtName = easyDialogHolder.getView(R.id.edt_text);
                        // Prefills the dialog with the current name, so confirming without changes
                        // keeps it.
                        edtName.setText(tvName.getText().toString());

                        easyDialogHolder.setOnClickListener(R.id.tv_cancel, v -> easyDialogHolder.dismissDialog());

                        easyDialogHolder.setOnClickListener(R.id.tv_confirm, v -> {
                            if (StringUtils.isEmptyT(edtName.getText())) {
                                ToastUtils.showCenter("文本不能为空");
                                return;
                            }
                            String s = edtName.getText().toString();
                            tvName.setText(s);
                            easyDialogHolder.dismissDialog();
                        });
                    }
                });
                nameEasyDialog.showDialog();
                break;
        }
    }
}
