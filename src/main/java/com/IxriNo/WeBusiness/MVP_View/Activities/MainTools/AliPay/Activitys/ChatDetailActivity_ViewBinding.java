/*
 * Binds the views of a ChatDetailActivity layout to the activity's fields and later clears them,
 * using ButterKnife's Unbinder contract. The one-argument constructor searches from the window's
 * decor view and passes it to the two-argument constructor. That constructor looks up each view by
 * resource id and assigns it to the matching field on the activity. The binding holds the activity
 * in target until unbind runs, which nulls every bound field. Unbind may be called only once.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.FixedViewPager;
import com.ruffian.library.widget.RTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChatDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set back to null by unbind, which is how a second
   * unbind call is detected.
   */
  private ChatDetailActivity target;

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // can be found. The activity's content view must already be set, or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatDetailActivity_ViewBinding(ChatDetailActivity target, View source) {
    // Stored before the lookups so that unbind can later reach the same activity.
    this.target = target;

    // Each required lookup finds the view under source by id and casts it to the given class. The
    // quoted text names the field in the exception thrown when the id is missing or the view is of
    // another type, so a layout that drops or retypes one of these ids fails at bind time.
    target.imgChatBg = Utils.findRequiredViewAsType(source, R.id.img_chat_bg, "field 'imgChatBg'", ImageView.class);
    target.tvCurrRole = Utils.findRequiredViewAsType(source, R.id.tv_curr_role, "field 'tvCurrRole'", TextView.class);
    target.recyChatting = Utils.findRequiredViewAsType(source, R.id.recy_chatting, "field 'recyChatting'", RecyclerView.class);
    target.imgChatFg = Utils.findRequiredViewAsType(source, R.id.img_chat_fg, "field 'imgChatFg'", ImageView.class);
    target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", ImageView.class);
    target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
    target.imgTransMoney = Utils.findRequiredViewAsType(source, R.id.img_trans_money, "field 'imgTransMoney'", ImageView.class);
    target.imgFaces = Utils.findRequiredViewAsType(source, R.id.img_faces, "field 'imgFaces'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    // The layout must declare this id as a FixedViewPager, or a subclass of it, for the type check
    // to pass.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", FixedViewPager.class);
    target.llMoreBoard = Utils.findRequiredViewAsType(source, R.id.ll_more_board, "field 'llMoreBoard'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.flEmojiRoot = Utils.findRequiredViewAsType(source, R.id.fl_emoji_root, "field 'flEmojiRoot'", FrameLayout.class);
    // These fields take a plain View, so only the presence of the id is checked, not its type.
    target.vChat = Utils.findRequiredView(source, R.id.v_chat_detail, "field 'vChat'");
    target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_chat_detail, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.imgAliRight = Utils.findRequiredViewAsType(source, R.id.img_ali_right, "field 'imgAliRight'", ImageView.class);
    target.llRedPackageChatSmall = Utils.findRequiredViewAsType(source, R.id.ll_red_package_chat, "field 'llRedPackageChatSmall'", LinearLayout.class);
    target.llTransMoneyChatSmall = Utils.findRequiredViewAsType(source, R.id.ll_trans_money_chat, "field 'llTransMoneyChatSmall'", LinearLayout.class);
    target.vShortcutLine = Utils.findRequiredView(source, R.id.v_shortcut_line, "field 'vShortcutLine'");
    target.clShortcut = Utils.findRequiredViewAsType(source, R.id.cl_shortcut, "field 'clShortcut'", ConstraintLayout.class);
    target.llStranger = Utils.findRequiredViewAsType(source, R.id.ll_stranger, "field 'llStranger'", LinearLayout.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // The cast target here is the library's RTextView, so a plain TextView under this id would
    // fail the type check.
    target.tvAddFriend = Utils.findRequiredViewAsType(source, R.id.tv_add_friend, "field 'tvAddFriend'", RTextView.class);
    target.v0 = Utils.findRequiredView(source, R.id.v_0, "field 'v0'");
    target.v1 = Utils.findRequiredView(source, R.id.v_1, "field 'v1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the view fields are nulled.
    ChatDetailActivity target = this.target;
    // A null target means unbind has already run, so a second call throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views. Any code that reads these
    // fields after unbind gets null.
    target.imgChatBg = null;
    target.tvCurrRole = null;
    target.recyChatting = null;
    target.imgChatFg = null;
    target.imgRecord = null;
    target.edtInput = null;
    target.imgTransMoney = null;
    target.imgFaces = null;
    target.imgMore = null;
    target.tvSend = null;
    target.flRight = null;
    target.clInput = null;
    target.imgDelete = null;
    target.viewPager = null;
    target.llMoreBoard = null;
    target.llRoot = null;
    target.flEmojiRoot = null;
    target.vChat = null;
    target.vStatusBar = null;
    target.mSmartRefreshLayout = null;
    target.imgLeft = null;
    target.tvLeft = null;
    target.imgAliRight = null;
    target.llRedPackageChatSmall = null;
    target.llTransMoneyChatSmall = null;
    target.vShortcutLine = null;
    target.clShortcut = null;
    target.llStranger = null;
    target.imgHead = null;
    target.tvAddFriend = null;
    target.v0 = null;
    target.v1 = null;
  }
}
