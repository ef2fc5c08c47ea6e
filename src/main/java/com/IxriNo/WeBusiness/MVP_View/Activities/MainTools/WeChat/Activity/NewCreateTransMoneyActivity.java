/*
 * Takes a transfer amount on a custom keypad, then a six-digit password on a second keypad, and
 * then hands the amount back. The digits go into edtInput, whose system keyboard is kept closed.
 * 完成 on the amount keypad turns the text into hundredths through Money. If the result is positive,
 * it opens the rlPay password panel with the amount shown and the password cleared. Each password
 * key appends to passwordView, and the sixth digit calls transfer. transfer reads edtInput again
 * rather than a stored amount. The words of the transfer live in the hint field and are changed
 * only through the editHint dialog.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StatusBarUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Friend;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.KeyboardView;
import com.IxriNo.WeBusiness.Widget.WeChatTransMoneyKeyBoardView;
import com.bumptech.glide.Glide;
import com.jungly.gridpasswordview.GridPasswordView;

import butterknife.BindView;
import priv.songxusheng.easydialog.EasyDialog;

/**
 * A transfer to the friend of extra "friend_id": the amount on the keypad, its words, then the pay
 * password. It hands back RESULT_OK with "money" (hundredths) and "hint" and shows the transfer
 * sent (SuccessfulTransMoneyActivity).
 */
public class NewCreateTransMoneyActivity extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.tv_trans_hine)
    TextView tvTransHine;
    @BindView(R.id.rl_trans_money_deposit)
    LinearLayout linearLayout;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.kb)
    WeChatTransMoneyKeyBoardView keyBoardView;
    @BindView(R.id.rl_pay_pass)
    RelativeLayout rlPay;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_trans_name)
    TextView tvTransName;
    @BindView(R.id.tv_money_pass)
    TextView tvMoneyPass;
    @BindView(R.id.pswView)
    GridPasswordView passwordView;
    @BindView(R.id.key_board)
    KeyboardView keyboardPassView;
    @BindView(R.id.img_left_wechat_set_font)
    ImageView imgLeftWechat;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.img_card)
    ImageView imgCard;
    @BindView(R.id.tv_card)
    TextView tvBankCard;
    @BindView(R.id.tv_money_unit)
    TextView tvMoneyUnit;
    @BindView(R.id.img_trans_money_line)
    ImageView imgTransMoneyLine;
    @BindView(R.id.v_line)
    View vLine;

    /**
     * The friend's show name, set once in initView and passed on to the success screen by
     * transfer.
     */
    private String name;
    /**
     * Starts empty, so the "hint" result is an empty string until editHint stores something else.
     */
    private String hint = "";

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_new_create_trans_money;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        // With no title bar, the content gets top padding equal to the status bar's height.
        vParent.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        // A missing "friend_id" extra falls back to 0.
        Friend friend = new Friend(getIntent().getLongExtra("friend_id", 0));
        name = friend.getShowName();
        Glide.with(context).load(friend.getHeadImageUrl()).into(imgIcon);
        tvName.setText("转账给 " + name);
        tvTransName.setText("向" + name + "转账");
        imgLeftWechat.setOnClickListener(v -> finish());
        imgClose.setOnClickListener(v -> rlPay.setVisibility(View.GONE));
        tvTransHine.setOnClickListener(v -> editHint());
        // Focus no longer opens the system keyboard, so only the custom keypad types into the
        // field.
        edtInput.setShowSoftInputOnFocus(false);
        keyBoardView.setKeyBackgroundColor("完成", "#07C160");
        keyBoardView.setKeyTextColor("完成", "#ffffff");
        keyBoardView.setOnKeyboardClickListener(new KeyboardView.OnKeyboardClickListener() {
            @Override
            public void onKeyInput(String s) {
                // Trace: with "12.3", a digit passes because 4 − 2 = 2 is below 3, giving "12.34".
                // A further digit gives 5 − 2 = 3 and is dropped. A second "." is refused because
                // the text already contains one.
                String money = edtInput.getText().toString();
                // One point, two places after it.
                if (".".equals(s) ? !money.contains(".") : !money.contains(".") || money.length() - money.indexOf('.') < 3) {
                    edtInput.append(s);
                }
            }

            @Override
            public void onKeyDeleteClicked() {
                int length = edtInput.length();
                // Does nothing on an empty field.
                if (length > 0) edtInput.getText().delete(length - 1, length);
            }

            @Override
            public void onKeyDoneClicked() {
                // The amount is in hundredths, so "12.34" gives 1234. A zero result, such as from
                // "0.00", stops here with a toast and the panel stays closed.
                long money = new Money(edtInput.getText().toString()).toHundredLong();
                if (money <= 0) {
                    ToastUtils.showCenter("请输入金额");
                    return;
                }
                // The display text is rebuilt from the parsed hundredths, not copied from the
                // field.
                tvMoneyPass.setText("￥" + new Money(money));
                // Clears digits left from an earlier try, because imgClose only hides the panel
                // and it can be opened again.
                passwordView.setPassword("");
                rlPay.setVisibility(View.VISIBLE);
            }
        });
        keyboardPassView.setOnKeyboardClickListener(new KeyboardView.OnKeyboardClickListener() {
            @Override
            public void onKeyInput(String s) {
                passwordView.setPassword(passwordView.getPassWord() + s);
                // The transfer fires when the sixth digit is entered; there is no separate confirm
                // key.
                if (passwordView.getPassWord().length() == 6) transfer();
            }

            @Override
            public void onKeyDeleteClicked() {
                String password = passwordView.getPassWord();
                // Drops the last digit and does nothing on an empty password.
                if (!password.isEmpty()) passwordView.setPassword(password.substring(0, password.length() - 1));
            }

            @Override
            public void onKeyDoneClicked() {
            }
        });
    }

    /**
     * Opens the text dialog filled with the current hint. Confirm stores the new text and sets the
     * label to "添加转账说明" if it is empty, or to the text followed by "  修改" otherwise.
     */
    private void editHint() {
        new EasyDialog(R.layout.dialog_wechat_chattings_edit_text, context).setOnBindDialogListener(holder -> {
            holder.getViewAsEditText(R.id.edt_text).setText(hint);
            holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, v -> {
                hint = holder.getViewAsEditText(R.id.edt_text).getText().toString();
                tvTransHine.setText(hint.isEmpty() ? "添加转账说明" : hint + "  修改");
                holder.dismissDialog();
            });
        }).showDialog();
    }

    private void transfer() {
        // The amount is parsed again from the field's current text.
        long money = new Money(edtInput.getText().toString()).toHundredLong();
        // The result is set before the success screen starts, so the caller gets it once this
        // activity finishes.
        setResult(RESULT_OK, new Intent().putExtra("money", money).putExtra("hint", hint));
        // The success screen gets the hundredths as a string, together with the friend's name.
        startActivity(SuccessfulTransMoneyActivity.class, BundleBuilder.create("money", String.valueOf(money)).put("name", name).build());
        finish();
    }
}
