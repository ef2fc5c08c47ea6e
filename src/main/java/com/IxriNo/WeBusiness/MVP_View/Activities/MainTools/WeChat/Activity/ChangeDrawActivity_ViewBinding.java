/*
 * Fills ChangeDrawActivity's seventeen bound view fields from a root view and sets them all back
 * to null on unbind. The one-argument constructor searches the window's decor view, so the layout
 * must already be set. Constructing this object and calling unbind are the only two steps; a
 * second unbind throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.KeyboardView;
import com.IxriNo.WeBusiness.Widget.WeChatKeyBoardView;
import com.jungly.gridpasswordview.GridPasswordView;
import com.ruffian.library.widget.RTextView;

public class ChangeDrawActivity_ViewBinding implements Unbinder {
	private ChangeDrawActivity target;

	@UiThread
	public ChangeDrawActivity_ViewBinding(ChangeDrawActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ChangeDrawActivity_ViewBinding(ChangeDrawActivity target, View source) {
		this.target = target;

		// Every lookup here is required: a missing id or a wrong view type stops binding with an
		// exception that names the field.
		target.imgBank = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
		target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
		target.tvDraw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tvDraw'", RTextView.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
		target.tvDrawAll = Utils.findRequiredViewAsType(source, R.id.tv_draw_all, "field 'tvDrawAll'", TextView.class);
		target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
		// The field named linearLayout is found by the id rl_mine_pay_change_deposit, so that
		// element must be a LinearLayout in the layout or the type check fails.
		target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rl_mine_pay_change_deposit, "field 'linearLayout'", LinearLayout.class);
		target.llKb = Utils.findRequiredViewAsType(source, R.id.ll_kb, "field 'llKb'", LinearLayout.class);
		// Two keyboard widgets are bound: kb as WeChatKeyBoardView into keyBoardView, and
		// key_board as KeyboardView into keyboardPassView. Exchanging the ids would fail the type
		// checks.
		target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.kb, "field 'keyBoardView'", WeChatKeyBoardView.class);
		target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay_pass, "field 'rlPay'", RelativeLayout.class);
		target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
		target.tvMoneyPass = Utils.findRequiredViewAsType(source, R.id.tv_money_pass, "field 'tvMoneyPass'", TextView.class);
		target.tvServiceCharge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tvServiceCharge'", TextView.class);
		target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
		// The pswView id must hold a GridPasswordView.
		target.passwordView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'passwordView'", GridPasswordView.class);
		target.keyboardPassView = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardPassView'", KeyboardView.class);
		target.llPayDialog = Utils.findRequiredViewAsType(source, R.id.ll_pay_dialog, "field 'llPayDialog'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ChangeDrawActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any later unbind throw instead of nulling the fields twice.
		this.target = null;

		// Nulling each field drops the activity's references to the views; the field list must
		// match the constructor's list when views are added or removed.
		target.imgBank = null;
		target.tvBank = null;
		target.tvDraw = null;
		target.tvMoney = null;
		target.tvDrawAll = null;
		target.edtInput = null;
		target.linearLayout = null;
		target.llKb = null;
		target.keyBoardView = null;
		target.rlPay = null;
		target.imgClose = null;
		target.tvMoneyPass = null;
		target.tvServiceCharge = null;
		target.tvRate = null;
		target.passwordView = null;
		target.keyboardPassView = null;
		target.llPayDialog = null;
	}
}
