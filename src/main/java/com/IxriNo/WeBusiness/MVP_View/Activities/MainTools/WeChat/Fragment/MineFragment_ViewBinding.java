/*
 * Connects a MineFragment to the views of its inflated layout and later detaches it from them. The
 * constructor looks up each view by resource id in the given source view, casts it where needed,
 * and stores it in a field of the fragment. Three rows, cl_0, cl_pay and cl_settings, also get
 * click listeners that call the fragment's onItemClicked. unbind must run at most once after
 * construction: it nulls every bound field, removes those three listeners and drops all references
 * held here.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.obrarex.roundimageview.RoundImageView;

/**
 * Keeps the fragment as target until unbind, and keeps the three clickable views so their
 * listeners can be removed later.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here is how unbind detects a second call.
   */
  private MineFragment target;

  /**
   * Only views that received a listener are stored here; the other views need no teardown beyond
   * nulling the fragment's fields.
   */
  private View cl0View;
  private View clPayView;
  private View clSettingsView;

  /**
   * Every id looked up here must exist in source, or the lookup throws with the quoted
   * description, so the layout and these ids must change together.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // vStatusBar stays a plain View because no cast is requested, so any view type under that id
    // is accepted.
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWcNo = Utils.findRequiredViewAsType(source, R.id.tv_wc_no, "field 'tvWcNo'", TextView.class);
    target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
    target.imgR = Utils.findRequiredViewAsType(source, R.id.img_r, "field 'imgR'", ImageView.class);
    // Lookup and cast are split so the same View can be stored, cast into cl0, and given a
    // listener; the message names both the field and the method for error reports.
    view = Utils.findRequiredView(source, R.id.cl_0, "field 'cl0' and method 'onItemClicked'");
    target.cl0 = Utils.castView(view, R.id.cl_0, "field 'cl0'", RelativeLayout.class);
    cl0View = view;
    // The debouncing listener drops rapid repeat clicks. It passes the clicked view on, so
    // onItemClicked can tell the three rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    target.imgIconPay = Utils.findRequiredViewAsType(source, R.id.img_icon_pay, "field 'imgIconPay'", ImageView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.imgPayR = Utils.findRequiredViewAsType(source, R.id.img_pay_r, "field 'imgPayR'", ImageView.class);
    target.imgIconCollect = Utils.findRequiredViewAsType(source, R.id.img_icon_collect, "field 'imgIconCollect'", ImageView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.imgCollectR = Utils.findRequiredViewAsType(source, R.id.img_collect_r, "field 'imgCollectR'", ImageView.class);
    target.imgIconPhotos = Utils.findRequiredViewAsType(source, R.id.img_icon_photos, "field 'imgIconPhotos'", ImageView.class);
    target.tvPhotos = Utils.findRequiredViewAsType(source, R.id.tv_photos, "field 'tvPhotos'", TextView.class);
    target.imgPhotosR = Utils.findRequiredViewAsType(source, R.id.img_photos_r, "field 'imgPhotosR'", ImageView.class);
    target.imgIconCards = Utils.findRequiredViewAsType(source, R.id.img_icon_cards, "field 'imgIconCards'", ImageView.class);
    target.tvCards = Utils.findRequiredViewAsType(source, R.id.tv_cards, "field 'tvCards'", TextView.class);
    target.imgCardsR = Utils.findRequiredViewAsType(source, R.id.img_cards_r, "field 'imgCardsR'", ImageView.class);
    target.imgIconFaces = Utils.findRequiredViewAsType(source, R.id.img_icon_faces, "field 'imgIconFaces'", ImageView.class);
    target.tvFaces = Utils.findRequiredViewAsType(source, R.id.tv_faces, "field 'tvFaces'", TextView.class);
    target.imgFacesR = Utils.findRequiredViewAsType(source, R.id.img_faces_r, "field 'imgFacesR'", ImageView.class);
    target.imgIconSettings = Utils.findRequiredViewAsType(source, R.id.img_icon_settings, "field 'imgIconSettings'", ImageView.class);
    target.tvSettings = Utils.findRequiredViewAsType(source, R.id.tv_settings, "field 'tvSettings'", TextView.class);
    target.imgSettingsR = Utils.findRequiredViewAsType(source, R.id.img_settings_r, "field 'imgSettingsR'", ImageView.class);
    // Same pattern as cl_0, but the field is cast to ConstraintLayout rather than RelativeLayout,
    // so the view type under each id must match its cast.
    view = Utils.findRequiredView(source, R.id.cl_pay, "field 'clPay' and method 'onItemClicked'");
    target.clPay = Utils.castView(view, R.id.cl_pay, "field 'clPay'", ConstraintLayout.class);
    clPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    // These rows are bound as fields only, with no click handler attached here, so clicks on them
    // do not reach onItemClicked through this class.
    target.clCollect = Utils.findRequiredViewAsType(source, R.id.cl_collect, "field 'clCollect'", ConstraintLayout.class);
    target.clPhotos = Utils.findRequiredViewAsType(source, R.id.cl_photos, "field 'clPhotos'", ConstraintLayout.class);
    target.clCards = Utils.findRequiredViewAsType(source, R.id.cl_cards, "field 'clCards'", ConstraintLayout.class);
    target.clFaces = Utils.findRequiredViewAsType(source, R.id.cl_faces, "field 'clFaces'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.cl_settings, "field 'clSettings' and method 'onItemClicked'");
    target.clSettings = Utils.castView(view, R.id.cl_settings, "field 'clSettings'", ConstraintLayout.class);
    clSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClicked(clicked);
      }
    });
    target.imgStateBtn = Utils.findRequiredViewAsType(source, R.id.img_state_btn, "field 'imgStateBtn'", ImageView.class);
    target.imgStateBg = Utils.findRequiredViewAsType(source, R.id.img_state_bg, "field 'imgStateBg'", ImageView.class);
    target.imgState = Utils.findRequiredViewAsType(source, R.id.img_state, "field 'imgState'", ImageView.class);
    target.tvStateContent = Utils.findRequiredViewAsType(source, R.id.tv_state_content, "field 'tvStateContent'", TextView.class);
    target.tvStateLocation = Utils.findRequiredViewAsType(source, R.id.tv_state_location, "field 'tvStateLocation'", TextView.class);
    target.tvFriendsState = Utils.findRequiredViewAsType(source, R.id.tv_friends_state, "field 'tvFriendsState'", TextView.class);
    target.rlState = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    target.rlHintMine = Utils.findRequiredViewAsType(source, R.id.rl_hint_mine, "field 'rlHintMine'", RelativeLayout.class);
    // The field name imgDot and the id img_state_bot differ; the error message reports the field
    // name, not the id.
    target.imgDot = Utils.findRequiredViewAsType(source, R.id.img_state_bot, "field 'imgDot'", ImageView.class);
    target.llFriendStatus = Utils.findRequiredViewAsType(source, R.id.ll_friend_status, "field 'llFriendStatus'", LinearLayout.class);
    // RoundImageView comes from an outside library, so the views with these three ids must be of
    // that class for the cast to succeed.
    target.riv = Utils.findRequiredViewAsType(source, R.id.riv, "field 'riv'", RoundImageView.class);
    target.riv1 = Utils.findRequiredViewAsType(source, R.id.riv_1, "field 'riv1'", RoundImageView.class);
    target.riv2 = Utils.findRequiredViewAsType(source, R.id.riv_2, "field 'riv2'", RoundImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding holds no fragment reference from here
    // on.
    this.target = null;

    // Nulling each field leaves the fragment holding no views of the old layout; code that reads
    // these fields after unbind gets null.
    target.vStatusBar = null;
    target.imgIcon = null;
    target.tvName = null;
    target.tvWcNo = null;
    target.imgQrCode = null;
    target.imgR = null;
    target.cl0 = null;
    target.imgIconPay = null;
    target.tvPay = null;
    target.imgPayR = null;
    target.imgIconCollect = null;
    target.tvCollect = null;
    target.imgCollectR = null;
    target.imgIconPhotos = null;
    target.tvPhotos = null;
    target.imgPhotosR = null;
    target.imgIconCards = null;
    target.tvCards = null;
    target.imgCardsR = null;
    target.imgIconFaces = null;
    target.tvFaces = null;
    target.imgFacesR = null;
    target.imgIconSettings = null;
    target.tvSettings = null;
    target.imgSettingsR = null;
    target.clPay = null;
    target.clCollect = null;
    target.clPhotos = null;
    target.clCards = null;
    target.clFaces = null;
    target.clSettings = null;
    target.imgStateBtn = null;
    target.imgStateBg = null;
    target.imgState = null;
    target.tvStateContent = null;
    target.tvStateLocation = null;
    target.tvFriendsState = null;
    target.rlState = null;
    target.rlHintMine = null;
    target.imgDot = null;
    target.llFriendStatus = null;
    target.riv = null;
    target.riv1 = null;
    target.riv2 = null;

    // The anonymous listeners capture target, so they are removed as well. Otherwise the views
    // would keep the fragment reachable and could still call onItemClicked after unbind.
    cl0View.setOnClickListener(null);
    cl0View = null;
    clPayView.setOnClickListener(null);
    clPayView = null;
    clSettingsView.setOnClickListener(null);
    clSettingsView = null;
  }
}
