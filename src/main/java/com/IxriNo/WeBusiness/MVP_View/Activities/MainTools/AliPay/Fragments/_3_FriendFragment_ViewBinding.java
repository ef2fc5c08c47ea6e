/*
 * Binds the single chat-list RecyclerView of a _3_FriendFragment from its root view and sets it
 * back to null on unbind.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class _3_FriendFragment_ViewBinding implements Unbinder {
  private _3_FriendFragment target;

  @UiThread
  public _3_FriendFragment_ViewBinding(_3_FriendFragment target, View source) {
    this.target = target;

    target.recyChatList = Utils.findRequiredViewAsType(source, R.id.recy_chat_list, "field 'recyChatList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    _3_FriendFragment target = this.target;
    // Because target is cleared first, any later unbind fails here with IllegalStateException
    // instead of nulling a fragment twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyChatList = null;
  }
}
