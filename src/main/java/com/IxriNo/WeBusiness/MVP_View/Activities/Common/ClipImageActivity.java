/*
 * Builds a launch bundle through Builder, then on start decodes the file at inputPath and shows
 * it, and crops it when tv_clip is tapped. If the picture cannot be decoded, the screen closes at
 * once with no result set. If the JPEG (quality 90) cannot be written, a toast appears and the
 * screen stays open. The isSudoku extra changes only the title.
 */
package com.IxriNo.WeBusiness.MVP_View.Activities.Common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.IxriNo.Crooked.R;
import com.IxriNo.WeBusiness.Core.BundleBuilder;
import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.ToastUtils;
import com.IxriNo.WeBusiness.MVP_View.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Clips the largest centred square out of the picture at "inputPath", writes it as a JPEG to
 * "outputPath" and returns RESULT_OK.
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Callers chain the setters and pass toBundle() as the launch extras; the keys match the ones
     * initView and clip read.
     */
    public static Builder prepare() {
        return new Builder();
    }

    public static class Builder {
        private final BundleBuilder bundleBuilder = new BundleBuilder();

        public Builder inputPath(String inputPath) {
            bundleBuilder.put("inputPath", inputPath);
            return this;
        }

        public Builder outputPath(String outputPath) {
            bundleBuilder.put("outputPath", outputPath);
            return this;
        }

        public Builder isSudoku(boolean isSudoku) {
            bundleBuilder.put("isSudoku", isSudoku);
            return this;
        }

        public Bundle toBundle() {
            return bundleBuilder.build();
        }
    }

    /**
     * Decoded once in initView; clip can only run after a successful decode, because the tap
     * listener is attached after the null check.
     */
    private Bitmap bitmap;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_clip_image;
    }

    @Override
    public void initView() {
        setTitle(getIntent().getBooleanExtra("isSudoku", false) ? "九宫格裁剪" : "裁剪");
        bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("inputPath"));
        if (bitmap == null) {
            ToastUtils.showCenter("图片读取失败~");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_clip)).setImageBitmap(bitmap);
        findViewById(R.id.tv_clip).setOnClickListener(view -> clip());
    }

    private void clip() {
        // Worked example: a 1200x800 picture gives side 800, so the crop starts at x =
        // (1200-800)/2 = 200 and y = 0; odd differences round down, so 801x800 starts at x = 0.
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        File output = new File(getIntent().getStringExtra("outputPath"));
        // Creates any missing folders above the output file so the FileOutputStream can open it.
        output.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(output)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ToastUtils.showCenter("图片保存失败~");
            return;
        }
        // Reached only after try-with-resources has closed the stream without an IOException, so
        // the caller sees RESULT_OK only for a written file.
        setResult(RESULT_OK);
        finish();
    }
}
