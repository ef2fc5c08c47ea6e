/*
 * Binds the views of the moments screen's layout into MomentsActivity's fields and wires the
 * message row's click to the activity, then undoes both on unbind. The constructor looks up each
 * id under a root view and casts it to the field's type. It keeps the activity and the message row
 * so that unbind() can null every field and detach the listener. The binding is meant to be used
 * once: unbind() clears the stored target, and a second call throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.StretchScrollView;

public class MomentsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. Null after unbind(), which is how a repeated unbind is
     * detected.
     */
    private MomentsActivity target;

    @UiThread
    public MomentsActivity_ViewBinding(MomentsActivity target) {
        // Uses the window's decor view as the search root, so every id must be somewhere in the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MomentsActivity_ViewBinding(final MomentsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails immediately if the id is absent or the view is not of the
        // given type. The quoted string only names the field in that error message.
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.imgTitleLeft = Utils.findRequiredViewAsType(source, R.id.img_title_left, "field 'imgTitleLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgTitleRight = Utils.findRequiredViewAsType(source, R.id.img_title_right, "field 'imgTitleRight'", ImageView.class);
        target.imgMask = Utils.findRequiredViewAsType(source, R.id.img_mask, "field 'imgMask'", ImageView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.flTitleBar = Utils.findRequiredViewAsType(source, R.id.fl_title_bar, "field 'flTitleBar'", FrameLayout.class);
        target.ssMain = Utils.findRequiredViewAsType(source, R.id.ss_main, "field 'ssMain'", StretchScrollView.class);
        target.imgMsg = Utils.findRequiredViewAsType(source, R.id.img_msg, "field 'imgMsg'", ImageView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
        // The message row is both a field and a click target, so it is found once as a plain View
        // and then cast separately. Its description names both uses for the error text.
        view = Utils.findRequiredView(source, R.id.ll_msg, "field 'llMsg' and method 'showEditNewMomentDialog'");
        target.llMsg = Utils.castView(view, R.id.ll_msg, "field 'llMsg'", LinearLayout.class);
        // Kept so unbind() can remove the listener set below.
        llMsgView = view;
        // The debouncing listener ignores repeated taps that arrive before the previous click has
        // been handled, so a quick double tap opens the new-moment dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.showEditNewMomentDialog();
            }
        });
        target.tvHeartHigh = Utils.findRequiredViewAsType(source, R.id.tv_heart_high, "field 'tvHeartHigh'", TextView.class);
        target.recyMoments = Utils.findRequiredViewAsType(source, R.id.recy_moments, "field 'recyMoments'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MomentsActivity target = this.target;
        // Guards against a second unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLoading = null;
        target.imgBg = null;
        target.imgIcon = null;
        target.tvName = null;
        target.imgTitleLeft = null;
        target.tvTitle = null;
        target.imgTitleRight = null;
        target.imgMask = null;
        target.llContent = null;
        target.flTitleBar = null;
        target.ssMain = null;
        target.imgMsg = null;
        target.tvMsg = null;
        target.llMsg = null;
        target.tvHeartHigh = null;
        target.recyMoments = null;

        // The anonymous listener holds the activity, so it is detached here to keep the row from
        // referencing the activity after unbind.
        llMsgView.setOnClickListener(null);
        llMsgView = null;
    }

    /**
     * The message row as found in the constructor. It is separate from target.llMsg because that
     * field is nulled above, before the listener is removed.
     */
    private View llMsgView;
}
