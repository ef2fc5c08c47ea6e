package com.IxriNo.WeBusiness.Util;

import android.graphics.Bitmap;
import android.os.Environment;

import com.IxriNo.WeBusiness.Core.UtilsEveryWhere.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {
    /**
     * Cuts the picture into a grid of pieces x pieces equal parts (the remainder of a side that
     * does not divide evenly is dropped), saves them in reading order to the album folder
     * DCIM/EageTechnology/sudoku and returns them in that order.
     */
    public static List<Bitmap> split(Bitmap bitmap, int pieces) {
        // For example, 1000x900 split by 3 gives 333x300 parts, and the last pixel column is
        // dropped. A pieces value of 0 throws ArithmeticException.
        int width = bitmap.getWidth() / pieces;
        int height = bitmap.getHeight() / pieces;
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/EageTechnology/sudoku");
        dir.mkdirs();
        // One stamp per call, so the files are named stamp_1 to stamp_n in reading order.
        String stamp = String.valueOf(System.currentTimeMillis());
        List<Bitmap> parts = new ArrayList<>();
        for (int row = 0; row < pieces; row++) {
            for (int column = 0; column < pieces; column++) {
                Bitmap part = Bitmap.createBitmap(bitmap, column * width, row * height, width, height);
                parts.add(part);
                File file = new File(dir, stamp + "_" + parts.size() + ".jpg");
                // A failed save is skipped, and the part is still returned.
                try {
                    BitmapUtils.saveJPGE_After(part, file.getAbsolutePath(), 100);
                } catch (Exception ignored) {
                }
            }
        }
        return parts;
    }
}
