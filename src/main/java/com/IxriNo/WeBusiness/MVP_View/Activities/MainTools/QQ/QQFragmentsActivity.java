/*
 * Screen that supplies the QQ fragments layout to the base activity and does no further view
 * setup.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.QQ;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

public class QQFragmentsActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_qq_fragments;
    }

    @Override
    public void initView() {
    }
}
