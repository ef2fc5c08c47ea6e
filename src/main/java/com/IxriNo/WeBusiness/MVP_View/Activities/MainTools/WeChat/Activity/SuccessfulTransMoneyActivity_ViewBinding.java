/*
 * Fills the three TextView fields of a SuccessfulTransMoneyActivity from its layout and clears
 * them on unbind. No click wiring happens here, because that activity sets its own finish listener
 * in initView.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class SuccessfulTransMoneyActivity_ViewBinding implements Unbinder {
    private SuccessfulTransMoneyActivity target;

    @UiThread
    public SuccessfulTransMoneyActivity_ViewBinding(SuccessfulTransMoneyActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessfulTransMoneyActivity_ViewBinding(SuccessfulTransMoneyActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up the view and checks its type in one step, throwing if
        // the id is absent or the view is not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessfulTransMoneyActivity target = this.target;
        // unbind works only once; because target was cleared the first time, a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMoney = null;
        target.tvFinish = null;


    }
}
