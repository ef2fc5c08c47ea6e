/*
 * Binds ChangeActivity's list and help-center text fields by looking up their ids under a root
 * view, which is the window's decor view by default, and clears both fields on unbind.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class ChangeActivity_ViewBinding implements Unbinder {
    private ChangeActivity target;

    @UiThread
    public ChangeActivity_ViewBinding(ChangeActivity target) {
        // The decor view holds the whole content layout, so both ids are searched there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeActivity_ViewBinding(ChangeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted field name appears in that error.
        target.recyItems = Utils.findRequiredViewAsType(source, R.id.recy_items, "field 'recyItems'", RecyclerView.class);
        target.tvHelpCenter = Utils.findRequiredViewAsType(source, R.id.tv_help_center, "field 'tvHelpCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeActivity target = this.target;
        // A second unbind call fails here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyItems = null;
        target.tvHelpCenter = null;
    }
}
