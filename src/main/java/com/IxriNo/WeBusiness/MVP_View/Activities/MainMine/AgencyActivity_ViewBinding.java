/*
 * Binds AgencyActivity's back image and central image to the ids img_left_agency and img_center,
 * type-checking each, from either the activity's decor view or a given root. unbind nulls both
 * fields and the target; calling it twice throws IllegalStateException.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class AgencyActivity_ViewBinding implements Unbinder {
  private AgencyActivity target;

  @UiThread
  public AgencyActivity_ViewBinding(AgencyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyActivity_ViewBinding(AgencyActivity target, View source) {
    this.target = target;

    target.imgLeftAgency = Utils.findRequiredViewAsType(source, R.id.img_left_agency, "field 'imgLeftAgency'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftAgency = null;
    target.imgCenter = null;
  }
}
