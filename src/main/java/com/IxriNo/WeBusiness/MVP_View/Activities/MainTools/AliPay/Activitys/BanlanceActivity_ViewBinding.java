package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class BanlanceActivity_ViewBinding implements Unbinder {
  private BanlanceActivity target;

  @UiThread
  public BanlanceActivity_ViewBinding(BanlanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BanlanceActivity_ViewBinding(BanlanceActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanlanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.imgBottom = null;
  }
}
