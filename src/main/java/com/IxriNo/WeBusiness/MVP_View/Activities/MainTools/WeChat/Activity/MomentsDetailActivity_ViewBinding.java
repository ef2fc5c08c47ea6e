/*
 * Connects MomentsDetailActivity's view fields to the views in its layout and sends clicks on two
 * of them to the activity's onViewClicked. The constructor that takes only the activity looks up
 * the views under the window's decor view. unbind clears the fields and listeners, and it can be
 * called only once per binding.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class MomentsDetailActivity_ViewBinding implements Unbinder {
  private MomentsDetailActivity target;

  /**
   * The two clickable views are kept here, apart from the target's fields, so that unbind can
   * still detach their listeners after it has cleared the target.
   */
  private View imgMomentsLeftView;

  private View llMomentsBottomView;

  @UiThread
  public MomentsDetailActivity_ViewBinding(MomentsDetailActivity target) {
    // Uses the decor view as the root so that every lookup searches the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MomentsDetailActivity_ViewBinding(final MomentsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing from the
    // layout or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.img_moments_left, "field 'imgMomentsLeft' and method 'onViewClicked'");
    target.imgMomentsLeft = Utils.castView(view, R.id.img_moments_left, "field 'imgMomentsLeft'", ImageView.class);
    imgMomentsLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_left fills the field tvMomentsLeft, so the id and field names differ here.
    target.tvMomentsLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvMomentsLeft'", TextView.class);
    target.tvMomentsComment = Utils.findRequiredViewAsType(source, R.id.tv_moments_comment, "field 'tvMomentsComment'", TextView.class);
    target.vpMomentsPic = Utils.findRequiredViewAsType(source, R.id.vp_moments_picture, "field 'vpMomentsPic'", ViewPager2.class);
    // The same bottom bar view is both the field llbottom and a click source for onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_moments_bottom, "field 'llbottom' and method 'onViewClicked'");
    target.llbottom = Utils.castView(view, R.id.ll_moments_bottom, "field 'llbottom'", LinearLayout.class);
    llMomentsBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMomentPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_moment_praise_num, "field 'tvMomentPraiseNum'", TextView.class);
    target.tvMomentsCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_moments_comment_num, "field 'tvMomentsCommentNum'", TextView.class);
    target.clMomentTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'clMomentTitleBar'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MomentsDetailActivity target = this.target;
    // A second call throws instead of passing quietly, so an owner must call unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMomentsLeft = null;
    target.tvMomentsLeft = null;
    target.tvMomentsComment = null;
    target.vpMomentsPic = null;
    target.llbottom = null;
    target.tvMomentPraiseNum = null;
    target.tvMomentsCommentNum = null;
    target.clMomentTitleBar = null;

    // Removing the listeners stops the views from keeping the cleared activity reachable through
    // the click callbacks.
    imgMomentsLeftView.setOnClickListener(null);
    imgMomentsLeftView = null;
    llMomentsBottomView.setOnClickListener(null);
    llMomentsBottomView = null;
  }
}
