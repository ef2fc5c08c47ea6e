/*
 * Connects the four template rows of TemplateActivity to its onViewClicked method and later undoes
 * that link. The constructor finds each row under the given root view, keeps it in a field and
 * attaches a debouncing listener that forwards the clicked view. unbind removes those listeners
 * and drops every reference, and it may run only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class TemplateActivity_ViewBinding implements Unbinder {
  private TemplateActivity target;

  private View llTemplateOne;

  private View llTemplateTwo;

  private View llTemplateThree;

  private View llTemplateFour;

  @UiThread
  public TemplateActivity_ViewBinding(TemplateActivity target) {
    // With no root given, the activity window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemplateActivity_ViewBinding(final TemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting the description string if the layout lacks this
    // id. The row is kept in a field because unbind needs it to clear its listener.
    view = Utils.findRequiredView(source, R.id.ll_template_one, "method 'onViewClicked'");
    llTemplateOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_template_two, "method 'onViewClicked'");
    llTemplateTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_template_three, "method 'onViewClicked'");
    llTemplateThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_template_four, "method 'onViewClicked'");
    llTemplateFour = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llTemplateOne.setOnClickListener(null);
    llTemplateOne = null;
    llTemplateTwo.setOnClickListener(null);
    llTemplateTwo = null;
    llTemplateThree.setOnClickListener(null);
    llTemplateThree = null;
    llTemplateFour.setOnClickListener(null);
    llTemplateFour = null;
  }
}
