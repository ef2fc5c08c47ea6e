/*
 * Binds the WeChat fragments activity's views to its fields when constructed and nulls them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root and
 * hands off to the two-argument one. That constructor stores the activity and looks up each view
 * by resource id, failing when a view is absent or has another type. Unbind may run only once,
 * because it clears the stored target and a second call finds it null and throws.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Widget.FixedViewPager;

public class WeChatFragmentsActivity_ViewBinding implements Unbinder {
    private WeChatFragmentsActivity target;

    @UiThread
    public WeChatFragmentsActivity_ViewBinding(WeChatFragmentsActivity target) {
        // Searching from the decor view means the activity's content view must already be set, or
        // every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatFragmentsActivity_ViewBinding(WeChatFragmentsActivity target, View source) {
        this.target = target;
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvLeftNum = Utils.findRequiredViewAsType(source, R.id.tv_left_num, "field 'tvLeftNum'", TextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
        target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
        target.clTitleBar = Utils.findRequiredViewAsType(source, R.id.cl_title_bar, "field 'clTitleBar'", ConstraintLayout.class);
        target.recyAppbar = Utils.findRequiredViewAsType(source, R.id.recy_appbar, "field 'recyAppbar'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", FixedViewPager.class);
        // Bound as a plain View, so only its presence is checked, not its type.
        target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatFragmentsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing the stored target first is what makes any later unbind call reach the
            // exception above.
            this.target = null;
            target.tvLeft = null;
            target.tvLeftNum = null;
            target.imgSearch = null;
            target.imgAdd = null;
            target.clTitleBar = null;
            target.recyAppbar = null;
            target.viewPager = null;
            target.vStatusBar = null;
        }
    }
}
