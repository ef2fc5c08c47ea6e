/*
 * Binds OfficialIconActivity's tabLayout and viewPager to the tab_layout and viewPager ids,
 * searching the window's decor view when only the activity is given. unbind clears target first,
 * so a second call throws IllegalStateException, and then nulls both fields.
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

public class OfficialIconActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbound; unbind checks it before clearing the fields.
   */
  private OfficialIconActivity target;

  @UiThread
  public OfficialIconActivity_ViewBinding(OfficialIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialIconActivity_ViewBinding(OfficialIconActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
