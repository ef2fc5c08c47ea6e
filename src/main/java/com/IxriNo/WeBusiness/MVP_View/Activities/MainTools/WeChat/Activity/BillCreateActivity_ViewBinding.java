/*
 * Binds the views of the bill-creation screen into the fields of a BillCreateActivity and hooks
 * six of its row layouts to that activity's onTabClicked. The constructor looks each view up by id
 * under a root view, casts it to the field's type, and keeps the clickable rows in its own fields.
 * unbind() reverses this by nulling the activity's fields and removing each row's listener. It may
 * be called only once per binding; a second call throws IllegalStateException.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

import priv.songxusheng.EasyView.EasyTextView;

public class BillCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, which is how a repeated unbind() is
   * detected.
   */
  private BillCreateActivity target;

  /**
   * Kept here rather than read back from the activity so unbind() can still reach the rows after
   * it has nulled the activity's fields.
   */
  private View llChooseType0View;
  private View llChooseImageView;
  private View llChooseTitleView;
  private View llChooseTimeView;
  private View llChooseType1View;
  private View llChooseBMoneyView;

  @UiThread
  public BillCreateActivity_ViewBinding(BillCreateActivity target) {
    // With no root given, lookups start at the window's decor view, so every bound id must exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillCreateActivity_ViewBinding(final BillCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the quoted text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_choose_type0, "field 'llChooseType0' and method 'onTabClicked'");
    // castView checks the found view against LinearLayout and throws with the field description if
    // the layout uses another type.
    target.llChooseType0 = Utils.castView(view, R.id.ll_choose_type0, "field 'llChooseType0'", LinearLayout.class);
    llChooseType0View = view;
    // Every clickable row calls the same onTabClicked with the clicked view, so the activity must
    // tell rows apart by that view, for example by its id; the debouncing listener filters rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    // Views that only display data are found and cast in one step and get no listener.
    target.imgPic = Utils.findRequiredViewAsType(source, R.id.img_pic, "field 'imgPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_image, "field 'llChooseImage' and method 'onTabClicked'");
    target.llChooseImage = Utils.castView(view, R.id.ll_choose_image, "field 'llChooseImage'", LinearLayout.class);
    llChooseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_title, "field 'llChooseTitle' and method 'onTabClicked'");
    target.llChooseTitle = Utils.castView(view, R.id.ll_choose_title, "field 'llChooseTitle'", LinearLayout.class);
    llChooseTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_time, "field 'llChooseTime' and method 'onTabClicked'");
    target.llChooseTime = Utils.castView(view, R.id.ll_choose_time, "field 'llChooseTime'", LinearLayout.class);
    llChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    // This money row is bound as a field only; unlike the other rows it gets no click listener
    // here.
    target.llChooseMoney = Utils.findRequiredViewAsType(source, R.id.ll_choose_money, "field 'llChooseMoney'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_type1, "field 'llChooseType1' and method 'onTabClicked'");
    target.llChooseType1 = Utils.castView(view, R.id.ll_choose_type1, "field 'llChooseType1'", LinearLayout.class);
    llChooseType1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.tvBMoney = Utils.findRequiredViewAsType(source, R.id.tv_b_money, "field 'tvBMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_b_money, "field 'llChooseBMoney' and method 'onTabClicked'");
    target.llChooseBMoney = Utils.castView(view, R.id.ll_choose_b_money, "field 'llChooseBMoney'", LinearLayout.class);
    llChooseBMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", EasyTextView.class);
    target.tvType0 = Utils.findRequiredViewAsType(source, R.id.tv_type0, "field 'tvType0'", TextView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillCreateActivity target = this.target;
    // Guards against a second unbind(), since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity even if a later
    // step fails.
    this.target = null;

    target.llChooseType0 = null;
    target.imgPic = null;
    target.llChooseImage = null;
    target.tvTitle = null;
    target.llChooseTitle = null;
    target.tvTime = null;
    target.llChooseTime = null;
    target.llChooseMoney = null;
    target.llChooseType1 = null;
    target.tvBMoney = null;
    target.llChooseBMoney = null;
    target.llRoot = null;
    target.tvCreate = null;
    target.tvType0 = null;
    target.tvType1 = null;
    target.etTitle = null;
    target.edtMoney = null;

    // Removing the listeners drops the anonymous listeners, which hold a reference to the
    // activity, from views that may outlive it.
    llChooseType0View.setOnClickListener(null);
    llChooseType0View = null;
    llChooseImageView.setOnClickListener(null);
    llChooseImageView = null;
    llChooseTitleView.setOnClickListener(null);
    llChooseTitleView = null;
    llChooseTimeView.setOnClickListener(null);
    llChooseTimeView = null;
    llChooseType1View.setOnClickListener(null);
    llChooseType1View = null;
    llChooseBMoneyView.setOnClickListener(null);
    llChooseBMoneyView = null;
  }
}
