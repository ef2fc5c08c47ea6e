/*
 * Shows the shared plain layout titled 我的钱包; initView sets only the title and wires nothing else.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

public class MineWalletActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_plain;
    }

    @Override
    public void initView() {
        setTitle("我的钱包");
    }
}
