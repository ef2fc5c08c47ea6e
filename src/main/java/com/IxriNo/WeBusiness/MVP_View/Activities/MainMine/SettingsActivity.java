/*
 * Settings screen that shows the signed-in user's avatar, nickname and a fixed version text, and
 * lets the user log out, rename themselves or replace the avatar. Each edit goes through
 * ApiProvider, and Constants.User and the views change only inside a success callback, which then
 * calls setResult(RESULT_OK) so the caller can refresh. The avatar flows share the imgUrlPath
 * field: a camera result or an album pick sets it, jumpToClipPhoto reads it as the crop input and
 * then overwrites it with the crop output, and the upload callbacks load whatever it holds at that
 * moment into imgHead.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainMine;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.Constants;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.StringUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_Model.ApiProvider;
import com.IxriNo.WeBusiness.MVP_Model.EasyNet.EasyListener;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.TakePhotoActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Widget.ClearEditTextView;
import com.IxriNo.WeBusiness.YGApplication;
import com.bumptech.glide.Glide;
import com.cmcy.medialib.utils.MediaSelector;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import priv.songxusheng.EasyView.EasyTextView;
import priv.songxusheng.easydialog.EasyDialog;
import priv.songxusheng.easydialog.EasyDialogHolder;
import priv.songxusheng.easyjson.ESONArray;
import priv.songxusheng.easyjson.ESONObject;

/**
 * description: 设置界面
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_logout)
    EasyTextView tvLogout;

    /**
     * Local path of the avatar image being processed; it is empty until a picture source sets it,
     * and reset to empty each time the picture dialog is bound.
     */
    String imgUrlPath="";
    @Override
    public int getContentViewResId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        setTitle("\u8bbe\u7f6e");
        // Filled once from the Constants.User store; later edits on this screen update these views
        // directly rather than re-reading the store.
        Glide.with(this).load(Constants.User.getHeadImage()).into(imgHead);
        tvNickName.setText(Constants.User.getUserName());
        // The logout entry is hidden for logged-out users, and the click handler still re-checks
        // login before it builds the dialog.
        tvLogout.setVisibility(Constants.User.isLogin() ? View.VISIBLE : View.GONE);
        tvVersion.setText("1.0.2");
        tvLogout.setOnClickListener(view -> {
            //退出登录
            if (Constants.User.isLogin()) {
                EasyDialog dialog = new EasyDialog(R.layout.dialog_main_quit_login_tips, context);
                dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder holder) {
                        holder.getRootView().setBackgroundResource(R.drawable.bg_wechat_chat_rect_6_ffffff);
                        holder.setOnClickListener(R.id.tv_cancel, view -> {
                            holder.dismissDialog();
                        });
                        holder.setOnClickListener(R.id.tv_delete, view -> {
                            // The stored user is cleared before YGApplication.restartApp is
                            // called, so the session data is gone before the restart.
                            Constants.User.clear();
                            holder.dismissDialog();
                            YGApplication.restartApp();
                        });
                    }
                });
                dialog.setDialogHeight(dp2px(108));
                dialog.showDialog();
            }
        });

        findViewById(R.id.rl_img).setOnClickListener(view -> {
            //设置头像
            if (Constants.User.isLogin()) {
                EasyDialog dialog=new EasyDialog(R.layout.dialog_user_select_picture,context);
                dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                    @Override
                    public void onBindDialog(EasyDialogHolder holder) {
                        // Any path left from an earlier attempt is dropped whenever the dialog is
                        // bound, so a new choice starts from an empty path.
                        imgUrlPath="";
                        holder.setOnClickListener(R.id.tv_local, view ->{
                            // The album option asks for write-storage permission first, and the
                            // picker opens only from the grant callback; the dialog is closed
                            // right away either way.
                            requestPermissionWrite();
                            holder.dismissDialog();
                        });
                        holder.setOnClickListener(R.id.tv_photo, view ->{
                            // Camera flow with request code 1003: the captured file path comes
                            // back in the "path" extra, is stored in imgUrlPath and then sent to
                            // cropping. On any other result code the path stays empty and nothing
                            // further happens.
                            startActivityForResult(TakePhotoActivity.class, 1003, new OnActivityResultItemCallBack() {
                                @Override
                                public void OnActivityRequestResult(int resultCode, Intent data) {
                                    if (resultCode == RESULT_OK) {
                                        imgUrlPath = data.getStringExtra("path");
                                        jumpToClipPhoto();
                                    }
                                }
                            });
                            holder.dismissDialog();
                        });
                        holder.setOnClickListener(R.id.tv_cancel, view ->{
                            holder.dismissDialog();
                        });
                    }
                });
                // Full screen width, height fitted to the content, anchored to the bottom edge.
                dialog.setDialogParams(SCREEN_WIDTH,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
                dialog.showDialog();
            }
        });

        findViewById(R.id.rl_name).setOnClickListener(view -> {
            //编辑姓名
            EasyDialog dialog = new EasyDialog(R.layout.dialog_edit_name, context);
            dialog.setOnBindDialogListener(new EasyDialog.OnBindDialogListener() {
                @Override
                public void onBindDialog(EasyDialogHolder holder) {
                    holder.setOnClickListener(R.id.tv_cancel, view ->
                            holder.dismissDialog());
                    ClearEditTextView view = holder.getView(R.id.edt_text);
                    view.setText(Constants.User.getUserName());
                    holder.setOnClickListener(R.id.tv_confirm, view1 -> {
                        // An empty nickname shows a toast and leaves the dialog open without
                        // calling the API.
                        if (StringUtils.isEmptyT(view.getText())) {
                            ToastUtils.showCenter("\u8bf7\u8f93\u5165\u6635\u79f0~");
                            return;
                        }
                        // Sends the current head image unchanged together with the new name. The
                        // stored name, the label and the dialog change only in onSuccess, so
                        // nothing here runs when the update does not succeed.
                        ApiProvider.getInstance().updateUserInfo(new EasyListener() {
                            @Override
                            public void onSuccess(int code, Object response) {
                                Constants.User.setUserName(view.getText().toString());
                                tvNickName.setText(view.getText());
                                ToastUtils.showCenter("\u4fee\u6539\u6635\u79f0\u6210\u529f~");
                                holder.dismissDialog();
                                setResult(RESULT_OK);
                            }
                        }, Constants.User.getHeadImage(), view.getText().toString());
                    });
                }
            });
            dialog.showDialog();
        });
    }


    /**
     * Asks for WRITE_EXTERNAL_STORAGE and opens the MediaSelector picker once it is granted. The
     * picked file is uploaded directly, without the crop step that the camera flow goes through.
     */
    final void requestPermissionWrite() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {
            @Override
            public void onPermissionGranted() {
                MediaSelector.ImageBuilder builder = MediaSelector.get(YGApplication.CONTEXT);
                builder.showCamera(true);
                builder.setSelectMode(0);
                builder.setMediaType(1);
                builder.setListener(new MediaSelector.MediaSelectorListener() {
                    @Override
                    public void onMediaResult(List<String> list) {
                        // Only the first selected path is used.
                        imgUrlPath = list.get(0);
                        ApiProvider.getInstance().uploadFile(new EasyListener() {
                            @Override
                            public void onSuccess(int code, Object response) {
                                // The upload response's "data" array is read for the stored image
                                // reference at index 0; a missing "data" key falls back to an
                                // empty array.
                                ESONArray array = new ESONArray(new ESONObject(response).getJSONValue("data", new JSONArray()));
                                ApiProvider.getInstance().updateUserInfo(new EasyListener() {
                                    @Override
                                    public void onSuccess(int code, Object response) {
                                        // The stored head image takes the server reference, while
                                        // imgHead shows the local file that imgUrlPath holds when
                                        // this callback runs.
                                        Constants.User.setHeadImage(array.getArrayValue(0, ""));
                                        Glide.with(context).load(imgUrlPath).into(imgHead);
                                        ToastUtils.showCenter("\u4fee\u6539\u5934\u50cf\u6210\u529f~");
                                        setResult(RESULT_OK);
                                    }
                                }, array.getArrayValue(0, ""), Constants.User.getUserName());
                            }
                        }, imgUrlPath);
                    }
                });
                builder.jump();
            }

            @Override
            public void onPermissionDenied() {
                ToastUtils.show("\u8bfb\u5199\u5b58\u50a8\u6743\u9650\u88ab\u62d2\u7edd~");
            }

        });
    }


    /**
     * Album route through PhotoSelectorActivity with request code 1001: it takes the first entry
     * of the returned "images" list and sends it through cropping.
     */
    private void jumpToSelectPhoto() {
        startActivityForResult(PhotoSelectorActivity.class, 1001, (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                imgUrlPath = images.get(0);
                jumpToClipPhoto();
            }
        });
    }

    /**
     * Crops the image at imgUrlPath, which must already be set, into a file under the external
     * storage's DCIM folder, then uploads the cropped file and saves it as the avatar (request
     * code 1002).
     */
    final void jumpToClipPhoto() {
        String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The name is taken from the last slash or backslash onward, separator included: for
        // "/a/b/c.jpg" the last slash is at index 4, fileName is "/c.jpg", and the output path
        // ends in "cliped/c.jpg".
        String fileName = imgUrlPath.substring(Math.max(imgUrlPath.lastIndexOf("/"), imgUrlPath.lastIndexOf("\\")));
        String outputPath=sdcardPath+ "/DCIM/EageTechnology/cliped" + fileName;
        startActivityForResult(ClipImageActivity.class, ClipImageActivity.prepare().inputPath(imgUrlPath)
                .outputPath(outputPath).toBundle(), 1002, new OnActivityResultItemCallBack() {
            @Override
            public void OnActivityRequestResult(int resultCode, Intent data) {
                // imgUrlPath is switched to the cropped file only after the crop succeeds; that
                // file is both uploaded and later shown in imgHead.
                if (resultCode == RESULT_OK) {
                    imgUrlPath = outputPath;
                    ApiProvider.getInstance().uploadFile(new EasyListener() {
                        @Override
                        public void onSuccess(int code, Object response) {
                            ESONArray array = new ESONArray(new ESONObject(response).getJSONValue("data", new JSONArray()));
                            ApiProvider.getInstance().updateUserInfo(new EasyListener() {
                                @Override
                                public void onSuccess(int code, Object response) {
                                    Constants.User.setHeadImage(array.getArrayValue(0, ""));
                                    Glide.with(context).load(imgUrlPath).into(imgHead);
                                    ToastUtils.showCenter("\u4fee\u6539\u5934\u50cf\u6210\u529f~");
                                    setResult(RESULT_OK);
                                }
                            }, array.getArrayValue(0, ""), Constants.User.getUserName());
                        }
                    }, imgUrlPath);
                }
            }
        });
    }


}
