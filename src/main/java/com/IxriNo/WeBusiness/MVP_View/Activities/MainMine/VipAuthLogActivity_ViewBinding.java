/*
 * Butter Knife binding for VipAuthLogActivity that finds the recy_log RecyclerView under the given
 * root and assigns it to recyLog; unbind clears that field again.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class VipAuthLogActivity_ViewBinding implements Unbinder {
    private VipAuthLogActivity target;

    @UiThread
    public VipAuthLogActivity_ViewBinding(VipAuthLogActivity target) {
        // The one-argument form searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipAuthLogActivity_ViewBinding(VipAuthLogActivity target, View source) {
        this.target = target;

        target.recyLog = Utils.findRequiredViewAsType(source, R.id.recy_log, "field 'recyLog'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VipAuthLogActivity target = this.target;
        // Calling unbind a second time throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyLog = null;
    }
}
