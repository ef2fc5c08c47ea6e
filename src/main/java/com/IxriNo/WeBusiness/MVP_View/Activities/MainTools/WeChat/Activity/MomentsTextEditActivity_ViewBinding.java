/*
 * Binds each annotated view field of MomentsTextEditActivity by looking its id up in a source view
 * and casting it to the field's type; unbind later sets the same fields to null. kbEmoji is not
 * bound here, because initView takes it from flEmojiRoot's first child, so it depends on
 * flEmojiRoot being bound first. Binding must run after the content view is set, since the lookups
 * search the existing view tree.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;

public class MomentsTextEditActivity_ViewBinding implements Unbinder {
  private MomentsTextEditActivity target;

  @UiThread
  public MomentsTextEditActivity_ViewBinding(MomentsTextEditActivity target) {
    // Without an explicit source, the window decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsTextEditActivity_ViewBinding(MomentsTextEditActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", ClearEditTextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address_before, "field 'edtAddress'", ClearEditTextView.class);
    target.edtAddressAfter = Utils.findRequiredViewAsType(source, R.id.edt_address_after, "field 'edtAddressAfter'", ClearEditTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.img0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img0'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.imgEmoji = Utils.findRequiredViewAsType(source, R.id.img_emoji, "field 'imgEmoji'", ImageView.class);
    target.flEmojiRoot = Utils.findRequiredViewAsType(source, R.id.fl_emoji_root, "field 'flEmojiRoot'", FrameLayout.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsTextEditActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer holds on to the activity.
    this.target = null;

    target.edtContent = null;
    target.edtAddress = null;
    target.edtAddressAfter = null;
    target.tvTime = null;
    target.llTime = null;
    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.imgEmoji = null;
    target.flEmojiRoot = null;
    target.llPhotos = null;
  }
}
