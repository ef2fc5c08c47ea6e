/*
 * Looks up the title, amount and finish TextViews of a SuccessfulPayNoImgActivity, stores them in
 * its fields and sends clicks on all three to its onViewClicked, where the view id picks the
 * action. Binding throws if any id is missing or is not a TextView. unbind reverses this once: it
 * nulls the activity fields, detaches the three listeners and drops the stored views, and a second
 * call throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class SuccessfulPayNoImgActivity_ViewBinding implements Unbinder {
    private SuccessfulPayNoImgActivity target;

    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View tvTitleView;
    private View tvMoneyView;
    private View tvFinishView;

    @UiThread
    public SuccessfulPayNoImgActivity_ViewBinding(SuccessfulPayNoImgActivity target) {
        // Searches the window's whole decor view, so the content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessfulPayNoImgActivity_ViewBinding(final SuccessfulPayNoImgActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // Debounced, so two clicks posted together reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
        target.tvMoney = Utils.castView(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        tvMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SuccessfulPayNoImgActivity target = this.target;
        // target is cleared before anything else, which makes any later unbind call fail at this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMoney = null;
        target.tvFinish = null;

        // The listeners hold the activity, so they are detached before the view references are
        // dropped.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
    }
}
