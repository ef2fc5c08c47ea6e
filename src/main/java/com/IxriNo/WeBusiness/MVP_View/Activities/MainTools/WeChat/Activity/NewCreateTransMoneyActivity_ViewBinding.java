/*
 * Connects twenty view fields of NewCreateTransMoneyActivity to views found by id, among them a
 * GridPasswordView and two separate keyboard views. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor assigns each field through Butter
 * Knife's lookup helpers, which fail when a view is missing or, for typed lookups, has another
 * class. unbind runs only once: it clears target before nulling the same twenty fields, and a
 * second call throws IllegalStateException.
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
import com.IxriNo.WeBusiness.Widget.WeChatTransMoneyKeyBoardView;
import com.jungly.gridpasswordview.GridPasswordView;

public class NewCreateTransMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private NewCreateTransMoneyActivity target;

  @UiThread
  public NewCreateTransMoneyActivity_ViewBinding(NewCreateTransMoneyActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCreateTransMoneyActivity_ViewBinding(NewCreateTransMoneyActivity target, View source) {
    this.target = target;

    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    target.tvTransHine = Utils.findRequiredViewAsType(source, R.id.tv_trans_hine, "field 'tvTransHine'", TextView.class);
    // The field named linearLayout binds to the rl_trans_money_deposit id, and the view there must
    // be a LinearLayout whatever its id suggests.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.rl_trans_money_deposit, "field 'linearLayout'", LinearLayout.class);
    target.llKb = Utils.findRequiredViewAsType(source, R.id.ll_kb, "field 'llKb'", LinearLayout.class);
    // keyBoardView and keyboardPassView are different views. This one is a
    // WeChatTransMoneyKeyBoardView under kb, and the other is a KeyboardView under key_board.
    target.keyBoardView = Utils.findRequiredViewAsType(source, R.id.kb, "field 'keyBoardView'", WeChatTransMoneyKeyBoardView.class);
    target.rlPay = Utils.findRequiredViewAsType(source, R.id.rl_pay_pass, "field 'rlPay'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.tvTransName = Utils.findRequiredViewAsType(source, R.id.tv_trans_name, "field 'tvTransName'", TextView.class);
    target.tvMoneyPass = Utils.findRequiredViewAsType(source, R.id.tv_money_pass, "field 'tvMoneyPass'", TextView.class);
    target.passwordView = Utils.findRequiredViewAsType(source, R.id.pswView, "field 'passwordView'", GridPasswordView.class);
    target.keyboardPassView = Utils.findRequiredViewAsType(source, R.id.key_board, "field 'keyboardPassView'", KeyboardView.class);
    target.imgLeftWechat = Utils.findRequiredViewAsType(source, R.id.img_left_wechat_set_font, "field 'imgLeftWechat'", ImageView.class);
    target.llCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.tvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvBankCard'", TextView.class);
    target.tvMoneyUnit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tvMoneyUnit'", TextView.class);
    target.imgTransMoneyLine = Utils.findRequiredViewAsType(source, R.id.img_trans_money_line, "field 'imgTransMoneyLine'", ImageView.class);
    // vLine uses findRequiredView without a type, so any View class under v_line is accepted.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCreateTransMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.edtInput = null;
    target.tvTransHine = null;
    target.linearLayout = null;
    target.llKb = null;
    target.keyBoardView = null;
    target.rlPay = null;
    target.imgClose = null;
    target.tvTransName = null;
    target.tvMoneyPass = null;
    target.passwordView = null;
    target.keyboardPassView = null;
    target.imgLeftWechat = null;
    target.llCard = null;
    target.imgCard = null;
    target.tvBankCard = null;
    target.tvMoneyUnit = null;
    target.imgTransMoneyLine = null;
    target.vLine = null;
  }
}
