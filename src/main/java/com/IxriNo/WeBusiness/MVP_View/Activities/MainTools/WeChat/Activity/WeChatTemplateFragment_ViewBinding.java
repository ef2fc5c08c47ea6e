/*
 * Wires the two @BindView fields of WeChatTemplateFragment to views in the given root. unbind
 * later clears both fields. Utils.findRequiredViewAsType throws if either id is missing from the
 * layout or has the wrong view type.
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

public class WeChatTemplateFragment_ViewBinding implements Unbinder {
  private WeChatTemplateFragment target;

  @UiThread
  public WeChatTemplateFragment_ViewBinding(WeChatTemplateFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager2'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatTemplateFragment target = this.target;
    // A second unbind call throws because target was already set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager2 = null;
  }
}
