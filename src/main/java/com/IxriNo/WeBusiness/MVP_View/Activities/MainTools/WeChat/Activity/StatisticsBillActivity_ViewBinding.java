/*
 * Binds the tab layout and the view pager of StatisticsBillActivity from a source view into the
 * activity's fields, and clears them again in unbind(). Both ids are required, so a layout without
 * either one fails at bind time.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.google.android.material.tabs.TabLayout;

public class StatisticsBillActivity_ViewBinding implements Unbinder {
  private StatisticsBillActivity target;

  @UiThread
  public StatisticsBillActivity_ViewBinding(StatisticsBillActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatisticsBillActivity_ViewBinding(StatisticsBillActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StatisticsBillActivity target = this.target;
    // A second unbind() throws, because the first call nulled target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
