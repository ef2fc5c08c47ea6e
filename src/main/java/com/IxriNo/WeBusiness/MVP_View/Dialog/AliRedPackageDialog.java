/*
 * Built with the sender's name and a blessing, given a listener through the chainable setter, then
 * shown. onCreate fills the texts and routes every click to the listener.
 */
package com.IxriNo.WeBusiness.MVP_View.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.IxriNo.Crooked.R;

/**
 * An Alipay red packet waiting to be opened: the sender's name, the blessing and the "開" picture.
 * The two buttons and the picture go to the listener; opening the packet also closes the dialog.
 */
public class AliRedPackageDialog extends Dialog {
    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();

        void onImageClick();
    }

    /**
     * Shown with "的红包" appended, so "A" appears as "A的红包".
     */
    private final String name;
    private final String title;
    private OnClickBottomListener onClickBottomListener;

    public AliRedPackageDialog(Context context, String name, String title) {
        super(context);
        this.name = name;
        this.title = title;
    }

    /**
     * Returns the dialog so construction, listener and show() can be chained.
     */
    public AliRedPackageDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before the content is set; calling it later throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_alipay_red_package);
        // A transparent window background leaves only the layout's own drawn shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.tv_name)).setText(name + "的红包");
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        // Each click calls the listener directly, so one must be set before the dialog can be
        // tapped.
        findViewById(R.id.tv_positive).setOnClickListener(v -> onClickBottomListener.onPositiveClick());
        findViewById(R.id.tv_negtive).setOnClickListener(v -> onClickBottomListener.onNegtiveClick());
        // The listener runs before dismiss; the two buttons leave the dialog open.
        findViewById(R.id.img_open).setOnClickListener(v -> {
            onClickBottomListener.onImageClick();
            dismiss();
        });
    }
}
