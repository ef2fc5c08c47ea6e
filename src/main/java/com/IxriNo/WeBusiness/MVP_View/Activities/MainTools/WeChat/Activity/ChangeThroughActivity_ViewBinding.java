/*
 * Binds the eight views of ChangeThroughActivity's screen (one image and seven texts) into the
 * activity's fields, and nulls them again on unbind. Construction looks up each id in source,
 * which defaults to the window's decor view. It fails at the first id that is missing or has the
 * wrong type. Unbind may run once per binding.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class ChangeThroughActivity_ViewBinding implements Unbinder {
	private ChangeThroughActivity target;

	@UiThread
	public ChangeThroughActivity_ViewBinding(ChangeThroughActivity target) {
		// Delegating keeps all the lookups in the two-argument constructor, so the activity's
		// content has to be set before this runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeThroughActivity_ViewBinding(ChangeThroughActivity target, View source) {
		this.target = target;

		target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		// The roll-out text is found under its own id, tv_roll_out_change_through, not under a
		// shared name like the others.
		target.tvRollOut = Utils.findRequiredViewAsType(source, R.id.tv_roll_out_change_through, "field 'tvRollOut'", TextView.class);
		target.tvAnnualRate = Utils.findRequiredViewAsType(source, R.id.tv_annual_rate, "field 'tvAnnualRate'", TextView.class);
		target.tvEarnings = Utils.findRequiredViewAsType(source, R.id.tv_earnings, "field 'tvEarnings'", TextView.class);
		target.tvEarningsTitle = Utils.findRequiredViewAsType(source, R.id.tv_earnings_title, "field 'tvEarningsTitle'", TextView.class);
		target.tvAnnualRateTitle = Utils.findRequiredViewAsType(source, R.id.tv_annual_rate_title, "field 'tvAnnualRateTitle'", TextView.class);
		target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChangeThroughActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The binding drops its own reference before clearing the fields, so a repeated unbind
		// stops at the null check above.
		this.target = null;

		// Nulling every field drops the activity's hold on views from a layout it no longer shows.
		target.imgLeft = null;
		target.tvMoney = null;
		target.tvRollOut = null;
		target.tvAnnualRate = null;
		target.tvEarnings = null;
		target.tvEarningsTitle = null;
		target.tvAnnualRateTitle = null;
		target.tvAccount = null;
	}
}
