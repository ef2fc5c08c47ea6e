/*
 * Wires seven views of a HoldFundFragment from a root view into the fragment's fields, and later
 * clears them so the fragment keeps no view references after unbind. The constructor must run
 * before the fragment touches any of those fields. unbind may run only once: a second call throws,
 * because target is already null by then.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class HoldFundFragment_ViewBinding implements Unbinder {
  private HoldFundFragment target;

  @UiThread
  public HoldFundFragment_ViewBinding(HoldFundFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or holds another view type, and the
    // quoted text names the field in that error. Note that recyclerView comes from id rl_fund.
    target.tvFundEarnings = Utils.findRequiredViewAsType(source, R.id.tv_fund_earnings, "field 'tvFundEarnings'", TextView.class);
    target.tvFundEarningsYesterday = Utils.findRequiredViewAsType(source, R.id.tv_fund_earnings_yesterday, "field 'tvFundEarningsYesterday'", TextView.class);
    target.tvFundEarningsHold = Utils.findRequiredViewAsType(source, R.id.tv_fund_earnings_hold, "field 'tvFundEarningsHold'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rl_fund, "field 'recyclerView'", RecyclerView.class);
    target.llAddFund = Utils.findRequiredViewAsType(source, R.id.ll_add_fund, "field 'llAddFund'", LinearLayout.class);
    target.llFundEarnings = Utils.findRequiredViewAsType(source, R.id.ll_fund_earnings, "field 'llFundEarnings'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HoldFundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFundEarnings = null;
    target.tvFundEarningsYesterday = null;
    target.tvFundEarningsHold = null;
    target.tvTotal = null;
    target.recyclerView = null;
    target.llAddFund = null;
    target.llFundEarnings = null;
  }
}
