/*
 * Fills ChangeDetailActivity's five bound view fields from a root view and sets them back to null
 * on unbind. The one-argument constructor uses the window's decor view as that root, so it only
 * works after the content view has been set.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.RTextView;

public class ChangeDetailActivity_ViewBinding implements Unbinder {
	private ChangeDetailActivity target;

	@UiThread
	public ChangeDetailActivity_ViewBinding(ChangeDetailActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeDetailActivity_ViewBinding(ChangeDetailActivity target, View source) {
		this.target = target;

		// Each lookup fails with an exception naming the field if the id is missing from the
		// layout or the view is not of the given type.
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", RTextView.class);
		target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", RTextView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvPayChangeDetailBottom = Utils.findRequiredViewAsType(source, R.id.tv_pay_change_detail_bottom, "field 'tvPayChangeDetailBottom'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChangeDetailActivity target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvMoney = null;
		target.tvSave = null;
		target.tvWithdraw = null;
		target.tvTitle = null;
		target.tvPayChangeDetailBottom = null;
	}
}
