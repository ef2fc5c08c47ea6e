/*
 * Full-screen page without the base title bar: a back image closes the activity, and a central
 * image is sized from the screen width to keep a fixed aspect ratio. Tapping that central image
 * builds and shows a fixed-size dialog from R.layout.dialog_agency, which the user closes through
 * an image inside it. The dialog's config object keeps the AlertDialog it is handed in
 * onBindDialog so that the close image's listener can dismiss it.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ScreenUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;

public class AgencyActivity extends BaseActivity {


    @BindView(R.id.img_left_agency)
    ImageView imgLeftAgency;
    @BindView(R.id.img_center)
    ImageView imgCenter;

    @Override
    public void initView() {

        // Stands in for the title bar's back button, since hasTitleBar returns false.
        imgLeftAgency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // keep the image's width/height ratio
        int w = ScreenUtils.getScreenWidth() - dp2px(20);
        // Width is the screen width less 20dp, matching the 10dp left and right margins; height is
        // width / 0.840796, so the image is taller than it is wide. Example: a 1080px screen with
        // dp2px(20) = 60 gives w = 1020 and a height of (int)(1020 / 0.840796) = 1213.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(w, (int) (w / 0.840796f));
        layoutParams.topMargin = dp2px(154);
        layoutParams.leftMargin = dp2px(10);
        layoutParams.rightMargin = dp2px(10);
        // These new params replace the ones from the layout, so any layout rules for imgCenter are
        // dropped and only this size and these margins apply.
        imgCenter.setLayoutParams(layoutParams);

        imgCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and config object are built on every tap.
                EasyDialog easyDialog = new EasyDialog(context);

                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                    AlertDialog dialog;
                    ImageView imgCancel;

                    @Override
                    public boolean onHandleMessage(Message message) {
                        return false;
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                        // Fixed 300dp square window, centered, with no margins.
                        layoutParams.width = dp2px(300);
                        layoutParams.height = dp2px(300);
                        layoutParams.horizontalMargin = 0;
                        layoutParams.verticalMargin = 0;
                        layoutParams.gravity = Gravity.CENTER;
                    }

                    @Override
                    public void onBindDialog(View view, AlertDialog alertDialog) {
                        // Clears the root's background, then keeps alertDialog in a field because
                        // the click listener below needs it to dismiss the dialog.
                        view.setBackgroundResource(R.color.transparent);
                        this.dialog = alertDialog;
                        this.imgCancel = view.findViewById(R.id.img_agency);
                        this.imgCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                easyDialog.setRootView(R.layout.dialog_agency);
                // Touches outside do not close the dialog, leaving the img_agency image as the way
                // shown here to close it.
                easyDialog.setAllowDismissWhenTouchOutside(false);
                easyDialog.showDialog();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_agency;
    }

    @Override
    public boolean hasTitleBar() {
        // No base title bar; the layout supplies img_left_agency for going back.
        return false;
    }
}
