package com.IxriNo.WeBusiness.MVP_View.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Test side of the photo picker: pictures to pick, and the answer of the picker a screen started.
 */
public class PhotoPicker {
    /**
     * Grants the permission on Robolectric's shadow application, so any later permission check in
     * the same test sees it granted.
     */
    public static void allowStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * A w x h JPEG of one colour in the app's cache folder.
     */
    public static File photo(String name, int color, int w, int h) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A file of the same name in the cache folder is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /**
     * The picker the screen opened last answers with this picture.
     */
    public static void pick(Activity screen, File picture) {
        // Takes the request off the shadow's list, so each pick answers a different request. With
        // none started this is null and the next line throws.
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        // putStringArrayListExtra needs an ArrayList, so the one-element list is copied into one.
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(picture.getPath()))));
    }
}
