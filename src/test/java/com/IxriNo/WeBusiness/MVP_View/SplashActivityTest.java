/*
 * Checks that starting the splash screen launches the main screen and finishes the splash, and
 * that a main screen built from that very intent shows its tab bar.
 */
package com.IxriNo.WeBusiness.MVP_View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.IxriNo.Crooked.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void splashOpensTheMainScreenWithItsTabBar() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentsActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true once the splash has called finish, even though nothing here has
        // destroyed it.
        assertTrue(splash.isFinishing());

        FragmentsActivity main = Robolectric.buildActivity(FragmentsActivity.class, next).setup().get();
        // isShown also needs every ancestor of the tab bar to be visible.
        assertTrue(main.findViewById(R.id.tab_main).isShown());
    }
}
