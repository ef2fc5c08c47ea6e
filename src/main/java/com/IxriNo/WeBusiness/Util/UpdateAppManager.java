/*
 * Checks a server for a newer app version and, when one exists, offers it in a dialog that can
 * start an APK download. checkUpdate fetches the version record and stores its number, notes and
 * link in instance fields. isUpdate compares that number with the installed versionCode, and
 * downloadApk later reads the stored link, so the response must fill the fields before either
 * runs. Confirming also shows a small loading dialog over the application context.
 */
package com.IxriNo.WeBusiness.Util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.UnitConverseUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.YGApplication;
import com.azhon.appupdate.manager.DownloadManager;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easydialog.IEasyDialogConfig;
import priv.songxusheng.easyjson.ESONObject;

public class UpdateAppManager {

    /**
     * Used for the package lookup, the update dialog and the download manager, and held for the
     * life of this object.
     */
    private Context mContext;

    //下载地址
    private String downloadUrl = "";
    private String updateContext;

    /**
     * Server version number from the "id" field; it stays 0 until a response arrives.
     */
    private int mVersion_code;

    public UpdateAppManager(Context context) {
        this.mContext = context;
    }

    /**
     * 检测更新接口
     */
    public void checkUpdate(){
        ApiProvider.getInstance().getVersion(new EasyListener() {
            @Override
            public void onSuccess(int code, Object data) {
                // The body's "data" member is unwrapped first. A missing member becomes an empty
                // object, so the three reads below fall back to 0 and empty strings.
                ESONObject object = new ESONObject(new ESONObject(data).getJSONValue("data", new JSONObject()));
                mVersion_code = object.getJSONValue("id", 0);
                updateContext = object.getJSONValue("content", "");
                downloadUrl   = object.getJSONValue("downloadUrl", "");
                // Only onSuccess is overridden here, so a failed request shows nothing, and
                // nothing is shown when the server number is not greater.
                if (isUpdate()){
                    EasyDialog dialog = new EasyDialog(R.layout.dialog_update, mContext);
                    dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                        @Override
                        public void onBindDialog(EasyDialogHolder dh) {
                            dh.setText(R.id.tv_update, updateContext);
                            dh.setOnClickListener(R.id.tv_cancel, view -> dh.dismissDialog());
                            // Cancel only dismisses; confirm starts the download before showing
                            // the loading dialog.
                            dh.setOnClickListener(R.id.tv_confirm, view -> {
                                // 调用下载接口
                                downloadApk();
                                // 显示自定义弹窗
                                EasyDialog easyDialog = new EasyDialog(YGApplication.CONTEXT);
                                easyDialog.setDialogConfig(new IEasyDialogConfig() {
                                    // Set by onBindDialog and read by onConfigDialog, so
                                    // configuration depends on the bind callback running first.
                                    AlertDialog dialog;
                                    ImageView img;
                                    @Override
                                    public void onBindDialog(View rootView, AlertDialog dialog) {
                                        this.dialog = dialog;
                                        rootView.setBackgroundResource(R.color.transparent);
                                        img = rootView.findViewById(R.id.img_loading);
                                        Glide.with(YGApplication.CONTEXT).load(R.drawable.gif_down_loading).into(img);
                                    }

                                    @Override
                                    public void onConfigDialog(WindowManager.LayoutParams params) {
                                        // A fixed 122 dp square centred on screen with no margins.
                                        // Clearing the window background lets the transparent root
                                        // and the animated GIF show alone.
                                        params.width = UnitConverseUtils.dp2px(122);
                                        params.height = UnitConverseUtils.dp2px(122);
                                        params.horizontalMargin = 0f;
                                        params.verticalMargin = 0f;
                                        params.gravity = Gravity.CENTER;
                                        dialog.getWindow().setBackgroundDrawable(null);
                                    }

                                    @Override
                                    public boolean onHandleMessage(Message msg) {
                                        return false;
                                    }
                                });

                                easyDialog.setRootView(R.layout.wechat_loading);
                                // Touching outside does not close the loader.
                                easyDialog.setAllowDismissWhenTouchOutside(false);
                                easyDialog.showDialog();
                            });
                        }
                    });
                    dialog.showDialog();
                 }
            }
        });
    }

    /**
     * 判读是否需要更新
     * @return
     */
    protected boolean isUpdate() {
        //当前应用的版本号
        double versionCode = 1;
        // The installed versionCode starts at 1 and keeps that value if the package lookup fails.
        // Example: server id 12 against installed 11 returns true, and equal numbers return false.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return mVersion_code > versionCode;
    }

    /**
     * Downloads from the link stored by checkUpdate under the file name "WeBusiness.apk", with the
     * launcher icon as the manager's small icon.
     */
    private void downloadApk(){
        //创建对象
        DownloadManager manager = DownloadManager.getInstance(mContext);
        manager.setApkName("WeBusiness.apk");
        manager.setApkUrl(downloadUrl);

        manager.setSmallIcon(R.mipmap.icon_launcher);
        manager.download();
    }
}
