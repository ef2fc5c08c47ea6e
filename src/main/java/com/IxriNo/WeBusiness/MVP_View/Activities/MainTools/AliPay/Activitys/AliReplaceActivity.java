/*
 * Replaces the launcher entry after a short fake loading step. onViewClicked picks the one
 * component to keep enabled and shows an undismissable 122dp loading dialog. One second later it
 * toasts, closes the dialog and sets the enabled state of each of the four components. The dialog
 * callbacks share the captured dialog, so onBindDialog must run before onConfigDialog.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.AliPay.Activitys;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;

/**
 * Switches the launcher entry like WechatReplaceActivity: after a second of loading, "替换" leaves
 * only the Alipay-style entry NewActivity2 enabled, "还原" only SplashActivity.
 */
public class AliReplaceActivity extends BaseActivity {
    /**
     * Full class names resolved against this app's package; index 0 is kept for 还原 and index 2 for
     * 替换, so the order must not change.
     */
    private static final String[] COMPONENTS = {"com.IxriNo.WeBusiness.MVP_View.SplashActivity", "com.IxriNo.WeBusiness.NewActivity1",
            "com.IxriNo.WeBusiness.NewActivity2", "com.IxriNo.WeBusiness.NewActivity3"};

    @Override
    public int getContentViewResId() {
        return R.layout.activity_ali_replace;
    }

    @Override
    public void initView() {
        setTitle("修改应用图标");
    }

    void onViewClicked(View view) {
        // Any view other than tv_replace, including 还原, selects index 0.
        String enabled = COMPONENTS[view.getId() == R.id.tv_replace ? 2 : 0];
        EasyDialog easyDialog = new EasyDialog(context);
        easyDialog.setDialogConfig(new IEasyDialogConfig() {
            AlertDialog dialog;

            @Override
            public void onBindDialog(View contentView, AlertDialog dialog) {
                this.dialog = dialog;
                Glide.with(context).load(R.drawable.gif_down_loading).into((ImageView) contentView.findViewById(R.id.img_loading));
                // A fixed 1000 ms delay on mHandler shows the loading gif first; the dialog cannot
                // be closed by an outside touch meanwhile.
                mHandler.postDelayed(() -> {
                    ToastUtils.showCenter("替换成功");
                    dialog.dismiss();
                    // Each of the four components is set, exactly one enabled and three disabled;
                    // DONT_KILL_APP keeps the running process alive while the entries change.
                    for (String component : COMPONENTS) {
                        getPackageManager().setComponentEnabledSetting(new ComponentName(AliReplaceActivity.this, component), component.equals(enabled)
                                ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                    }
                }, 1000L);
            }

            @Override
            public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                // A 122dp centred square sized for the loading gif.
                layoutParams.width = dp2px(122f);
                layoutParams.height = dp2px(122f);
                layoutParams.gravity = Gravity.CENTER;
                // Reads the dialog saved in onBindDialog; if this ran first, dialog would still be
                // null and this line would throw.
                dialog.getWindow().setBackgroundDrawable(null);
            }

            @Override
            public boolean onHandleMessage(Message message) {
                // Returns false, so this config handles no handler messages.
                return false;
            }
        });
        easyDialog.setRootView(R.layout.wechat_loading);
        easyDialog.setAllowDismissWhenTouchOutside(false);
        easyDialog.showDialog();
    }
}
