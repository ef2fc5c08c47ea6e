// Stand-in for medialib's MediaSelector (com.cmcy.medialib.utils), which no registry serves. It
// hands on to Android's own picker (ACTION_GET_CONTENT, with the camera offered beside it) and
// gives the chosen files' paths to the listener.
package com.cmcy.medialib.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MediaSelector {
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_VIDEO = 2;

    public interface MediaSelectorListener {
        void onMediaResult(List<String> paths);
    }

    public static ImageBuilder get(Context context) {
        return new ImageBuilder(context);
    }

    public static class ImageBuilder {
        private final Context context;
        private boolean showCamera;
        private int selectMode = MODE_SINGLE;
        private int maxCount = 9;
        private int mediaType = MEDIA_IMAGE;
        private MediaSelectorListener listener;

        ImageBuilder(Context context) {
            this.context = context;
        }

        public ImageBuilder showCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public ImageBuilder setSelectMode(int selectMode) {
            this.selectMode = selectMode;
            return this;
        }

        public ImageBuilder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public ImageBuilder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public ImageBuilder setListener(MediaSelectorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Opens the picker. The listener is called once, on the main thread, if something was
         * chosen; a cancelled pick calls nothing.
         */
        public void jump() {
            PickerActivity.pending = this;
            Intent intent = new Intent(context, PickerActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        Intent pickIntent() {
            boolean video = mediaType == MEDIA_VIDEO;
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(video ? "video/*" : "image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectMode == MODE_MULTI && maxCount > 1);
            if (!showCamera) {
                return pick;
            }
            Intent camera = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
            return Intent.createChooser(pick, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
    }

    /**
     * Asks the system picker for the builder's media and turns its answer into file paths.
     */
    public static class PickerActivity extends Activity {
        static ImageBuilder pending;
        private ImageBuilder builder;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            builder = pending;
            pending = null;
            if (builder == null) {
                finish();
            } else if (savedInstanceState == null) {
                startActivityForResult(builder.pickIntent(), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            List<String> paths = new ArrayList<>();
            if (resultCode == RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && paths.size() < builder.maxCount; i++) {
                        addPath(paths, clip.getItemAt(i).getUri());
                    }
                } else if (data.getData() != null) {
                    addPath(paths, data.getData());
                } else if (data.getParcelableExtra("data") instanceof Bitmap) {
                    // The camera without an output file answers with a small bitmap.
                    File file = newCacheFile(".jpg");
                    try (OutputStream out = new FileOutputStream(file)) {
                        ((Bitmap) data.getParcelableExtra("data")).compress(Bitmap.CompressFormat.JPEG, 100, out);
                        paths.add(file.getAbsolutePath());
                    } catch (Exception ignored) {
                    }
                }
            }
            if (!paths.isEmpty() && builder.listener != null) {
                builder.listener.onMediaResult(paths);
            }
            finish();
        }

        private void addPath(List<String> paths, Uri uri) {
            if (uri == null) {
                return;
            }
            if ("file".equals(uri.getScheme())) {
                paths.add(uri.getPath());
                return;
            }
            try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null && new File(cursor.getString(0)).canRead()) {
                    paths.add(cursor.getString(0));
                    return;
                }
            } catch (Exception ignored) {
            }
            // A document without a readable file of its own is copied into the cache.
            File file = newCacheFile(builder.mediaType == MEDIA_VIDEO ? ".mp4" : ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (Exception ignored) {
            }
        }

        private File newCacheFile(String suffix) {
            File dir = new File(getCacheDir(), "media");
            dir.mkdirs();
            return new File(dir, System.nanoTime() + suffix);
        }
    }
}
