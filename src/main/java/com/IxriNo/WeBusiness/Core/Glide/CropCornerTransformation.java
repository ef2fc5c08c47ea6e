/*
 * A Glide transformation that centre-crops to the requested size and then paints the crop through
 * a bitmap shader onto a transparent pooled bitmap, as an oval or as a rounded rectangle. radius
 * and margin are the only state, both fixed at construction. id() folds them into one string that
 * drives the disk cache key, equals and hashCode, so two instances with equal values are
 * interchangeable in Glide's caches.
 */
package com.IxriNo.WeBusiness.Core.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops the picture to the target size and rounds its corners. A radius of -1 gives a circle (the
 * avatars), 0 keeps square corners. The margin leaves a transparent border of that many pixels.
 */
public class CropCornerTransformation extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public CropCornerTransformation(Context context, int radius) {
        this(context, radius, 0);
    }

    /**
     * context is not kept; only radius and margin affect the output.
     */
    public CropCornerTransformation(Context context, int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A negative radius first squares the target on its shorter side, so 200x120 becomes
        // 120x120 and the oval drawn below is a circle.
        if (radius < 0) {
            outWidth = outHeight = Math.min(outWidth, outHeight);
        }
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The margin shrinks the shape on all four sides. With margin 4 on 120x120 the shape spans
        // 4 to 116, and the border around it stays transparent.
        RectF rect = new RectF(margin, margin, outWidth - margin, outHeight - margin);
        Canvas canvas = new Canvas(result);
        if (radius < 0) {
            canvas.drawOval(rect, paint);
        } else {
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Detaches the canvas from result before result is returned.
        canvas.setBitmap(null);
        // centerCrop can return the input itself. Only a new intermediate bitmap goes back to the
        // pool; toTransform stays with Glide.
        if (cropped != toTransform) {
            pool.put(cropped);
        }
        return result;
    }

    private String id() {
        return getClass().getName() + "(" + radius + "," + margin + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(id().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CropCornerTransformation && ((CropCornerTransformation) o).id().equals(id());
    }

    @Override
    public int hashCode() {
        return id().hashCode();
    }
}
