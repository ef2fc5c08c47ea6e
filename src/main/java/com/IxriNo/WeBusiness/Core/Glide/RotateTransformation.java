/*
 * A Glide transformation that rotates the bitmap by a fixed number of degrees and ignores the
 * requested output size. degrees alone feeds the disk cache key, equals and hashCode, so instances
 * with equal degrees share cache entries.
 */
package com.IxriNo.WeBusiness.Core.Glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns the picture clockwise by the given degrees.
 */
public class RotateTransformation extends BitmapTransformation {
    private final int degrees;

    public RotateTransformation(Context context, int degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are unused, so the result keeps the rotated source's own size.
        // With 0 degrees rotateImage hands back the input unchanged.
        return TransformationUtils.rotateImage(toTransform, degrees);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((getClass().getName() + degrees).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RotateTransformation && ((RotateTransformation) o).degrees == degrees;
    }

    @Override
    public int hashCode() {
        return getClass().getName().hashCode() * 31 + degrees;
    }
}
