/*
 * Binds the five text views of ChangeDrawDetailActivity's layout into the activity's fields by id,
 * and clears them on unbind. The one-argument constructor searches the window's whole decor view.
 * Each binding can be unbound only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class ChangeDrawDetailActivity_ViewBinding implements Unbinder {
	private ChangeDrawDetailActivity target;

	@UiThread
	public ChangeDrawDetailActivity_ViewBinding(ChangeDrawDetailActivity target) {
		// The decor view holds everything the activity has shown, so the activity's content must
		// already be set or the required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeDrawDetailActivity_ViewBinding(ChangeDrawDetailActivity target, View source) {
		this.target = target;

		target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
		target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
		target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChangeDrawDetailActivity target = this.target;
		// A second unbind finds target already null and throws instead of clearing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTime = null;
		target.tvMoney = null;
		target.tvFee = null;
		target.tvFinish = null;
		target.tvBankInfo = null;
	}
}
