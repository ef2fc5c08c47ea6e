package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class AntCreditPayActivity_ViewBinding implements Unbinder {
  private AntCreditPayActivity target;

  @UiThread
  public AntCreditPayActivity_ViewBinding(AntCreditPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntCreditPayActivity_ViewBinding(AntCreditPayActivity target, View source) {
    this.target = target;

    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.llLeftFinish = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeftFinish'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llDueDate = Utils.findRequiredViewAsType(source, R.id.ll_due_date, "field 'llDueDate'", LinearLayout.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_ant_credit_pay_limit, "field 'tvLimit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AntCreditPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBg = null;
    target.llLeftFinish = null;
    target.tvMoney = null;
    target.llDueDate = null;
    target.tvDueDate = null;
    target.tvLimit = null;
  }
}
