/*
 * Binds the views of a SettingVoluntarilyActivity layout into the activity's fields and sends
 * clicks on nine of them to the activity's single onViewClicked handler. The constructor searches
 * a source view for each id, stores the result on the target, and for clickable views also keeps
 * its own reference and installs a debouncing listener. unbind() reverses this: it clears the
 * target's view fields, detaches every listener it installed and drops its own references. Bind
 * once per target and unbind at most once, since a second unbind throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class SettingVoluntarilyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses it as the "already cleared" flag.
   */
  private SettingVoluntarilyActivity target;

  /**
   * The nine *ClickView fields keep the views that received listeners, so unbind() can still
   * detach those listeners after the target's fields have been set to null.
   */
  private View imgEmojiClickView;

  private View llVoiceBtnClickView;

  private View llTransMoneyBtnClickView;

  private View llRedPackageBtnClickView;

  private View llTextBtnClickView;

  private View llTimeBtnClickView;

  private View tvChangeTransMoneyClickView;

  private View tvChangeRedPackageClickView;

  private View tvChangeVoiceClickView;

  @UiThread
  public SettingVoluntarilyActivity_ViewBinding(SettingVoluntarilyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingVoluntarilyActivity_ViewBinding(final SettingVoluntarilyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description in its message if the id is
    // absent from the source or the view is not of the given class, so a layout mismatch fails
    // here at bind time instead of as a later NullPointerException.
    target.edtKey = Utils.findRequiredViewAsType(source, R.id.edt_setting_voluntarily_key, "field 'edtKey'", EditText.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content_voluntarily, "field 'edtContent'", EditText.class);
    // Clickable views are looked up as plain View and then cast separately, so the same reference
    // can be stored on the target and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.img_emoji, "field 'imgEmoji' and method 'onViewClicked'");
    target.imgEmoji = Utils.castView(view, R.id.img_emoji, "field 'imgEmoji'", ImageView.class);
    imgEmojiClickView = view;
    // The debouncing listener drops further clicks until its reset has been posted to the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the nine listeners forwards the clicked view to the same method, so the activity
        // must tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // These four content containers are bound without click listeners.
    target.llText = Utils.findRequiredViewAsType(source, R.id.layout_type_text, "field 'llText'", LinearLayout.class);
    target.llTransMoney = Utils.findRequiredViewAsType(source, R.id.layout_type_trans_money, "field 'llTransMoney'", FrameLayout.class);
    target.llRedPackage = Utils.findRequiredViewAsType(source, R.id.layout_type_red_package, "field 'llRedPackage'", FrameLayout.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.layout_type_voice, "field 'llVoice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_set_voluntarily_reply_voice, "field 'llvoiceBtn' and method 'onViewClicked'");
    target.llvoiceBtn = Utils.castView(view, R.id.ll_set_voluntarily_reply_voice, "field 'llvoiceBtn'", LinearLayout.class);
    llVoiceBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_voluntarily_reply_trans_money, "field 'llTransMoneyBtn' and method 'onViewClicked'");
    target.llTransMoneyBtn = Utils.castView(view, R.id.ll_set_voluntarily_reply_trans_money, "field 'llTransMoneyBtn'", LinearLayout.class);
    llTransMoneyBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_voluntarily_reply_red_package, "field 'llRedPackageBtn' and method 'onViewClicked'");
    target.llRedPackageBtn = Utils.castView(view, R.id.ll_set_voluntarily_reply_red_package, "field 'llRedPackageBtn'", LinearLayout.class);
    llRedPackageBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_voluntarily_reply_text, "field 'llTextBtn' and method 'onViewClicked'");
    target.llTextBtn = Utils.castView(view, R.id.ll_set_voluntarily_reply_text, "field 'llTextBtn'", LinearLayout.class);
    llTextBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_voluntarily_reply_time, "field 'llTimeBtn' and method 'onViewClicked'");
    target.llTimeBtn = Utils.castView(view, R.id.ll_set_voluntarily_reply_time, "field 'llTimeBtn'", LinearLayout.class);
    llTimeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_money_sel, "field 'tvChangeTransMoney' and method 'onViewClicked'");
    target.tvChangeTransMoney = Utils.castView(view, R.id.tv_trans_money_sel, "field 'tvChangeTransMoney'", TextView.class);
    tvChangeTransMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_setting_trans_content, "field 'tvTransMoney'", TextView.class);
    target.tvTransRemark = Utils.findRequiredViewAsType(source, R.id.tv_setting_trans_title, "field 'tvTransRemark'", TextView.class);
    target.tvVoiceLength = Utils.findRequiredViewAsType(source, R.id.tv_setting_voice_length, "field 'tvVoiceLength'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_red_package_sel, "field 'tvChangeRedPackage' and method 'onViewClicked'");
    target.tvChangeRedPackage = Utils.castView(view, R.id.tv_red_package_sel, "field 'tvChangeRedPackage'", TextView.class);
    tvChangeRedPackageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice_sel, "field 'tvChangeVoice' and method 'onViewClicked'");
    target.tvChangeVoice = Utils.castView(view, R.id.tv_voice_sel, "field 'tvChangeVoice'", TextView.class);
    tvChangeVoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flEmojiRoot = Utils.findRequiredViewAsType(source, R.id.fl_emoji_root, "field 'flEmojiRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingVoluntarilyActivity target = this.target;
    // Calling unbind() twice ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before anything else makes any later unbind() fail fast even if a step
    // below throws.
    this.target = null;

    // Drops the activity's references to its views so they are no longer reachable through the
    // activity after unbinding.
    target.edtKey = null;
    target.edtContent = null;
    target.imgEmoji = null;
    target.llText = null;
    target.llTransMoney = null;
    target.llRedPackage = null;
    target.llVoice = null;
    target.llvoiceBtn = null;
    target.llTransMoneyBtn = null;
    target.llRedPackageBtn = null;
    target.llTextBtn = null;
    target.llTimeBtn = null;
    target.tvChangeTransMoney = null;
    target.tvTransMoney = null;
    target.tvTransRemark = null;
    target.tvVoiceLength = null;
    target.tvChangeRedPackage = null;
    target.tvChangeVoice = null;
    target.flEmojiRoot = null;

    // Each listener captures the target, so removing it breaks the view-to-listener-to-activity
    // chain; the view reference is then dropped as well.
    imgEmojiClickView.setOnClickListener(null);
    imgEmojiClickView = null;
    llVoiceBtnClickView.setOnClickListener(null);
    llVoiceBtnClickView = null;
    llTransMoneyBtnClickView.setOnClickListener(null);
    llTransMoneyBtnClickView = null;
    llRedPackageBtnClickView.setOnClickListener(null);
    llRedPackageBtnClickView = null;
    llTextBtnClickView.setOnClickListener(null);
    llTextBtnClickView = null;
    llTimeBtnClickView.setOnClickListener(null);
    llTimeBtnClickView = null;
    tvChangeTransMoneyClickView.setOnClickListener(null);
    tvChangeTransMoneyClickView = null;
    tvChangeRedPackageClickView.setOnClickListener(null);
    tvChangeRedPackageClickView = null;
    tvChangeVoiceClickView.setOnClickListener(null);
    tvChangeVoiceClickView = null;
  }
}
