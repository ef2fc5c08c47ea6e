package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class AliSuccessfulPayActivity_ViewBinding implements Unbinder {
  private AliSuccessfulPayActivity target;

  private View view7f090690;

  private View view7f090415;

  private View view7f0903e8;

  private View view7f0903e9;

  @UiThread
  public AliSuccessfulPayActivity_ViewBinding(AliSuccessfulPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliSuccessfulPayActivity_ViewBinding(final AliSuccessfulPayActivity target, View source) {
    this.target = target;

    View view;
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTitleMoney = Utils.findRequiredViewAsType(source, R.id.tv_title_money, "field 'tvTitleMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    view7f090690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_successful_money, "method 'onViewClicked'");
    view7f090415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_title, "method 'onViewClicked'");
    view7f0903e8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    view7f0903e9 = view;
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
    AliSuccessfulPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTitleMoney = null;
    target.tvTitle = null;
    target.tvPayType = null;

    view7f090690.setOnClickListener(null);
    view7f090690 = null;
    view7f090415.setOnClickListener(null);
    view7f090415 = null;
    view7f0903e8.setOnClickListener(null);
    view7f0903e8 = null;
    view7f0903e9.setOnClickListener(null);
    view7f0903e9 = null;
  }
}
