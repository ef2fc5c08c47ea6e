/*
 * Either constructor fills the product form's fields on AddProductActivity. The one-argument form
 * searches the whole window; the two-argument form searches any given root. The activity holds
 * these views until unbind runs, and after that every one of them is null, so code that uses them
 * after unbind must check first.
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

/**
 * Binds the thirteen views of AddProductActivity and clears them again on unbind.
 */
public class AddProductActivity_ViewBinding implements Unbinder {
    private AddProductActivity target;

    @UiThread
    public AddProductActivity_ViewBinding(AddProductActivity target) {
        // getDecorView is the window's top view, so the content layout must already be set when
        // this runs or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddProductActivity_ViewBinding(AddProductActivity target, View source) {
        this.target = target;

        target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'llPhotos'", LinearLayout.class);
        // The field name and id differ here (llTwoPhotos from ll_photos_two), as they do for
        // imgIsMarketPrice from img_marketPrice; the quoted names match the fields, not the ids.
        target.llTwoPhotos = Utils.findRequiredViewAsType(source, R.id.ll_photos_two, "field 'llTwoPhotos'", LinearLayout.class);
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
        target.edtProductDescribe = Utils.findRequiredViewAsType(source, R.id.edt_product_describe, "field 'edtProductDescribe'", EditText.class);
        target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", EditText.class);
        target.imgIsMarketPrice = Utils.findRequiredViewAsType(source, R.id.img_marketPrice, "field 'imgIsMarketPrice'", ImageView.class);
        target.edtSubtitle = Utils.findRequiredViewAsType(source, R.id.edt_subtitle, "field 'edtSubtitle'", EditText.class);
        target.imgQrCode = Utils.findRequiredViewAsType(source, R.id.img_qr_code, "field 'imgQrCode'", ImageView.class);
        target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
        target.edtMarketPrice = Utils.findRequiredViewAsType(source, R.id.edt_marketPrice, "field 'edtMarketPrice'", EditText.class);
        // tvFinish must be an RTextView in the layout, not only a TextView, or the typed lookup
        // fails.
        target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddProductActivity target = this.target;
        // A second unbind throws here, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared through the local copy, because this.target is already null.
        target.imgLeft = null;
        target.tvRight = null;
        target.llPhotos = null;
        target.llTwoPhotos = null;
        target.edtName = null;
        target.edtProductDescribe = null;
        target.edtPrice = null;
        target.imgIsMarketPrice = null;
        target.edtSubtitle = null;
        target.imgQrCode = null;
        target.imgSubtitle = null;
        target.edtMarketPrice = null;
        target.tvFinish = null;
    }
}
