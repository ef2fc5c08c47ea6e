/*
 * Lets the user take an image from the album or the camera, crops it, and passes the cropped
 * bitmap to ImageSplitter.split with a count of 3. Both entry points set imgUrlPath and then call
 * jumpToClipPhoto. That method starts the crop screen with an output path built from the image's
 * file name, and on success reopens that file and splits it. Request codes 1001, 1002 and 1003
 * keep the album, crop and camera results apart. Only the album path asks for storage write
 * permission first.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.MainTools.WeChat.Activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.EasyPermission;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.ClipImageActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.PhotoSelectorActivity;
import com.IxriNo.WeBusiness.MVP_View.Activities.Common.TakePhotoActivity;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;
import com.IxriNo.WeBusiness.Util.ImageSplitter;
import com.IxriNo.WeBusiness.Util.ImageUtil;

import java.util.ArrayList;

/**
 * 九宫格截图
 */
public class SudokuActivity extends BaseActivity {

    @BindView(R.id.tv_photo_album)
    TextView tvPhotoAlbum;

    @BindView(R.id.tv_camera)
    TextView tvCamera;

    /**
     * Shared by both pickers and jumpToClipPhoto; it must hold the chosen image's path before a
     * crop starts.
     */
    String imgUrlPath = "";

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sudoku;
    }

    @Override
    public void initView() {

        setTitle("九宫格截图");
        tvTitleCenter.setTextSize(14);

        imgTitleLeft.setVisibility(View.VISIBLE);
        // The back arrow simply closes this screen.
        imgTitleLeft.setOnClickListener(v -> finish());

        tvTitleRight.setVisibility(View.VISIBLE);
        // Permission is requested on every tap, and only a grant opens the selector; a denial
        // shows a toast.
        tvPhotoAlbum.setOnClickListener(v ->
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new EasyPermission.PermissionResultListener() {
                    @Override
                    public void onPermissionGranted() {
                        jumpToSelectPhoto();
                    }

                    @Override
                    public void onPermissionDenied() {
                        ToastUtils.show("读写存储权限被拒绝~");
                    }
                }));
        tvCamera.setOnClickListener(v ->
                startActivityForResult(TakePhotoActivity.class,
                        1003,
                        new OnActivityResultItemCallBack() {
                            @Override
                            public void OnActivityRequestResult(int resultCode, Intent data) {
                                if (resultCode == RESULT_OK) {
                                    // The camera screen returns the photo's path in the "path"
                                    // extra; any other result code changes nothing.
                                    imgUrlPath = data.getStringExtra("path");
                                    jumpToClipPhoto();
                                }
                            }
                        }));


    }

    /*跳转去选择照片*/
    final void jumpToSelectPhoto() {
        BundleBuilder builder = new BundleBuilder();
        builder.put("isSudoku", true);

        // Only an OK result that carries data is used; a cancelled selection leaves imgUrlPath as
        // it was.
        startActivityForResult(PhotoSelectorActivity.class, builder.build(), 1001, (resultCode, data) -> {
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                // Only the first of the returned images goes on to be cropped.
                imgUrlPath = images.get(0);
                jumpToClipPhoto();
            }
        });
    }

    final void jumpToClipPhoto() {
        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();

        String pathTemp = imgUrlPath;
        // The cut starts at the last "/" or "\" and keeps that separator, so "/sdcard/a/b.jpg"
        // gives "/b.jpg" and the crop is written to ".../DCIM/EageTechnology/cliped/b.jpg".
        String fileName = pathTemp.substring(Math.max(pathTemp.lastIndexOf("/"),pathTemp.lastIndexOf("\\")));


        // The output path built here is built again in the callback below to reopen the crop, so
        // the two expressions must stay identical.
        startActivityForResult(ClipImageActivity.class, ClipImageActivity
                        .prepare()
                        .inputPath(imgUrlPath)
                        .outputPath(storageRoot + "/DCIM/EageTechnology/cliped" + fileName)
                        .isSudoku(true)
                        .toBundle(),
                1002,
                new OnActivityResultItemCallBack() {
                    @Override
                    public void OnActivityRequestResult(int resultCode, Intent data) {
                        if (resultCode == RESULT_OK) {
                            // Splitting happens only after a successful clip, and only if the
                            // clipped image decodes.
                            Bitmap bitmap = ImageUtil.openImage(storageRoot + "/DCIM/EageTechnology/cliped" + fileName);
                            if (bitmap != null) {
                                // The decoded bitmap and the count 3 are passed to ImageSplitter;
                                // the toast is shown without checking what split did.
                                ImageSplitter.split(bitmap, 3);
                                ToastUtils.show("已保存到相册");
                            }
                        }
                    }
                });
    }
}
