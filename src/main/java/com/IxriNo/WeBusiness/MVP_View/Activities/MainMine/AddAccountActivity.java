/*
 * Lets the user enter a withdrawal account of one of two kinds, chosen by the integer
 * "accountType" intent extra: 1 shows the bank card rows and 2 shows the Alipay rows. initView
 * reads the extra into part, styles the title bar and sets row visibility, then wires the finish
 * button. The button's handler reads part again to decide which inputs to check and how to fill
 * the ApiProvider.getSaveWithdrawAccountInfo call. Results are reported only by toasts, and the
 * screen stays open either way.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.ruffian.library.widget.RTextView;

public class AddAccountActivity extends BaseActivity {
    @BindView(R.id.ll_bank_account)
    LinearLayout llBankAccount;
    @BindView(R.id.ll_bank_name)
    LinearLayout llBankName;
    @BindView(R.id.ll_bank_num)
    LinearLayout llBankNum;
    @BindView(R.id.edt_bank_account)
    EditText edtBankAccount;
    /**
     * Bound to the layout's edt_name view; the bank flow requires it to be filled and sends its
     * text right after the card number.
     */
    @BindView(R.id.edt_name)
    EditText edtBankName;
    @BindView(R.id.edt_bank_num)
    EditText edtBankNum;
    @BindView(R.id.ll_alipay_account)
    LinearLayout llAliPayAccount;
    @BindView(R.id.ll_alipay_name)
    LinearLayout llAliPayName;
    @BindView(R.id.edt_alipay_account)
    EditText edtAliPayAccount;
    @BindView(R.id.edt_alipay_name)
    EditText edtAliPayName;
    @BindView(R.id.tv_finish)
    RTextView tvFinish;

    // 1 = bank card, 2 = Alipay
    private int part = 1;


    @Override
    public void initView() {
        // The initializer value of 1 is overwritten here. When the extra is absent, part becomes 0
        // and neither branch below matches: no title is set, the rows keep their layout
        // visibility, and tapping finish does nothing.
        part = getIntent().getIntExtra("accountType", 0);

        // Title-bar fields come from BaseActivity; this screen uses 16 text size, a visible left
        // image and no divider line.
        tvTitleCenter.setTextSize(16);
        imgTitleLeft.setVisibility(View.VISIBLE);
        vTitleLine.setVisibility(View.GONE);

        // Each branch shows its own rows and hides the other type's rows, so the visible fields
        // are exactly the ones the click handler checks for that type.
        if (part == 1) {
            setTitle("添加银行卡账号");
            llBankAccount.setVisibility(View.VISIBLE);
            llBankName.setVisibility(View.VISIBLE);
            llBankNum.setVisibility(View.VISIBLE);
            llAliPayAccount.setVisibility(View.GONE);
            llAliPayName.setVisibility(View.GONE);
        } else if (part == 2) {
            setTitle("添加支付宝账号");
            llBankAccount.setVisibility(View.GONE);
            llBankName.setVisibility(View.GONE);
            llBankNum.setVisibility(View.GONE);
            llAliPayAccount.setVisibility(View.VISIBLE);
            llAliPayName.setVisibility(View.VISIBLE);
        }

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // part is read at click time, but nothing changes it after initView, so this
                // branch always matches the rows that were shown.
                if (part == 1) {
                    // Fields are checked in on-screen order. The first one that
                    // StringUtils.isEmptyT reports empty gets a toast and returns, so the request
                    // goes out only when every field of the chosen type has text.
                    if (StringUtils.isEmptyT(edtBankAccount.getText().toString())) {
                        ToastUtils.showCenter("请输入银行卡号");
                        return;
                    }
                    if (StringUtils.isEmptyT(edtBankName.getText().toString())) {
                        ToastUtils.showCenter("请输入姓名");
                        return;
                    }
                    if (StringUtils.isEmptyT(edtBankNum.getText().toString())) {
                        ToastUtils.showCenter("请输入身份证号码");
                        return;
                    }
                    // Arguments after the listener: the type as a string ("1"), the card number,
                    // the edt_name text, the edt_bank_num text (the toast above asks for an ID
                    // number), and an empty string in the last slot.
                    ApiProvider.getInstance().getSaveWithdrawAccountInfo(new EasyListener() {
                                @Override
                                public void onSuccess(int code, Object data) {
                                    // Only a toast is shown; the activity is not finished and the
                                    // inputs are kept.
                                    ToastUtils.showCenter("操作成功");
                                }

                                @Override
                                public void onFailure(int code, Object data) {
                                    ToastUtils.showCenter("操作失败");
                                }
                            }
                            , "" + part
                            , edtBankAccount.getText().toString()
                            , edtBankName.getText().toString()
                            , edtBankNum.getText().toString()
                            , "");
                } else if (part == 2) {
                    if (StringUtils.isEmptyT(edtAliPayAccount.getText().toString())) {
                        ToastUtils.showCenter("请输入支付宝账户");
                        return;
                    }
                    if (StringUtils.isEmptyT(edtAliPayName.getText().toString())) {
                        ToastUtils.showCenter("请输入支付宝实名");
                        return;
                    }
                    // Same call with the two bank slots sent as empty strings; here the Alipay
                    // name fills the fourth slot and the Alipay account the fifth, the reverse of
                    // the on-screen order.
                    ApiProvider.getInstance().getSaveWithdrawAccountInfo(new EasyListener() {
                                @Override
                                public void onSuccess(int code, Object data) {
                                    ToastUtils.showCenter("操作成功");
                                }

                                @Override
                                public void onFailure(int code, Object data) {
                                    ToastUtils.showCenter("操作失败");
                                }
                            }
                            , "" + part
                            , ""
                            , ""
                            , edtAliPayName.getText().toString()
                            , edtAliPayAccount.getText().toString());
                }

            }
        });
    }

    @Override
    public int getContentViewResId() {
        // Layout holding both the bank and the Alipay rows; initView chooses which set is shown.
        return R.layout.activity_add_account;
    }
}
