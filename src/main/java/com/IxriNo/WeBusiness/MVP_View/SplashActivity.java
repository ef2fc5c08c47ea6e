/*
 * Shows the splash layout only long enough to open FragmentsActivity, then finishes itself.
 */
package com.IxriNo.WeBusiness.MVP_View;

import com.IxriNo.Crooked.R;

/**
 * The launcher: it opens the main screen.
 */
public class SplashActivity extends BaseActivity {
    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        startActivity(FragmentsActivity.class);
        // Finishing keeps the launcher off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
