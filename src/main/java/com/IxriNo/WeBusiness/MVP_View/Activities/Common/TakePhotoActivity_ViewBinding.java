/*
 * Wires the camera screen's views into TakePhotoActivity in the Butter Knife way. The constructor
 * finds each required view in source, casts it into the activity's field, and gives the four
 * clickable views one shared listener. unbind undoes this exactly once: it clears the activity's
 * six fields, detaches the four listeners and throws if called again. The one-argument constructor
 * searches the window's decor view, so the content view must already be set.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

/**
 * Binds the camera screen's views; the shutter, the camera switch and the two text buttons go to
 * OnClicked.
 */
public class TakePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and treats a null here as a repeated call.
   */
  private TakePhotoActivity target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still detach their
   * listeners after the activity's fields are cleared.
   */
  private View imgCameraView;
  private View imgCameraSwitchView;
  private View tvCancelOrRephotoView;
  private View tvUsePhotoHintView;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Binds against the whole window; findRequiredView throws if an id is not in the layout yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    // One instance serves all four clickable views, so OnClicked receives the tapped view and must
    // tell them apart by its id.
    DebouncingOnClickListener onClicked = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClicked(clicked);
      }
    };
    View view;
    view = Utils.findRequiredView(source, R.id.img_camera_switch, "field 'imgCameraSwitch' and method 'OnClicked'");
    target.imgCameraSwitch = Utils.castView(view, R.id.img_camera_switch, "field 'imgCameraSwitch'", ImageView.class);
    imgCameraSwitchView = view;
    view.setOnClickListener(onClicked);
    view = Utils.findRequiredView(source, R.id.tv_use_photo_hint, "field 'tvUsePhotoHint' and method 'OnClicked'");
    target.tvUsePhotoHint = Utils.castView(view, R.id.tv_use_photo_hint, "field 'tvUsePhotoHint'", TextView.class);
    tvUsePhotoHintView = view;
    view.setOnClickListener(onClicked);
    view = Utils.findRequiredView(source, R.id.tv_cancel_or_rephoto, "field 'tvCancelOrRephoto' and method 'OnClicked'");
    target.tvCancelOrRephoto = Utils.castView(view, R.id.tv_cancel_or_rephoto, "field 'tvCancelOrRephoto'", TextView.class);
    tvCancelOrRephotoView = view;
    view.setOnClickListener(onClicked);
    // The layout and the surface are only looked up and get no click handler, so no extra View is
    // stored for them.
    target.surfaceviewLin = Utils.findRequiredViewAsType(source, R.id.surfaceview_lin, "field 'surfaceviewLin'", LinearLayout.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'OnClicked'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraView = view;
    view.setOnClickListener(onClicked);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second unbind fails fast instead of calling setOnClickListener on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCameraSwitch = null;
    target.tvUsePhotoHint = null;
    target.tvCancelOrRephoto = null;
    target.surfaceviewLin = null;
    target.surfaceView = null;
    target.imgCamera = null;

    // Listeners are removed through the stored views, because the activity's fields were set to
    // null just above.
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    imgCameraSwitchView.setOnClickListener(null);
    imgCameraSwitchView = null;
    tvCancelOrRephotoView.setOnClickListener(null);
    tvCancelOrRephotoView = null;
    tvUsePhotoHintView.setOnClickListener(null);
    tvUsePhotoHintView = null;
  }
}
