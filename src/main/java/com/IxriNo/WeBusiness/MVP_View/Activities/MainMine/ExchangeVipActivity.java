/*
 * Redeems an authorization code the user types, through ApiProvider.useAppByAuthCode, with its own
 * back and detail images in place of the base title bar. On success it reports RESULT_OK to the
 * starting activity and closes; the detail image opens VipAuthLogActivity.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class ExchangeVipActivity extends BaseActivity {

    @BindView(R.id.edt_input)
    REditText edtInput;
    @BindView(R.id.tv_exchange)
    RTextView tvExchange;
    @BindView(R.id.tv_how_get)
    TextView  tvHowGet;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_detail)
    ImageView imgDetail;

    @Override
    public void initView() {

        imgBack.setOnClickListener(v -> finish());
        imgDetail.setOnClickListener(v -> startActivity(VipAuthLogActivity.class));

        tvExchange.setOnClickListener(v -> {
            // Empty input stops with a toast before any request is made.
            if (StringUtils.isEmptyT(edtInput.getText())) {
                ToastUtils.showCenter("请输入授权码~");
                return;
            }

            // Only onSuccess is overridden, so failures get EasyListener's default handling and
            // the screen stays open.
            ApiProvider.getInstance().useAppByAuthCode(new EasyListener() {
                @Override
                public void onSuccess(int code, Object data) {
                    // Set before finish so that the result reaches a caller that started this
                    // screen for a result.
                    setResult(Activity.RESULT_OK);
                    ToastUtils.showCenter("兑换成功~");
                    finish();
                }
            }, edtInput.getText().toString());
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_exchange_vip;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }
}
