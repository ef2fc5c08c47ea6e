/*
 * Decodes every GIF frame up front with Glide's StandardGifDecoder. Each frame is scaled to a size
 * x size BitmapDrawable and stored, with its delay, as an AnimationDrawable frame. Playback does
 * not use AnimationDrawable's own animation. Instead, a main-thread Handler advances currentIndex
 * after each frame's duration and calls the listener. getCurrentFrameDrawable serves whichever
 * frame that index names.
 */
package com.IxriNo.WeBusiness.Widget.Emoji.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;

import java.io.InputStream;

/**
 * The frames of a GIF as size x size pictures. It steps through them by their delays on the main
 * thread and tells the listener after each step, so that the view showing it redraws.
 */
public class AnimatedGifDrawable extends AnimationDrawable {
    public interface UpdateListener {
        void update();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int currentIndex;

    public AnimatedGifDrawable(Resources resources, int size, InputStream gif, UpdateListener listener) {
        GifDecoder decoder = new StandardGifDecoder(new GifBitmapProvider(new BitmapPoolAdapter()));
        decoder.read(gif, 0);
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            // advance must come before getNextFrame, which renders the frame that advance moved
            // to; getNextDelay is that same frame's delay.
            decoder.advance();
            Bitmap frame = Bitmap.createScaledBitmap(decoder.getNextFrame(), size, size, true);
            BitmapDrawable drawable = new BitmapDrawable(resources, frame);
            drawable.setBounds(0, 0, size, size);
            addFrame(drawable, decoder.getNextDelay());
        }
        // A stream the decoder cannot read yields no frames, and that is reported as an exception
        // instead of an empty drawable.
        if (getNumberOfFrames() == 0) {
            throw new IllegalArgumentException("Not a GIF");
        }
        setBounds(0, 0, size, size);
        // A still image has a single frame and schedules nothing.
        if (getNumberOfFrames() > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentIndex = (currentIndex + 1) % getNumberOfFrames();
                    if (listener != null) {
                        listener.update();
                    }
                    // Delays are floored at 20 ms. With three frames the index cycles 1, 2, 0, and
                    // each step waits for the duration of the frame now shown.
                    handler.postDelayed(this, Math.max(getDuration(currentIndex), 20));
                }
            }, Math.max(getDuration(0), 20));
        }
    }

    public Drawable getCurrentFrameDrawable() {
        return getFrame(currentIndex);
    }
}
