/*
 * Binds the activity's annotated view fields to views found by id under a root view, and clears
 * them again on unbind. Each lookup is required and type-checked, so a missing view or a view of
 * the wrong type fails during construction.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.RTextView;

public class AddConnectionCardActivity_ViewBinding implements Unbinder {
  private AddConnectionCardActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view has
   * been set.
   */
  @UiThread
  public AddConnectionCardActivity_ViewBinding(AddConnectionCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can clear the same fields later. All twelve bound fields are
   * assigned here.
   */
  @UiThread
  public AddConnectionCardActivity_ViewBinding(AddConnectionCardActivity target, View source) {
    this.target = target;

    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", RTextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtWeChatNumber = Utils.findRequiredViewAsType(source, R.id.edt_wechat_number, "field 'edtWeChatNumber'", EditText.class);
    target.edtTeam = Utils.findRequiredViewAsType(source, R.id.edt_team, "field 'edtTeam'", EditText.class);
    target.edtQQ = Utils.findRequiredViewAsType(source, R.id.edt_qq_number, "field 'edtQQ'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.edtDescription = Utils.findRequiredViewAsType(source, R.id.edt_description, "field 'edtDescription'", EditText.class);
    target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
  }

  /**
   * Works only once: a second call throws IllegalStateException because target is already null.
   * Nulling the fields drops the activity's references to its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddConnectionCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.tvRight = null;
    target.tvFinish = null;
    target.imgHead = null;
    target.mRecyclerView = null;
    target.edtName = null;
    target.edtWeChatNumber = null;
    target.edtTeam = null;
    target.edtQQ = null;
    target.edtPhone = null;
    target.edtDescription = null;
    target.llPhotos = null;
  }
}
