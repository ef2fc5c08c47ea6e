/*
 * Connects the three buttons of WechatReplaceActivity to its onViewClicked method. Each button
 * gets a debouncing listener that forwards the clicked view, and onViewClicked tells the buttons
 * apart by view id. The button views are kept so that unbind can remove their listeners. A second
 * unbind call throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class WechatReplaceActivity_ViewBinding implements Unbinder {
  private WechatReplaceActivity target;

  private View tvReplaceView;

  private View tvRestoreView;

  private View tvReplaceCircleView;

  @UiThread
  public WechatReplaceActivity_ViewBinding(WechatReplaceActivity target) {
    // An activity's views are found under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatReplaceActivity_ViewBinding(final WechatReplaceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the bound method in its message.
    view = Utils.findRequiredView(source, R.id.tv_replace, "method 'onViewClicked'");
    tvReplaceView = view;
    // DebouncingOnClickListener drops further clicks that come in quick succession after one is
    // handled, which limits how many dialogs a rapid double tap can open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_restore, "method 'onViewClicked'");
    tvRestoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_replace_circle, "method 'onViewClicked'");
    tvReplaceCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatReplaceActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here, before any view field is read.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener stops later clicks from reaching the activity, and nulling the fields
    // releases the views.
    tvReplaceView.setOnClickListener(null);
    tvReplaceView = null;
    tvRestoreView.setOnClickListener(null);
    tvRestoreView = null;
    tvReplaceCircleView.setOnClickListener(null);
    tvReplaceCircleView = null;
  }
}
