/*
 * Binds the four views VirtualVideoActivity uses, including its custom edit field and text button,
 * and nulls them on unbind, which throws if called twice.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.ruffian.library.widget.RTextView;

public class VirtualVideoActivity_ViewBinding implements Unbinder {
  private VirtualVideoActivity target;

  @UiThread
  public VirtualVideoActivity_ViewBinding(VirtualVideoActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VirtualVideoActivity_ViewBinding(VirtualVideoActivity target, View source) {
    this.target = target;

    // Every id is required and checked against the listed class, so a missing or mismatched view
    // makes binding throw with the field name.
    target.llChooseVideo = Utils.findRequiredViewAsType(source, R.id.ll_choose_virtual_video, "field 'llChooseVideo'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.edtTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtTime'", ClearEditTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept locally so the fields can still be reset after this.target is cleared.
    VirtualVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChooseVideo = null;
    target.imgHead = null;
    target.edtTime = null;
    target.tvAdd = null;
  }
}
