package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.widget.EditText;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

/**
 * A plain sign-in stand-in (the sign-in service is not rebuilt): it signs in with a phone number,
 * kept as the token that the server replacement knows the user by.
 */
public class LoginActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        setTitle("登录");
        EditText edtPhone = findViewById(R.id.edt_phone);
        findViewById(R.id.tv_login).setOnClickListener(view -> {
            String phone = edtPhone.getText().toString().trim();
            if (StringUtils.isEmptyT(phone)) {
                ToastUtils.showCenter("请输入手机号~");
                return;
            }
            Constants.User.setUserPhone(phone);
            Constants.User.setToken(phone);
            setResult(RESULT_OK);
            finish();
        });
    }
}
