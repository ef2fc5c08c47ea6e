/*
 * ButterKnife binder for ChangeHeadImageActivity. The constructor finds each bound view in the
 * source view and stores it in the activity's field. The seven click-bound views get debounced
 * listeners that call the matching activity method. unbind reverses this: it nulls the fields and
 * detaches the listeners, and it may run only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.MovePanel;

import priv.songxusheng.EasyView.EasyTextView;

/**
 * Holds the target and the click-bound views, so unbind can detach exactly the listeners this
 * binder attached.
 */
public class ChangeHeadImageActivity_ViewBinding implements Unbinder {
  private ChangeHeadImageActivity target;

  /**
   * Kept separately because unbind nulls the activity's fields before it removes these views'
   * listeners.
   */
  private View imgAddView;
  private View tvZoomView;
  private View tvMoveView;
  private View tvCopyView;
  private View tvRevocationView;
  private View tvReplaceView;
  private View tvAddPicView;

  @UiThread
  public ChangeHeadImageActivity_ViewBinding(ChangeHeadImageActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeHeadImageActivity_ViewBinding(final ChangeHeadImageActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.tvZoomAdd = Utils.findRequiredViewAsType(source, R.id.tv_zoom_add, "field 'tvZoomAdd'", TextView.class);
    target.tvZoomsub = Utils.findRequiredViewAsType(source, R.id.tv_zoomsub, "field 'tvZoomsub'", TextView.class);
    target.llZoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.img_content, "field 'imgContent'", ImageView.class);
    target.movePanel = Utils.findRequiredViewAsType(source, R.id.move_panel, "field 'movePanel'", MovePanel.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.svMain = Utils.findRequiredViewAsType(source, R.id.sv_main, "field 'svMain'", ScrollView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgCommit = Utils.findRequiredViewAsType(source, R.id.img_commit, "field 'imgCommit'", ImageView.class);
    // A view with both a field and a click method is looked up once, cast for the field, kept for
    // unbind, then given its listener.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onAddImageClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    imgAddView = view;
    // The debounced listener ignores further clicks until its posted reset has run, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClicked();
      }
    });
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
    target.flAdd = Utils.findRequiredViewAsType(source, R.id.fl_add, "field 'flAdd'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_zoom, "field 'tvZoom' and method 'onZoomClicked'");
    target.tvZoom = Utils.castView(view, R.id.tv_zoom, "field 'tvZoom'", EasyTextView.class);
    tvZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoomClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move, "field 'tvMove' and method 'onMoveClicked'");
    target.tvMove = Utils.castView(view, R.id.tv_move, "field 'tvMove'", EasyTextView.class);
    tvMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onCopyClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", EasyTextView.class);
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_revocation, "field 'tvRevocation' and method 'onRevocationClicked'");
    target.tvRevocation = Utils.castView(view, R.id.tv_revocation, "field 'tvRevocation'", EasyTextView.class);
    tvRevocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevocationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace, "field 'tvReplace' and method 'onReplaceClicked'");
    target.tvReplace = Utils.castView(view, R.id.tv_replace, "field 'tvReplace'", EasyTextView.class);
    tvReplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReplaceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_pic, "field 'tvAddPic' and method 'onAddPicClicked'");
    target.tvAddPic = Utils.castView(view, R.id.tv_add_pic, "field 'tvAddPic'", EasyTextView.class);
    tvAddPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeHeadImageActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are cleared, so this binder stops referencing the
    // activity.
    this.target = null;

    target.flContent = null;
    target.tvZoomAdd = null;
    target.tvZoomsub = null;
    target.llZoom = null;
    target.imgContent = null;
    target.movePanel = null;
    target.llTitle = null;
    target.svMain = null;
    target.imgCancel = null;
    target.imgCommit = null;
    target.imgAdd = null;
    target.tvAdd = null;
    target.flAdd = null;
    target.tvZoom = null;
    target.tvMove = null;
    target.tvCopy = null;
    target.tvRevocation = null;
    target.tvReplace = null;
    target.tvAddPic = null;

    // Each listener captures the activity, so removing it lets the views drop their reference to
    // the activity.
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvZoomView.setOnClickListener(null);
    tvZoomView = null;
    tvMoveView.setOnClickListener(null);
    tvMoveView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvRevocationView.setOnClickListener(null);
    tvRevocationView = null;
    tvReplaceView.setOnClickListener(null);
    tvReplaceView = null;
    tvAddPicView.setOnClickListener(null);
    tvAddPicView = null;
  }
}
