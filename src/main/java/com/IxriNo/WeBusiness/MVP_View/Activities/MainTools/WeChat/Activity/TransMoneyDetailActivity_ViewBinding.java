/*
 * Fills nineteen view fields of TransMoneyDetailActivity from its layout and clears them again.
 * The constructor looks up each id under the root view and checks its type where a specific widget
 * class is given. It then writes the view straight into the activity's field. unbind nulls the
 * same fields in the same order and can run once, so the activity can use these fields only
 * between binding and unbind.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class TransMoneyDetailActivity_ViewBinding implements Unbinder {
  private TransMoneyDetailActivity target;

  @UiThread
  public TransMoneyDetailActivity_ViewBinding(TransMoneyDetailActivity target) {
    // Defaults the search root to the window's decor view, which holds the content view set by the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransMoneyDetailActivity_ViewBinding(TransMoneyDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of the wrong class in the AsType calls,
    // stops binding with an exception that quotes the field description.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // These three lines and vHeight are bound as plain View, so any view type with that id is
    // accepted.
    target.vLine = Utils.findRequiredView(source, R.id.view_line, "field 'vLine'");
    target.vLineOne = Utils.findRequiredView(source, R.id.view_line_one, "field 'vLineOne'");
    target.vLineTwo = Utils.findRequiredView(source, R.id.view_line_two, "field 'vLineTwo'");
    target.tvChangeMoney = Utils.findRequiredViewAsType(source, R.id.tv_changeMoney, "field 'tvChangeMoney'", TextView.class);
    target.tvAnnualYeld = Utils.findRequiredViewAsType(source, R.id.tv_annual_yield, "field 'tvAnnualYeld'", TextView.class);
    target.tvTime0 = Utils.findRequiredViewAsType(source, R.id.tv_trans_time_0, "field 'tvTime0'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_trans_time_1, "field 'tvTime1'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'tvTime'", TextView.class);
    target.tvReturn = Utils.findRequiredViewAsType(source, R.id.tv_return, "field 'tvReturn'", TextView.class);
    target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", ImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_trans_time_title_1, "field 'tvTitle1'", TextView.class);
    target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
    target.tvTransHint = Utils.findRequiredViewAsType(source, R.id.tv_trans_hine, "field 'tvTransHint'", TextView.class);
    target.vHeight = Utils.findRequiredView(source, R.id.v_height, "field 'vHeight'");
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.llChangeMoney = Utils.findRequiredViewAsType(source, R.id.ll_changeMoney, "field 'llChangeMoney'", LinearLayout.class);
    target.llAfter = Utils.findRequiredViewAsType(source, R.id.ll_after, "field 'llAfter'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable after this.target is cleared, so its fields can
    // still be reset below.
    TransMoneyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the views be collected with the activity even if this binding
    // object outlives it.
    target.llTitle = null;
    target.tvHint = null;
    target.vLine = null;
    target.vLineOne = null;
    target.vLineTwo = null;
    target.tvChangeMoney = null;
    target.tvAnnualYeld = null;
    target.tvTime0 = null;
    target.tvTime1 = null;
    target.tvTime = null;
    target.tvReturn = null;
    target.imgTitle = null;
    target.tvTitle1 = null;
    target.llHint = null;
    target.tvTransHint = null;
    target.vHeight = null;
    target.rlHint = null;
    target.llChangeMoney = null;
    target.llAfter = null;
  }
}
