package com.IxriNo.WeBusiness.Core.UtilsEveryWhere;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
    /** Longest side a compressed picture keeps, in pixels. */
    private static final int MAX_SIDE = 1920;

    /**
     * Writes the bitmap to path as a JPEG of the given quality (0-100).
     */
    public static void saveJPGE_After(Bitmap bitmap, String path, int quality) throws IOException {
        // The stream is closed even when compress throws.
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }

    /**
     * Writes a smaller JPEG of the picture at srcPath to dstPath: halved until its longest side is
     * at most MAX_SIDE, at quality 80.
     */
    public static void compressBitmapToFile(String srcPath, String dstPath) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, without decoding any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Powers of two are used because the decoder rounds inSampleSize down to one. A 4000x3000
        // picture gets 4 and decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + srcPath);
        }
        saveJPGE_After(bitmap, dstPath, 80);
    }

    /**
     * Draws the view on white into a JPEG under DCIM/EageTechnology and returns its path.
     */
    public static String saveViewToAlbum(View view) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG has no alpha, so the white fill keeps transparent parts of the view from turning
        // black.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/EageTechnology");
        dir.mkdirs();
        String path = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
        saveJPGE_After(bitmap, path, 95);
        return path;
    }
}
