/*
 * A result callback for a started activity that does nothing with the result; it only keeps the
 * activity reference.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.content.Intent;

import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

class EmptyActivityResultListener implements BaseActivity.OnActivityResultItemCallBack {

    final ChatDetailActivity activity;

    EmptyActivityResultListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Neither the result code nor the Intent is read, so a cancelled result or a null Intent has
     * no effect.
     */
    @Override
    public void OnActivityRequestResult(int resultCode, Intent data) {
        // nothing
    }
}
