/*
 * Runs a custom camera screen on the android.hardware.Camera API. It opens a camera, sizes and
 * starts a preview on the SurfaceView, and on the shutter saves a rotated JPEG under the app's
 * files directory. The open camera lives in mCamera; releaseCamera clears it on pause, on
 * orientation changes and on switches, and onResume, switchCamera or the retake button open it
 * again. After a shot the result is set to RESULT_OK with the saved file's "path". The buttons
 * that end the screen only call finish, so the caller gets whatever result was last set.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.BitmapUtils;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.CameraUtil;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.io.File;
import java.io.IOException;

public class TakePhotoActivity extends BaseActivity {
    //自定义相机
    String imgPath;
    @BindView(R.id.img_camera_switch)
    ImageView imgCameraSwitch;
    @BindView(R.id.tv_use_photo_hint)
    TextView tvUsePhotoHint;
    @BindView(R.id.tv_cancel_or_rephoto)
    TextView tvCancelOrRephoto;
    @BindView(R.id.surfaceview_lin)
    LinearLayout surfaceviewLin;
    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.img_camera)
    ImageView imgCamera;

    // 相机默认配置 0:后置 1:前置
    private int mCameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SurfaceHolder mHolder;
    private Camera mCamera;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_takephoto;
    }

    @Override
    public void initView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        imgCameraSwitch.setVisibility(View.VISIBLE);
        imgCameraSwitch.setOnClickListener(view -> switchCamera());
    }

    @Override
    public boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initData() {
        mHolder = surfaceView.getHolder();
        // The camera is first opened through switchCamera after a delay on mHandler, once the
        // holder has been fetched above.
        mHandler.postDelayed(() -> switchCamera(), 200);
    }

    /**
     * 监听横竖屏切换
     * 当屏幕的旋转发生变化时会调用这个方法。
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Releases the camera when the new orientation value matches either constant; onResume or
        // a later switch opens it again.
        if (newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || newConfig.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT) {
            releaseCamera();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 切换相机
     */
    public void switchCamera() {
        releaseCamera();
        // Cycles through the camera ids in turn; with two cameras, 0 becomes 1 and 1 becomes 0.
        mCameraId = (mCameraId + 1) % Camera.getNumberOfCameras();
        mCamera = getCamera(mCameraId);
        if (mHolder != null) {
            startPreview(mCamera, mHolder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens a camera only when releaseCamera has left mCamera null, and starts the preview
        // only once initData has set mHolder.
        if (mCamera == null) {
            mCamera = getCamera(mCameraId);
            if (mHolder != null) {
                startPreview(mCamera, mHolder);
            }
        }
    }

    /**
     * 获取系统相机对象
     */
    private Camera getCamera(int id) {
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception e) {
        }
        return camera;
    }

    /**
     * 开始预览相机内容
     */
    private void startPreview(Camera camera, SurfaceHolder holder) {
        // getCamera returns null when Camera.open fails, so the failure surfaces inside
        // setupCamera and lands in the general catch, which shows the toast and closes the screen.
        // An IOException from setPreviewDisplay is only logged, and the preview is not started.
        try {
            setupCamera(camera);
            camera.setPreviewDisplay(holder);
            //矫正相机预览方向
            CameraUtil.getInstance().setCameraDisplayOrientation(this, mCameraId, camera);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            ToastUtils.show("无法正常打开相机！\n\n请给予程序相机权限！");
            finish();
        }
    }

    private void setupCamera(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //自动聚焦
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Sizes the container to the preview's aspect ratio with width and height swapped for
        // portrait: for a 1920x1080 preview and a SCREEN_WIDTH of 1080, the height is 1080 / 1080
        // * 1920 = 1920. This uses the preview size in effect before the size chosen below is
        // applied.
        float previewWidth = parameters.getPreviewSize().width;
        float previewHeight = parameters.getPreviewSize().height;

        RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) surfaceviewLin.getLayoutParams();
        para.height = (int) (SCREEN_WIDTH / previewHeight * previewWidth);
        surfaceviewLin.setLayoutParams(para);

        // Picks the preview size and then the picture size from the supported lists through
        // CameraUtil with 1000, pushing the parameters to the camera after each.
        Camera.Size s = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPreviewSizes(), 1000);
        parameters.setPreviewSize(s.width, s.height);
        camera.setParameters(parameters);

        s = CameraUtil.getInstance().getPropSizeForHeight(parameters.getSupportedPictureSizes(), 1000);
        parameters.setPictureSize(s.width, s.height);
        camera.setParameters(parameters);
    }

    @OnClick({R.id.img_camera, R.id.img_camera_switch, R.id.tv_cancel_or_rephoto, R.id.tv_use_photo_hint})
    public void OnClicked(View view) {
        switch (view.getId()) {
            //拍照
            case R.id.img_camera:
                takePhoto();
                break;
            //切换相机
            case R.id.img_camera_switch:
                switchCamera();
                break;
            //取消 重拍
            case R.id.tv_cancel_or_rephoto:
                // Retake: returns the button to 取消, replaces the RESULT_OK from the last shot with
                // RESULT_CANCELED, and restarts the stopped preview, or opens a camera if none is
                // held.
                if ("重拍".equals(tvCancelOrRephoto.getText().toString())) {
                    tvCancelOrRephoto.setText("取消");
                    setResult(RESULT_CANCELED);
                    if (mCamera != null)
                        mCamera.startPreview();
                    else
                        switchCamera();
                    tvUsePhotoHint.setVisibility(View.GONE);
                    break;
                }
                // When no retake is pending, this button only closes the screen.
                finish();
                break;
            //使用图片
            case R.id.tv_use_photo_hint:
                // Finishes with the result set by the last successful shot.
                finish();
                break;
        }

    }

    private void takePhoto() {
        // After a shot the preview is stopped until 重拍 restarts it, and takePicture needs it.
        if ("重拍".equals(tvCancelOrRephoto.getText().toString())) return;
        // 获取系统时间 根据时间为相片命名
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The preview stays stopped until 重拍 restarts it, the previous photo file is
                // removed, and the shutter is disabled while the new image is saved.
                camera.stopPreview();
                try {
                    File file = new File(imgPath);
                    file.delete();
                } catch (Exception e) {

                }
                imgCamera.setEnabled(false);
                try {
                    tvCancelOrRephoto.setVisibility(View.VISIBLE);
                    tvCancelOrRephoto.setText("重拍");
                    tvUsePhotoHint.setText("选择图片");
                    tvUsePhotoHint.setVisibility(View.VISIBLE);
                    imgCameraSwitch.setVisibility(View.GONE);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    bitmap = setTakePicktrueOrientation(mCameraId, bitmap);
                    // Writes the photo twice: first at quality 100 as <millis>.jpeg in
                    // getFilesDir, then compressed by BitmapUtils into that path with another
                    // ".jpeg" appended. For example, ".../123.jpeg" gives ".../123.jpeg.jpeg", and
                    // imgPath points at the second file.
                    File files = new File(getFilesDir().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpeg");
                    if (!files.getParentFile().exists()) {
                        files.getParentFile().mkdirs();
                    }

                    if (files.exists()) {
                        files.delete();
                    }

                    BitmapUtils.saveJPGE_After(bitmap, files.getAbsolutePath(), 100);

                    BitmapUtils.compressBitmapToFile(files.getAbsolutePath(), imgPath = files.getAbsolutePath() + ".jpeg");


                    setResult(RESULT_OK, new Intent() {{
                        putExtra("path", imgPath);
                    }});


                } catch (Exception e) {

                }
                // Any exception while saving is dropped without a message, and the shutter is
                // enabled again either way.
                imgCamera.setEnabled(true);
            }
        });

    }

    /**
     * Turns the decoded JPEG upright using the sensor orientation that Camera.getCameraInfo
     * reports for the camera that took it.
     */
    public Bitmap setTakePicktrueOrientation(int id, Bitmap bitmap) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // 获取摄像头信息
        Camera.getCameraInfo(id, info);
        return rotaingImageView(id, info.orientation, bitmap);
    }

    /**
     * 旋转图像
     *
     * @param angle
     * @param bitmap
     * @return Bitmap
     */
    public Bitmap rotaingImageView(int id, int angle, Bitmap bitmap) {
        // Rotates by the sensor angle; for example, 90 turns a 4000x3000 frame into 3000x4000. For
        // camera id 1 it then mirrors horizontally, and createBitmap with filtering returns the
        // transformed bitmap.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        if (id == 1)
            matrix.postScale(-1, 1);    // 镜像水平翻转
        // 创建新的图片並返回
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 释放相机 释放Camera资源
     */
    private void releaseCamera() {
        // Clears the preview callback and stops the preview before release, then sets mCamera to
        // null so onResume and the retake button know to open a camera again.
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();//进入后台后及时释放相机
    }
}
