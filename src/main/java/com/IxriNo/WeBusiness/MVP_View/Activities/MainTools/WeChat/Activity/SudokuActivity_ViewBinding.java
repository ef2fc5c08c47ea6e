/*
 * Assigns the album and camera TextViews of a SudokuActivity from its layout and nulls them on
 * unbind. Click handling is left to that activity's initView.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;

public class SudokuActivity_ViewBinding implements Unbinder {
    private SudokuActivity target;

    @UiThread
    public SudokuActivity_ViewBinding(SudokuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SudokuActivity_ViewBinding(SudokuActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView, so the layout
        // must contain both views.
        target.tvPhotoAlbum = Utils.findRequiredViewAsType(source, R.id.tv_photo_album, "field 'tvPhotoAlbum'", TextView.class);
        target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SudokuActivity target = this.target;
        // Clearing target on the first call makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhotoAlbum = null;
        target.tvCamera = null;
    }
}
