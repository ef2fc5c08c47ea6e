/*
 * Connects a MineFragment to its inflated layout. The constructor finds each required view by id,
 * casts it and stores it in the fragment's field. On two of those views it installs click
 * listeners that call back into the fragment. unbind undoes all of this, clearing the fragment's
 * fields and detaching both listeners. It may run only once per binding, because the target
 * reference it checks is nulled on the first call.
 */
package com.IxriNo.WeBusiness.MVP_View.Fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

/**
 * Binds the Mine tab's views; tv_login goes to jumpToLogin and v_operate to onOperateClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  private MineFragment target;

  /**
   * The two clickable views are kept here so that unbind can still remove their listeners after
   * the fragment's own fields are cleared.
   */
  private View tvLoginView;
  private View vOperateView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error, so a layout change that drops or retypes a view
    // fails here, at bind time.
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", REditText.class);
    target.tvActivate = Utils.findRequiredViewAsType(source, R.id.tv_activate, "field 'tvActivate'", RTextView.class);
    target.tvExChange = Utils.findRequiredViewAsType(source, R.id.tv_exchange, "field 'tvExChange'", RTextView.class);
    target.recyMain = Utils.findRequiredViewAsType(source, R.id.recy_main, "field 'recyMain'", RecyclerView.class);
    // tv_login is first looked up untyped because the same view is both cast into the field and
    // given the click handler.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'jumpToLogin'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", RTextView.class);
    tvLoginView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into one, so a double tap calls
    // jumpToLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpToLogin();
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_user, "field 'flUser'", FrameLayout.class);
    target.tvValidDate = Utils.findRequiredViewAsType(source, R.id.tv_valid_date, "field 'tvValidDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.v_operate, "field 'vOperate' and method 'onOperateClicked'");
    // vOperate is stored as a plain View, so no cast is needed here.
    target.vOperate = view;
    vOperateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOperateClicked();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tvVideoNumber'", TextView.class);
    target.imgAwardExplain = Utils.findRequiredViewAsType(source, R.id.img_award_explain, "field 'imgAwardExplain'", ImageView.class);
    target.clUser = Utils.findRequiredViewAsType(source, R.id.cl_user, "field 'clUser'", ConstraintLayout.class);
    target.imgVipAuthLog = Utils.findRequiredViewAsType(source, R.id.img_vip_auth_log, "field 'imgVipAuthLog'", ImageView.class);
    target.llMineWallet = Utils.findRequiredViewAsType(source, R.id.ll_mine_wallet, "field 'llMineWallet'", LinearLayout.class);
    target.tvInviteFriends = Utils.findRequiredViewAsType(source, R.id.tv_invite_friends, "field 'tvInviteFriends'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call fails loudly instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgIcon = null;
    target.tvName = null;
    target.edtInput = null;
    target.tvActivate = null;
    target.tvExChange = null;
    target.recyMain = null;
    target.tvLogin = null;
    target.imgBg = null;
    target.flUser = null;
    target.tvValidDate = null;
    target.vOperate = null;
    target.tvPhone = null;
    target.tvId = null;
    target.tvVideoNumber = null;
    target.imgAwardExplain = null;
    target.clUser = null;
    target.imgVipAuthLog = null;
    target.llMineWallet = null;
    target.tvInviteFriends = null;

    // The listeners capture the fragment, so they are removed from the views; otherwise the views
    // would keep the fragment reachable after unbind.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    vOperateView.setOnClickListener(null);
    vOperateView = null;
  }
}
