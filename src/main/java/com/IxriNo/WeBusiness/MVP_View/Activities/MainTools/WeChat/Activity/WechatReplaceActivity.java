/*
 * A screen with three buttons that switch which of four named components is enabled. Each button
 * opens a small loading dialog that cannot be dismissed by touching outside it. After DELAY_TIME,
 * a callback dismisses the dialog, shows a toast, and enables one component while disabling the
 * other three. All delayed callbacks go through the shared mHandler, and onDestroy cancels them.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.Objects;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.IEasyDialogConfig;

public class WechatReplaceActivity extends BaseActivity {

    /**
     * The delay in milliseconds before a component switch runs, so each switch happens one second
     * after its dialog is bound.
     */
    public static final long DELAY_TIME = 1000L;
    /**
     * Bound to the looper of the thread that creates the activity. requireNonNull throws if that
     * thread has no looper.
     */
    private final Handler mHandler = new Handler(Objects.requireNonNull(Looper.myLooper()));

    @Override
    public void initView() {
        setTitle("修改应用图标");
        tvTitleCenter.setTextSize(16);
        imgTitleLeft.setVisibility(View.VISIBLE);
        vTitleLine.setVisibility(View.GONE);
    }

    /**
     * The branches differ only in which component they enable: tv_replace enables NewActivity1,
     * tv_replace_circle enables NewActivity3, and tv_restore enables SplashActivity.
     */
    @OnClick({R.id.tv_replace, R.id.tv_restore, R.id.tv_replace_circle})
    public void onViewClicked(View view) {
        EasyDialog easyDialog;
        switch (view.getId()) {
            //原型替换图标
            case R.id.tv_replace:
                easyDialog = new EasyDialog(context);
                // The dialog field is set in onBindDialog. onConfigDialog reads it, so it depends
                // on onBindDialog having run first.
                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                    AlertDialog dialog;
                    ImageView img;

                    @Override
                    public void onBindDialog(View contentView, AlertDialog dialog) {
                        this.dialog = dialog;
                        contentView.setBackgroundResource(R.color.transparent);
                        img = contentView.findViewById(R.id.img_loading);
                        // Loads the loading animation from a drawable resource into the dialog's
                        // image view.
                        Glide.with(context).load(R.drawable.gif_wechat_loading).into(img);
                        //1秒延时替换图标
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The toast is shown before the component changes run, not after
                                // them.
                                ToastUtils.showCenter("替换成功");

                                dialog.dismiss();
                                PackageManager pm = getPackageManager();
                                // The component is enabled before the other three are disabled, so
                                // at least one of the four stays enabled at every step.
                                // DONT_KILL_APP keeps the app process running when the state
                                // changes.
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity1"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.MVP_View.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                            }
                        }, DELAY_TIME);
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                        // Produces a centered square window 122 dp on each side with no margins.
                        // dp2px converts the size to pixels for the current screen density.
                        layoutParams.width = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.height = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.horizontalMargin = 0.0f;
                        layoutParams.verticalMargin = 0.0f;
                        layoutParams.gravity = Gravity.CENTER;
                        // Clearing the window background leaves only the transparent content view,
                        // so the dialog shows just the image.
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message message) {
                        // Returning false leaves messages unhandled by this config.
                        return false;
                    }
                });
                easyDialog.setRootView(R.layout.wechat_loading);
                // The dialog cannot be closed by an outside touch, so it stays open until the
                // delayed callback dismisses it.
                easyDialog.setAllowDismissWhenTouchOutside(false);
                easyDialog.showDialog();
                break;
            //圆形替换图标
            case R.id.tv_replace_circle:
                easyDialog = new EasyDialog(context);
                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                    AlertDialog dialog;
                    ImageView img;

                    @Override
                    public void onBindDialog(View contentView, AlertDialog dialog) {
                        this.dialog = dialog;
                        contentView.setBackgroundResource(R.color.transparent);
                        img = contentView.findViewById(R.id.img_loading);
                        Glide.with(context).load(R.drawable.gif_wechat_loading).into(img);
                        //1秒延时替换图标
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenter("替换成功");
                                dialog.dismiss();
                                PackageManager pm = getPackageManager();
                                // Enables NewActivity3 first, then disables SplashActivity,
                                // NewActivity2 and NewActivity1, so one component remains enabled
                                // throughout.
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity3"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.MVP_View.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                            }
                        }, DELAY_TIME);
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                        // Uses the same 122 dp centered square as the other dialogs.
                        layoutParams.width = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.height = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.horizontalMargin = 0.0f;
                        layoutParams.verticalMargin = 0.0f;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message message) {
                        return false;
                    }
                });
                easyDialog.setRootView(R.layout.wechat_loading);
                easyDialog.setAllowDismissWhenTouchOutside(false);
                easyDialog.showDialog();
                break;
            //还原图标
            case R.id.tv_restore:
                easyDialog = new EasyDialog(context);
                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                    AlertDialog dialog;
                    ImageView img;

                    @Override
                    public void onBindDialog(View contentView, AlertDialog dialog) {
                        this.dialog = dialog;
                        contentView.setBackgroundResource(R.color.transparent);
                        img = contentView.findViewById(R.id.img_loading);
                        Glide.with(context).load(R.drawable.gif_wechat_loading).into(img);
                        //1秒延时替换图标
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showCenter("替换成功");
                                // The dialog is dismissed before the component changes begin.
                                dialog.dismiss();
                                PackageManager pm = getPackageManager();
                                // Enabling SplashActivity comes first, then NewActivity1,
                                // NewActivity2 and NewActivity3 are disabled in turn.
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.MVP_View.SplashActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity1"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity2"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                                pm.setComponentEnabledSetting(new ComponentName(WechatReplaceActivity.this, "com.IxriNo.WeBusiness.NewActivity3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

                            }
                        }, DELAY_TIME);
                    }

                    @Override
                    public void onConfigDialog(WindowManager.LayoutParams layoutParams) {
                        // Uses the same 122 dp centered square with no margins.
                        layoutParams.width = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.height = WechatReplaceActivity.this.dp2px(122f);
                        layoutParams.horizontalMargin = 0.0f;
                        layoutParams.verticalMargin = 0.0f;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setBackgroundDrawable(null);
                    }

                    @Override
                    public boolean onHandleMessage(Message message) {
                        return false;
                    }
                });
                easyDialog.setRootView(R.layout.wechat_loading);
                easyDialog.setAllowDismissWhenTouchOutside(false);
                easyDialog.showDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on mHandler. This stops a switch
        // queued less than a second before destruction from running afterwards.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wechat_replace;
    }
}
