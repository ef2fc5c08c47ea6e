package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.RTextView;

public class BorrowMoneyActivity_ViewBinding implements Unbinder {
  private BorrowMoneyActivity target;

  @UiThread
  public BorrowMoneyActivity_ViewBinding(BorrowMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BorrowMoneyActivity_ViewBinding(BorrowMoneyActivity target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tv_combination, "field 'tvCombination'", TextView.class);
    target.tvRateOfInterest = Utils.findRequiredViewAsType(source, R.id.tv_rate_of_interest, "field 'tvRateOfInterest'", TextView.class);
    target.tvBorrowMoney = Utils.findRequiredViewAsType(source, R.id.tv_borrow_money, "field 'tvBorrowMoney'", RTextView.class);
    target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
    target.llRateOfInterest = Utils.findRequiredViewAsType(source, R.id.ll_rate_of_interest, "field 'llRateOfInterest'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvCombination = null;
    target.tvRateOfInterest = null;
    target.tvBorrowMoney = null;
    target.llCombination = null;
    target.llRateOfInterest = null;
  }
}
