/*
 * Edits one fund through four parallel arrays: TEXT_KEYS[i] names the value shown in TEXT_IDS[i],
 * and SWITCH_KEYS[i] names the one in SWITCH_IDS[i]. Adding a field therefore means adding to both
 * arrays at the same index. initView fills the widgets from intent extras under those keys. save
 * gathers the widgets back into an ESONObject under the same keys, validates the name and the
 * three number fields, and then creates a fund or saves over fund id.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.os.Bundle;
import android.widget.EditText;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.AliPay.DataStructure.Fund;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.SlideButton;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Adds a fund, or edits the one whose fields and "id" HoldFundFragment hands over as extras. The
 * total, yield and earnings are numbers, which the fund list sums.
 */
public class CompileFundActivity extends BaseActivity {
    /**
     * Order must match TEXT_IDS index by index, or values land in the wrong inputs and under the
     * wrong keys.
     */
    private static final String[] TEXT_KEYS = {"fundNo", "name", "fundTotal", "holdYield", "earnings", "fundWealthNo", "fundWealthNoImage", "productMonthly", "bazaar"};
    private static final int[] TEXT_IDS = {R.id.edt_fund_no, R.id.edt_name, R.id.edt_fund_total, R.id.edt_hold_yield, R.id.edt_earnings, R.id.edt_fund_wealth_no, R.id.edt_fund_wealth_no_image, R.id.edt_product_monthly, R.id.edt_bazaar};
    private static final String[] SWITCH_KEYS = {"booleanFundWealthNo", "fundGoldSelect", "fundInvest"};
    private static final int[] SWITCH_IDS = {R.id.sb_fund_wealth_no, R.id.sb_fund_gold_select, R.id.sb_fund_invest};

    @Override
    public int getContentViewResId() {
        return R.layout.activity_compile_fund;
    }

    @Override
    public void initView() {
        long id = getIntent().getLongExtra("id", 0L);
        setTitle(id == 0L ? "添加基金" : "编辑基金");
        // getExtras is null when the screen starts without extras. The empty Bundle then leaves
        // every text blank and every switch off.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        for (int i = 0; i < TEXT_KEYS.length; i++)
            ((EditText) findViewById(TEXT_IDS[i])).setText(extras.getString(TEXT_KEYS[i], ""));
        for (int i = 0; i < SWITCH_KEYS.length; i++)
            ((SlideButton) findViewById(SWITCH_IDS[i])).setChecked(extras.getBoolean(SWITCH_KEYS[i]));
        setRightText("完成");
        tvTitleRight.setOnClickListener(v -> save(id));
    }

    private void save(long id) {
        ESONObject fund = new ESONObject();
        for (int i = 0; i < TEXT_KEYS.length; i++)
            fund.putValue(TEXT_KEYS[i], ((EditText) findViewById(TEXT_IDS[i])).getText().toString().trim());
        for (int i = 0; i < SWITCH_KEYS.length; i++)
            fund.putValue(SWITCH_KEYS[i], ((SlideButton) findViewById(SWITCH_IDS[i])).isChecked());
        if (StringUtils.isEmptyT(fund.getJSONValue("name", ""))) {
            ToastUtils.showCenter("请输入基金名称~");
            return;
        }
        try {
            // Parsed only to validate, and the results are discarded. An empty string also throws,
            // so all three are required: "12.5" passes, while "" or "1,000" shows the toast.
            for (String key : new String[]{"fundTotal", "holdYield", "earnings"})
                Double.parseDouble(fund.getJSONValue(key, ""));
        } catch (NumberFormatException e) {
            ToastUtils.showCenter("持有金额、收益率和收益须为数字~");
            return;
        }
        // With id 0 the Fund is built from the collected object. Otherwise the existing fund is
        // loaded by id and its data is replaced with the object.
        if (id == 0L) new Fund(fund);
        else new Fund(id).save(fund);
        setResult(RESULT_OK);
        finish();
    }
}
