/*
 * Calls the Glide transformation directly on solid red bitmaps with a BitmapPoolAdapter as the
 * pool and reads pixels back, which the native graphics mode makes real.
 */
package com.IxriNo.WeBusiness.Core.Glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropCornerTransformationTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Opaque red everywhere, so any pixel with alpha 0 afterwards was cut away by the
     * transformation.
     */
    private static Bitmap red(int w, int h) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        return bitmap;
    }

    @Test
    public void avatarIsASquareCircleAndARadiusRoundsOnlyTheCorners() {
        // Radius -1 gives a circle: an 80x40 source asked for 60x40 becomes 40x40, the smaller
        // side.
        Bitmap circle = new CropCornerTransformation(context, -1, 0).transform(new BitmapPoolAdapter(), red(80, 40), 60, 40);
        assertEquals(40, circle.getWidth());
        assertEquals(40, circle.getHeight());
        // (2,2) and (37,37) lie outside the radius-20 circle around (20,20), while (20,1) lies
        // just inside near the top.
        assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
        assertEquals(0, Color.alpha(circle.getPixel(37, 37)));
        assertEquals(Color.RED, circle.getPixel(20, 20));
        assertEquals(Color.RED, circle.getPixel(20, 1));

        // A radius of 10 keeps the requested 60 width and clears only corner pixels; the edge
        // midpoints stay red.
        Bitmap rounded = new CropCornerTransformation(context, 10).transform(new BitmapPoolAdapter(), red(80, 40), 60, 40);
        assertEquals(60, rounded.getWidth());
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        assertEquals(0, Color.alpha(rounded.getPixel(59, 39)));
        assertEquals(Color.RED, rounded.getPixel(30, 0));
        assertEquals(Color.RED, rounded.getPixel(0, 20));
    }
}
