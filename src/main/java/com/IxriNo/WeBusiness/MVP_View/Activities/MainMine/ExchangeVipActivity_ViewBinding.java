/*
 * Binds ExchangeVipActivity's five fields to their layout ids, from the decor view or a supplied
 * root, checking each view's type. unbind nulls them and the target, and throws
 * IllegalStateException when called a second time.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

public class ExchangeVipActivity_ViewBinding implements Unbinder {
  private ExchangeVipActivity target;

  @UiThread
  public ExchangeVipActivity_ViewBinding(ExchangeVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeVipActivity_ViewBinding(ExchangeVipActivity target, View source) {
    this.target = target;

    // edtInput and tvExchange must be the R library's REditText and RTextView; a plain EditText or
    // TextView at these ids fails the type check here.
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", REditText.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExchange'", RTextView.class);
    target.tvHowGet = Utils.findRequiredViewAsType(source, R.id.tv_how_get, "field 'tvHowGet'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgDetail = Utils.findRequiredViewAsType(source, R.id.img_detail, "field 'imgDetail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeVipActivity target = this.target;
    // A null target marks a binder that has already been unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtInput = null;
    target.tvExchange = null;
    target.tvHowGet = null;
    target.imgBack = null;
    target.imgDetail = null;
  }
}
