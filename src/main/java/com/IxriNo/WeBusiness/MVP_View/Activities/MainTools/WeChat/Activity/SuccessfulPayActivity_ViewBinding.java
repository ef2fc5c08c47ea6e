/*
 * Binds five views of a SuccessfulPayActivity layout to that activity's fields and sends every
 * click on them to its one onViewClicked handler, then undoes both in unbind. The constructor
 * looks up each id in the given root. It throws if the view is missing or has the wrong type,
 * stores the typed view in the activity field and keeps its own raw reference so the listener can
 * be removed later. unbind may run only once, and afterwards all five activity fields are null.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class SuccessfulPayActivity_ViewBinding implements Unbinder {
    private SuccessfulPayActivity target;

    /**
     * These raw view references exist only so unbind can detach the click listeners it set; the
     * typed copies live on the activity.
     */
    private View tvTitleView;
    private View tvMoneyView;
    private View tvFinishView;
    private View imgHeadView;
    private View tvNameView;

    @UiThread
    public SuccessfulPayActivity_ViewBinding(SuccessfulPayActivity target) {
        // With no explicit root, the window's decor view is searched, so the activity's content
        // view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SuccessfulPayActivity_ViewBinding(final SuccessfulPayActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message thrown when the id is
        // absent from source.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = view;
        // A DebouncingOnClickListener lets only the first of several clicks posted together
        // through to onViewClicked, and passes the clicked view so the handler can switch on its
        // id.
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
        // This view is cast to ImageView, unlike the other four, which are TextViews, so a layout
        // with another type under this id fails when the binding is created.
        view = Utils.findRequiredView(source, R.id.img_head_successful_pay, "field 'imgHead' and method 'onViewClicked'");
        target.imgHead = Utils.castView(view, R.id.img_head_successful_pay, "field 'imgHead'", ImageView.class);
        imgHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name_successful_pay, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name_successful_pay, "field 'tvName'", TextView.class);
        tvNameView = view;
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
        SuccessfulPayActivity target = this.target;
        // A second unbind call throws instead of passing silently, because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvMoney = null;
        target.tvFinish = null;
        target.imgHead = null;
        target.tvName = null;

        // The anonymous listeners capture the activity, so they are removed from the stored views
        // before the references are dropped.
        tvTitleView.setOnClickListener(null);
        tvTitleView = null;
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        imgHeadView.setOnClickListener(null);
        imgHeadView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
    }
}
