package com.IxriNo.WeBusiness.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {
    /**
     * The picture at path, or null when it cannot be decoded.
     */
    public static Bitmap openImage(String path) {
        // A null path returns null without calling decodeFile.
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
