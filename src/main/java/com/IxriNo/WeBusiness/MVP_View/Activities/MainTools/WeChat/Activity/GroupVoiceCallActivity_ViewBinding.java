/*
 * Binds GroupVoiceCallActivity's view fields to views found by id under a root view, and routes
 * clicks on the silence, loudspeaker and camera buttons to onViewClicked. The constructor looks
 * views up in the window's decor view, so it needs the content view to be set first. unbind undoes
 * every field and listener and may run only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class GroupVoiceCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as released.
   */
  private GroupVoiceCallActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners attached to them
   * here.
   */
  private View imgSilenceView;
  private View imgLoudspeakerView;
  private View imgCameraView;

  @UiThread
  public GroupVoiceCallActivity_ViewBinding(GroupVoiceCallActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupVoiceCallActivity_ViewBinding(final GroupVoiceCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has the wrong type.
    target.imgScaling = Utils.findRequiredViewAsType(source, R.id.img_scaling, "field 'imgScaling'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgHangUp = Utils.findRequiredViewAsType(source, R.id.img_hang_up, "field 'imgHangUp'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_silence, "field 'imgSilence' and method 'onViewClicked'");
    target.imgSilence = Utils.castView(view, R.id.img_silence, "field 'imgSilence'", ImageView.class);
    imgSilenceView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then passes the clicked view on so
    // that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_loudspeaker, "field 'imgLoudspeaker' and method 'onViewClicked'");
    target.imgLoudspeaker = Utils.castView(view, R.id.img_loudspeaker, "field 'imgLoudspeaker'", ImageView.class);
    imgLoudspeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onViewClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llFew = Utils.findRequiredViewAsType(source, R.id.ll_few, "field 'llFew'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.imgBottom1 = Utils.findRequiredViewAsType(source, R.id.img_1_bottom, "field 'imgBottom1'", ImageView.class);
    target.imgCenter1 = Utils.findRequiredViewAsType(source, R.id.img_1_center, "field 'imgCenter1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
    target.imgBottom2 = Utils.findRequiredViewAsType(source, R.id.img_2_bottom, "field 'imgBottom2'", ImageView.class);
    target.imgCenter2 = Utils.findRequiredViewAsType(source, R.id.img_2_center, "field 'imgCenter2'", ImageView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img_3, "field 'img3'", ImageView.class);
    target.imgBottom3 = Utils.findRequiredViewAsType(source, R.id.img_3_bottom, "field 'imgBottom3'", ImageView.class);
    target.imgCenter3 = Utils.findRequiredViewAsType(source, R.id.img_3_center, "field 'imgCenter3'", ImageView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_voice_call_group, "field 'rlGroup'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupVoiceCallActivity target = this.target;
    // A second call throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgScaling = null;
    target.tvTime = null;
    target.imgHangUp = null;
    target.imgSilence = null;
    target.imgLoudspeaker = null;
    target.imgCamera = null;
    target.llFew = null;
    target.img1 = null;
    target.imgBottom1 = null;
    target.imgCenter1 = null;
    target.img2 = null;
    target.imgBottom2 = null;
    target.imgCenter2 = null;
    target.img3 = null;
    target.imgBottom3 = null;
    target.imgCenter3 = null;
    target.rlGroup = null;

    // Removing the listeners stops later clicks from calling into the released activity.
    imgSilenceView.setOnClickListener(null);
    imgSilenceView = null;
    imgLoudspeakerView.setOnClickListener(null);
    imgLoudspeakerView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
  }
}
