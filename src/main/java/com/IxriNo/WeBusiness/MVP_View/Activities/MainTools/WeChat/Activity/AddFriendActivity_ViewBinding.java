/*
 * Binds two lists and two labels of AddFriendActivity, from its window's decor view or from a
 * given root, and nulls them on unbind, which may be called only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    // The activity's content must already be set, because the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target, View source) {
    this.target = target;

    // Ids recy_0/recy_1 and tv_0/tv_1 go to the fields with the same digit.
    target.recy0 = Utils.findRequiredViewAsType(source, R.id.recy_0, "field 'recy0'", RecyclerView.class);
    target.recy1 = Utils.findRequiredViewAsType(source, R.id.recy_1, "field 'recy1'", RecyclerView.class);
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv_0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recy0 = null;
    target.recy1 = null;
    target.tv0 = null;
    target.tv1 = null;
  }
}
