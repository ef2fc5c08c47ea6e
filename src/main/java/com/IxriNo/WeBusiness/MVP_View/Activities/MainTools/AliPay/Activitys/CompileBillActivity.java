/*
 * Builds the add-or-edit form for one bill. initView reads the "id" extra: 0 starts a new bill,
 * and any other value loads that Bill's stored fields into the inputs. The picture URL and the
 * time live in fields that the photo picker and the time dialog overwrite, and save reads them
 * from there. The 完成 button calls save, which checks the title and amount and then writes every
 * field through Bill's chained save calls. Amounts pass through Money both ways: as text for the
 * inputs and as the long from toHundredLong for storage.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Money;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Bill;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.MVP_View.Dialog.BottomMenuDialog;
import com.IxriNo.WeBusiness.MVP_View.Dialog.TimeSeletorDialog;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Arrays;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Adds an AliPay bill, or edits the one whose "id" BillFragment hands over, from the picture,
 * title, amount, types, refund, time and remark; returns RESULT_OK so that the bill list reloads.
 */
public class CompileBillActivity extends BaseActivity {
    private EditText edtTitle, edtMoney, edtType0, edtType2, edtBMoney, edtRemark;
    private TextView tvType1, tvTime;
    private ImageView imgPic;
    /**
     * Starts empty, so a new bill saved without a chosen picture stores an empty URL.
     */
    String imageUrl = "";
    /**
     * Defaults to the moment the screen opened. An edited bill replaces it with its stored time
     * before the label is set.
     */
    long time = System.currentTimeMillis();

    @Override
    public int getContentViewResId() {
        return R.layout.activity_compile_bill;
    }

    @Override
    public void initView() {
        // The default of 0 is also what a missing extra gives, so both the title and the load
        // branch treat 0 as a new bill.
        long id = getIntent().getLongExtra("id", 0L);
        setTitle(id == 0L ? "添加账单" : "编辑账单");
        edtTitle = findViewById(R.id.edt_title);
        edtMoney = findViewById(R.id.edt_money);
        edtType0 = findViewById(R.id.edt_type0);
        edtType2 = findViewById(R.id.edt_type2);
        edtBMoney = findViewById(R.id.edt_b_money);
        edtRemark = findViewById(R.id.edt_remark);
        tvType1 = findViewById(R.id.tv_type1);
        tvTime = findViewById(R.id.tv_time);
        imgPic = findViewById(R.id.img_pic);
        if (id != 0L) {
            Bill bill = new Bill(id);
            imageUrl = bill.getImageUrl();
            time = bill.getTime();
            edtTitle.setText(bill.getTitle());
            // Money turns the stored long back into editable text. save reverses this with
            // toHundredLong, so both sides must use the same Money conversion.
            edtMoney.setText(new Money(bill.getMoney()).toString());
            edtType0.setText(bill.getType0());
            tvType1.setText(bill.getType1());
            edtType2.setText(bill.getType2());
            edtBMoney.setText(new Money(bill.getBMoney()).toString());
            edtRemark.setText(bill.getBillRemark());
            // The moren drawable shows whenever loading fails, including for a bill saved with an
            // empty URL.
            Glide.with(context).load(imageUrl).error(R.drawable.moren).into(imgPic);
        }
        // Runs for new and edited bills alike, so the label always shows the value that save will
        // store.
        tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        // Only the first entry of the returned "images" list is kept. A cancelled picker leaves
        // the previous picture and URL untouched.
        findViewById(R.id.ll_choose_image).setOnClickListener(v -> startActivityForResult(PhotoSelectorActivity.class, 1001, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                imageUrl = data.getStringArrayListExtra("images").get(0);
                Glide.with(context).load(imageUrl).into(imgPic);
            }
        }));
        findViewById(R.id.ll_choose_type1).setOnClickListener(v -> {
            BottomMenuDialog dialog = new BottomMenuDialog();
            // Type1 is picked from these three fixed labels rather than typed, which is why it is
            // a TextView and not an EditText.
            dialog.setMenus(Arrays.asList("支出", "收入", "有退款"));
            dialog.setOnMenuItemClickListener((menu, position) -> tvType1.setText(menu));
            dialog.show(getSupportFragmentManager(), "menu");
        });
        // The callback updates both the field and the label, so save stores exactly the time
        // shown.
        findViewById(R.id.ll_choose_time).setOnClickListener(v -> new TimeSeletorDialog(this, "账单时间", millis -> {
            time = millis;
            tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time));
        }).show());
        setRightText("完成");
        // The id is captured here, so save writes to the same bill that initView loaded.
        tvTitleRight.setOnClickListener(v -> save(id));
    }

    private void save(long id) {
        // Parsed before the check, so an amount of zero or below fails validation just like an
        // empty title. The refund amount further down is not checked.
        long money = new Money(edtMoney.getText().toString()).toHundredLong();
        if (StringUtils.isEmptyT(edtTitle.getText()) || money <= 0) {
            ToastUtils.showCenter("请输入标题和金额");
            return;
        }
        // A new bill is appended first; an edited one is read afresh, so its list links stay.
        (id == 0L ? new Bill(new ESONObject()) : new Bill(id)).saveImageUrl(imageUrl).saveMoney(money)
                .saveTitle(edtTitle.getText().toString()).saveType0(edtType0.getText().toString())
                .saveType1(tvType1.getText().toString()).saveType2(edtType2.getText().toString())
                .saveBMoney(new Money(edtBMoney.getText().toString()).toHundredLong()).saveTime(time)
                .saveBillRemark(edtRemark.getText().toString());
        // The result must be set before finish so the caller's callback receives it.
        setResult(RESULT_OK);
        finish();
    }
}
