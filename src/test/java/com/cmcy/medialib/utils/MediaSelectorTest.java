package com.cmcy.medialib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaSelectorTest {
    @Test
    public void thePictureChosenInTheSystemPickerReachesTheListenerAsAFile() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> paths = new ArrayList<>();
        MediaSelector.ImageBuilder builder = MediaSelector.get(host);
        builder.showCamera(true);
        builder.setSelectMode(0);
        builder.setMediaType(1);
        builder.setListener(paths::addAll);
        builder.jump();

        Intent start = shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MediaSelector.PickerActivity.class, start).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Uri chosen = Uri.parse("content://media/external/images/media/7");
        byte[] picture = {1, 2, 3, 4};
        shadowOf(picker.getContentResolver()).registerInputStream(chosen, new ByteArrayInputStream(picture));
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(chosen));

        assertEquals(1, paths.size());
        assertArrayEquals(picture, Files.readAllBytes(Paths.get(paths.get(0))));
        assertTrue(picker.isFinishing());
    }
}
