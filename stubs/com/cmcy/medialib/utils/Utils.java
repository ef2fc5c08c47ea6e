// Stand-in for medialib's Utils (com.cmcy.medialib.utils), which no registry serves.
package com.cmcy.medialib.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class Utils {
    /**
     * The first frame of the video at path, or null when it cannot be read.
     */
    public static Bitmap getVideoUrlBitmap(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
