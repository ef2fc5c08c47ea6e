/*
 * Collects the bill's fields into the views and three fields; createBill then checks them and
 * packs them into one ESONObject for Bill. onTabClicked routes each choose row, by view id, to a
 * menu, the photo picker, the time dialog or the amount dialog. chooseMenu writes the chosen label
 * back into its row and keeps the refund row's visibility in step with the second menu. Amounts
 * pass through Money.toHundredLong, so money and bMoney are stored as longs.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.WeChat.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import priv.songxusheng.EasyView.EasyTextView;
import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easyjson.ESONObject;

/**
 * Creates one bill from the chosen type, image, title, time, amount, direction and refund, stores
 * it and returns RESULT_OK so that the bill list reloads.
 */
public class BillCreateActivity extends BaseActivity {
    @BindView(R.id.ll_choose_type0)
    LinearLayout llChooseType0;
    @BindView(R.id.img_pic)
    ImageView imgPic;
    @BindView(R.id.ll_choose_image)
    LinearLayout llChooseImage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_choose_title)
    LinearLayout llChooseTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_choose_time)
    LinearLayout llChooseTime;
    @BindView(R.id.ll_choose_money)
    LinearLayout llChooseMoney;
    @BindView(R.id.ll_choose_type1)
    LinearLayout llChooseType1;
    @BindView(R.id.tv_b_money)
    TextView tvBMoney;
    @BindView(R.id.ll_choose_b_money)
    LinearLayout llChooseBMoney;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @BindView(R.id.tv_create)
    EasyTextView tvCreate;
    @BindView(R.id.tv_type0)
    TextView tvType0;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.edt_money)
    EditText edtMoney;

    /**
     * Empty until a photo is picked; imageDefault is stored alongside it.
     */
    String imageUrl = "";
    /**
     * Defaults to the moment the screen is created, in milliseconds.
     */
    long time = System.currentTimeMillis();
    /**
     * Refund amount in toHundredLong units; it stays 0 until the refund dialog is confirmed.
     */
    long bMoney = 0;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_bill_create;
    }

    @Override
    public void initView() {
        setTitle("创建账单");
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        tvCreate.setOnClickListener(view -> createBill());
    }

    void onTabClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_type0:
                // The chosen text becomes type0 of the bill.
                chooseMenu(tvType0, "充值提现", "二维码收款", "转账", "自定义", "红包");
                break;
            case R.id.ll_choose_type1:
                chooseMenu(tvType1, "支出", "收入", "有退款");
                break;
            case R.id.ll_choose_image:
                // Request 1001. Only the first returned image is used, and a cancel keeps the old
                // one.
                startActivityForResult(PhotoSelectorActivity.class, 1001, (resultCode, data) -> {
                    if (resultCode == RESULT_OK) {
                        imageUrl = data.getStringArrayListExtra("images").get(0);
                        Glide.with(context).load(imageUrl).into(imgPic);
                    }
                });
                break;
            case R.id.ll_choose_title:
                // The title row only moves focus to its text field.
                etTitle.requestFocus();
                break;
            case R.id.ll_choose_time:
                // The picked millis replace time and are shown in the same pattern as at start.
                new TimeSeletorDialog(this, "账单时间", millis -> {
                    time = millis;
                    tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
                }).show();
                break;
            case R.id.ll_choose_b_money:
                EasyDialog easyDialog = new EasyDialog(R.layout.dialog_alipay_edit_text, context);
                easyDialog.setOnBindDialogListener(holder -> {
                    ClearEditTextView editText = holder.getView(R.id.edt_text);
                    // Number keyboard that allows a decimal point.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    holder.setOnClickListener(R.id.tv_cancel, v -> holder.dismissDialog());
                    holder.setOnClickListener(R.id.tv_confirm, v -> {
                        // Confirm converts the typed text and shows it back through Money, so the
                        // label reflects the stored value, not the raw text.
                        bMoney = new Money(editText.getText().toString()).toHundredLong();
                        tvBMoney.setText(String.format("￥%s", new Money(bMoney)));
                        holder.dismissDialog();
                    });
                });
                easyDialog.showDialog();
                break;
        }
    }

    /**
     * Shows the menus as a bottom sheet and writes the picked label into tvChosen; the visibility
     * check below runs after either menu.
     */
    void chooseMenu(TextView tvChosen, String... menus) {
        BottomMenuDialog dialog = new BottomMenuDialog();
        dialog.setMenus(Arrays.asList(menus));
        dialog.setOnMenuItemClickListener((menu, position) -> {
            tvChosen.setText(menu);
            // A refund amount belongs only to a bill with a refund
            llChooseBMoney.setVisibility("有退款".equals(tvType1.getText().toString()) ? View.VISIBLE : View.GONE);
        });
        dialog.show(getSupportFragmentManager(), "menu");
    }

    void createBill() {
        // The title must be non-empty; this check stops before any other value is read.
        if (StringUtils.isEmptyT(etTitle.getText())) {
            ToastUtils.showCenter("请输入标题");
            return;
        }
        long money = new Money(edtMoney.getText().toString()).toHundredLong();
        // A zero or negative amount is rejected with a toast, and nothing is stored.
        if (money <= 0) {
            ToastUtils.showCenter("请输入金额");
            return;
        }
        ESONObject data = new ESONObject();
        data.putValue("imageUrl", imageUrl);
        data.putValue("imageDefault", R.drawable.moren);
        // A refund that was typed and then hidden by choosing another second type is stored as 0.
        data.putValue("bMoney", llChooseBMoney.getVisibility() == View.VISIBLE ? bMoney : 0L);
        data.putValue("money", money);
        data.putValue("title", etTitle.getText().toString());
        data.putValue("type0", tvType0.getText().toString());
        data.putValue("type1", tvType1.getText().toString());
        data.putValue("time", time);
        // The Bill is built from data and not kept here.
        new Bill(data);
        // RESULT_OK is set only after a bill is built; the early returns above leave the screen
        // open.
        setResult(RESULT_OK);
        finish();
    }
}
