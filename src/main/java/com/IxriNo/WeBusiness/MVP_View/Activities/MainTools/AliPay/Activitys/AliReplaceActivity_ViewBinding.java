package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class AliReplaceActivity_ViewBinding implements Unbinder {
  private AliReplaceActivity target;

  private View view7f090778;

  private View view7f09077a;

  @UiThread
  public AliReplaceActivity_ViewBinding(AliReplaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliReplaceActivity_ViewBinding(final AliReplaceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onViewClicked'");
    view7f090778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'onViewClicked'");
    view7f09077a = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f090778.setOnClickListener(null);
    view7f090778 = null;
    view7f09077a.setOnClickListener(null);
    view7f09077a = null;
  }
}
