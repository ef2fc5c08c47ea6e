/*
 * Assigns the six views of VideoCallActivity's layout to its fields and clears them on unbind,
 * which may run only once.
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

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // Searches the activity's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be the ImageView or TextView listed,
    // otherwise binding throws with the quoted field name. No click listeners are set here,
    // because the activity attaches its own in initView.
    target.imgScaling = Utils.findRequiredViewAsType(source, R.id.img_scaling, "field 'imgScaling'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgHangUp = Utils.findRequiredViewAsType(source, R.id.img_hang_up, "field 'imgHangUp'", ImageView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_video_call, "field 'imgBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the activity available for the field resets after this.target is cleared.
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScaling = null;
    target.tvTime = null;
    target.imgHangUp = null;
    target.imgRight = null;
    target.imgCenter = null;
    target.imgBackground = null;
  }
}
