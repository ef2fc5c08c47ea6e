/*
 * Connects AddAccountActivity's @BindView fields to the views of its layout and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches any given root; each id is looked up, type-checked and assigned to its field. unbind
 * nulls those fields and the stored target, so a second call throws IllegalStateException.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.RTextView;

public class AddAccountActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also serves as the already-unbound flag.
   */
  private AddAccountActivity target;

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type, so a layout lacking one of these ids fails here rather than later in initView.
    target.llBankAccount = Utils.findRequiredViewAsType(source, R.id.ll_bank_account, "field 'llBankAccount'", LinearLayout.class);
    target.llBankName = Utils.findRequiredViewAsType(source, R.id.ll_bank_name, "field 'llBankName'", LinearLayout.class);
    target.llBankNum = Utils.findRequiredViewAsType(source, R.id.ll_bank_num, "field 'llBankNum'", LinearLayout.class);
    target.edtBankAccount = Utils.findRequiredViewAsType(source, R.id.edt_bank_account, "field 'edtBankAccount'", EditText.class);
    // edtBankName is looked up by R.id.edt_name, matching the annotation in the activity.
    target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtBankName'", EditText.class);
    target.edtBankNum = Utils.findRequiredViewAsType(source, R.id.edt_bank_num, "field 'edtBankNum'", EditText.class);
    target.llAliPayAccount = Utils.findRequiredViewAsType(source, R.id.ll_alipay_account, "field 'llAliPayAccount'", LinearLayout.class);
    target.llAliPayName = Utils.findRequiredViewAsType(source, R.id.ll_alipay_name, "field 'llAliPayName'", LinearLayout.class);
    target.edtAliPayAccount = Utils.findRequiredViewAsType(source, R.id.edt_alipay_account, "field 'edtAliPayAccount'", EditText.class);
    target.edtAliPayName = Utils.findRequiredViewAsType(source, R.id.edt_alipay_name, "field 'edtAliPayName'", EditText.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binder no longer holds the activity.
    this.target = null;

    target.llBankAccount = null;
    target.llBankName = null;
    target.llBankNum = null;
    target.edtBankAccount = null;
    target.edtBankName = null;
    target.edtBankNum = null;
    target.llAliPayAccount = null;
    target.llAliPayName = null;
    target.edtAliPayAccount = null;
    target.edtAliPayName = null;
    target.tvFinish = null;
  }
}
