/*
 * The amount lives only in edtInput, which is filled by the custom keypad or by tvDrawAll with the
 * wallet string. Tapping tvDraw, or the keypad's done or next key, checks the amount and opens the
 * rlPay panel with a cleared password. The second keypad fills that password, and at the sixth
 * character draw runs. The bank row shows the first stored card and can rename it or create one,
 * and its text goes with the amount to the detail screen.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.BankCard;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.LooseChangeDetail;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.Widget.KeyboardView;
import com.IxriNo.WeBusiness.Widget.WeChatKeyBoardView;
import com.IxriNo.WeBusiness.Widget.YGKeyBoardView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.ruffian.library.widget.RTextView;

import java.text.SimpleDateFormat;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easyjson.ESONObject;

/**
 * 零钱提现: the amount is typed on the keypad, then the six-digit pay password opens
 * ChangeDrawDetailActivity, which takes the money from the wallet. Its RESULT_OK is written to the
 * change details and handed on.
 */
public class ChangeDrawActivity extends BaseActivity {
    @BindView(R.id.img_bank)
    ImageView imgBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_draw)
    RTextView tvDraw;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_draw_all)
    TextView tvDrawAll;
    @BindView(R.id.edt_input)
    EditText edtInput;
    @BindView(R.id.rl_mine_pay_change_deposit)
    LinearLayout linearLayout;
    @BindView(R.id.ll_kb)
    LinearLayout llKb;
    @BindView(R.id.kb)
    WeChatKeyBoardView keyBoardView;
    @BindView(R.id.rl_pay_pass)
    RelativeLayout rlPay;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.tv_money_pass)
    TextView tvMoneyPass;
    @BindView(R.id.tv_service_charge)
    TextView tvServiceCharge;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.pswView)
    GridPasswordView passwordView;
    @BindView(R.id.key_board)
    KeyboardView keyboardPassView;
    @BindView(R.id.ll_pay_dialog)
    LinearLayout llPayDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_mine_pay_change_deposit;
    }

    @Override
    public void initView() {
        setTitle("零钱提现");
        tvTitleCenter.setTextSize(16);
        vTitleLine.setVisibility(View.GONE);
        // The system keyboard stays hidden, so only the keypad below edits this field.
        edtInput.setShowSoftInputOnFocus(false);
        // The wallet value is shown as the stored string.
        tvMoney.setText(String.format("当前零钱余额%s元，", Constants.WeChat.getWalletMoney()));
        showBankCard();
        tvBank.setOnClickListener(view -> editBankCard());
        // Copies the stored balance as is, so it skips the keypad's decimal rule.
        tvDrawAll.setOnClickListener(view -> edtInput.setText(Constants.WeChat.getWalletMoney()));
        tvDraw.setOnClickListener(view -> showPayPassword());
        imgClose.setOnClickListener(view -> rlPay.setVisibility(View.GONE));

        // The done key is painted green with white text.
        keyBoardView.setKeyBackgroundColor("完成", "#07C160");
        keyBoardView.setKeyTextColor("完成", "#ffffff");
        keyBoardView.setOnKeyboardClickListener(new YGKeyBoardView.OnKeyboardClickListener() {
            @Override
            public void onKeyInput(String s) {
                // For example, with 12.3 the dot is at 2 and the length is 4, so 4 − 2 = 2 < 3 and
                // a digit is added, giving 12.34; then 5 − 2 = 3 and further digits are refused. A
                // point is added only while none exists, even into an empty field.
                String money = edtInput.getText().toString();
                int posDot = money.indexOf(".");
                // One point and at most two digits after it
                if (".".equals(s) ? posDot < 0 : posDot < 0 || money.length() - posDot < 3) {
                    edtInput.getText().append(s);
                }
            }

            @Override
            public void onKeyDeleteClicked() {
                // Removes one character from the end; an empty field is left alone.
                if (edtInput.getText().length() > 0) {
                    edtInput.getText().delete(edtInput.getText().length() - 1, edtInput.getText().length());
                }
            }

            @Override
            public void onKeyDoneClicked() {
                // Done and next both behave like tapping tvDraw.
                showPayPassword();
            }

            @Override
            public void onKeyNextClicked() {
                showPayPassword();
            }
        });

        keyboardPassView.setOnKeyboardClickListener(new KeyboardView.OnKeyboardClickListener() {
            @Override
            public void onKeyInput(String s) {
                // Each key appends to the shown password, and the withdrawal starts when the
                // length equals six.
                passwordView.setPassword(passwordView.getPassWord() + s);
                if (passwordView.getPassWord().length() == 6) {
                    draw();
                }
            }

            @Override
            public void onKeyDeleteClicked() {
                String password = passwordView.getPassWord();
                // Drops the last character; an empty password stays empty.
                passwordView.setPassword(password.isEmpty() ? "" : password.substring(0, password.length() - 1));
            }

            // Done does nothing on the password keypad.
            @Override
            public void onKeyDoneClicked() {
            }
        });
    }

    /** The first stored card; with none the layout's text stays. */
    void showBankCard() {
        // 0 means no card is stored.
        if (BankCard.getHeadBankCard() == 0) {
            return;
        }
        BankCard card = new BankCard(BankCard.getHeadBankCard());
        tvBank.setText(card.getBank());
        // A resource id of 0 leaves the layout's icon in place.
        if (card.getResId() != 0) {
            imgBank.setImageResource(card.getResId());
        }
    }

    void editBankCard() {
        EasyDialog easyDialog = new EasyDialog(R.layout.dialog_alipay_edit_text, context);
        easyDialog.setOnBindDialogListener(holder -> {
            ClearEditTextView editText = holder.getView(R.id.edt_text);
            // The dialog starts with the current bank text.
            editText.setText(tvBank.getText().toString());
            holder.setOnClickListener(R.id.tv_cancel, view -> holder.dismissDialog());
            holder.setOnClickListener(R.id.tv_confirm, view -> {
                if (StringUtils.isEmptyT(editText.getText())) {
                    ToastUtils.showCenter("文本不能为空");
                    return;
                }
                String bank = editText.getText().toString();
                // Without a stored card, a new one is made from the name; otherwise only the first
                // card's bank is renamed.
                if (BankCard.getHeadBankCard() == 0) {
                    new BankCard(new ESONObject().putValue("bank", bank));
                } else {
                    new BankCard(BankCard.getHeadBankCard()).saveBank(bank);
                }
                // Re-reads the card so the row shows what was saved.
                showBankCard();
                holder.dismissDialog();
            });
        });
        easyDialog.showDialog();
    }

    void showPayPassword() {
        Money money = new Money(edtInput.getText().toString());
        // A non-positive amount stops here, so the panel opens only for a positive amount.
        if (money.toHundredLong() <= 0) {
            ToastUtils.showCenter("请输入金额");
            return;
        }
        tvMoneyPass.setText(String.format("￥%s", money.toString()));
        // Clears any characters left from an earlier try.
        passwordView.setPassword("");
        rlPay.setVisibility(View.VISIBLE);
    }

    void draw() {
        // The balance is read before the detail screen runs and is used below to find how much it
        // took.
        String before = Constants.WeChat.getWalletMoney();
        rlPay.setVisibility(View.GONE);
        // Sends the amount as formatted by Money and the bank label, with request code 1001.
        startActivityForResult(ChangeDrawDetailActivity.class,
                new BundleBuilder().put("money", new Money(edtInput.getText().toString()).toString()).put("bank", tvBank.getText().toString()).build(),
                1001, (resultCode, data) -> {
                    // Any other result records nothing and keeps this screen open.
                    if (resultCode != RESULT_OK) return;
                    ESONObject dataJson = new ESONObject();
                    // The amount recorded is the drop in balance, not the typed text: if the two
                    // balances give 10000 and 8000 through toHundredLong, 2000 is stored.
                    dataJson.putValue("money", new Money(before).toHundredLong() - new Money(Constants.WeChat.getWalletMoney()).toHundredLong());
                    dataJson.putValue("balance", Constants.WeChat.getWalletMoney());
                    dataJson.putValue("title", "零钱提现");
                    dataJson.putValue("type", "支出");
                    // The date shows month, day, hour and minute, with no year.
                    dataJson.putValue("date", (new SimpleDateFormat("MM月dd日 HH:mm")).format(System.currentTimeMillis()));
                    new LooseChangeDetail(dataJson);
                    // Passes RESULT_OK on to the caller and closes.
                    setResult(RESULT_OK);
                    finish();
                });
    }
}
