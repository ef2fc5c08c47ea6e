/*
 * Binds VoluntarilyReplyActivity's header views and RecyclerView, and routes clicks on imgLeft and
 * llright to onViewClicked. The two clickable views are also kept in fields of their own. This
 * lets unbind detach their listeners after clearing the activity's fields.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class VoluntarilyReplyActivity_ViewBinding implements Unbinder {
  private VoluntarilyReplyActivity target;

  /**
   * Holds the imgLeft view so unbind can remove its click listener after target.imgLeft is nulled.
   */
  private View view2131296861;

  /**
   * Holds the llright view for the same reason.
   */
  private View view2131297282;

  @UiThread
  public VoluntarilyReplyActivity_ViewBinding(VoluntarilyReplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoluntarilyReplyActivity_ViewBinding(final VoluntarilyReplyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_left_wechat_voluntarily, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left_wechat_voluntarily, "field 'imgLeft'", ImageView.class);
    view2131296861 = view;
    // DebouncingOnClickListener drops a click that arrives while another such click is still being
    // handled, and forwards the rest to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_wechat_voluntarily, "field 'llright' and method 'onViewClicked'");
    target.llright = Utils.castView(view, R.id.ll_right_wechat_voluntarily, "field 'llright'", LinearLayout.class);
    view2131297282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if the id is missing from source or the view is not a RecyclerView.
    target.recyReply = Utils.findRequiredViewAsType(source, R.id.rl_voluntarily_reply, "field 'recyReply'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoluntarilyReplyActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.llright = null;
    target.recyReply = null;

    // Removing the listeners stops these views from calling back into the released activity.
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
    view2131297282.setOnClickListener(null);
    view2131297282 = null;
  }
}
