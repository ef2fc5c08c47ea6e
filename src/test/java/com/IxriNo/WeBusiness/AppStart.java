/*
 * Resolves the launcher activity, then builds each activity in turn through Robolectric's
 * lifecycle, drains the main looper, and follows the intent it started only if that activity is
 * finishing. The last screen's decor view is measured, laid out at the display size and drawn onto
 * a white bitmap.
 */
package com.IxriNo.WeBusiness;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.IxriNo.server.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app as Android would, from the manifest's launcher through
 * every screen it opens, with the server replacement running, and writes a PNG of the screen it ends on to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
public class AppStart {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app's own launcher activity.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("the manifest names no launcher", launcher);
        // An explicit component lets the loop read the class name from getComponent().
        intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);

        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() runs create, start, postCreate, resume and visible, so the screen is fully
            // shown.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            // Runs the main-thread tasks already queued, so a screen that finishes from one of
            // them is seen as finishing.
            ShadowLooper.idleMainLooper();
            activity = controller.get();
            System.out.println("started " + cls.getName());
            // A screen that stays open ends the loop; a finishing one passes on the intent it
            // started, and having started none ends the loop too.
            intent = activity.isFinishing() ? shadowOf(activity).getNextStartedActivity() : null;
        }

        View decor = activity.getWindow().getDecorView();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // At w360dp xxhdpi the display is 1080 pixels wide, so the decor is measured to exactly
        // that width and the display's height.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Painted first so transparent areas come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        // Relative to the test run's working directory; the target directory must exist or the
        // stream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + png.getAbsolutePath());
    }
}
