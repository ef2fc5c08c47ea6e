/*
 * Binds the five views of VoiceCallActivity's layout to its fields and clears them again. The
 * one-argument constructor looks the views up from the activity's decor view.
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

public class VoiceCallActivity_ViewBinding implements Unbinder {
  private VoiceCallActivity target;

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceCallActivity_ViewBinding(VoiceCallActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and names
    // the field in the message.
    target.imgScaling = Utils.findRequiredViewAsType(source, R.id.img_scaling, "field 'imgScaling'", ImageView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'imgHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgHangUp = Utils.findRequiredViewAsType(source, R.id.img_hang_up, "field 'imgHangUp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceCallActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imgScaling = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.imgHangUp = null;
  }
}
