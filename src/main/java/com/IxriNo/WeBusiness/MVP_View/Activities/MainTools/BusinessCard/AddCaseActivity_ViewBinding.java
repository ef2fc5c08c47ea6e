/*
 * Connects AddCaseActivity's five view fields to the views with matching ids in its layout, and
 * clears them again. The one-argument constructor looks them up in the activity's decor view. The
 * two-argument one searches any given root and fails if a view is missing or of the wrong type.
 * unbind nulls every field and throws if it is called a second time.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.BusinessCard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.IxriNo.Crooked.R;
import com.ruffian.library.widget.RTextView;

public class AddCaseActivity_ViewBinding implements Unbinder {
    private AddCaseActivity target;

    @UiThread
    public AddCaseActivity_ViewBinding(AddCaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddCaseActivity_ViewBinding(AddCaseActivity target, View source) {
        this.target = target;

        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", RTextView.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddCaseActivity target = this.target;
        // Nulling target first marks the binding as used, so a repeated unbind fails here and
        // never touches the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgLeft = null;
        target.tvRight = null;
        target.tvFinish = null;
        target.edtName = null;
        target.llPhotos = null;
    }
}
