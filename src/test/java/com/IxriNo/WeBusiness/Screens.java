package com.IxriNo.WeBusiness;

import android.app.Activity;
import android.content.Intent;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens and closes them after the test, as Android closes what it started: the WeChat and
 * AliPay homes keep one tab fragment a class, which a screen left open would go on holding.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> started = new ArrayList<>();

    public <T extends Activity> ActivityController<T> controller(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still closed
        // in after.
        started.add(controller);
        return controller.setup();
    }

    public <T extends Activity> T start(Class<T> screen, Intent intent) {
        return controller(screen, intent).get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            // Screens the test already destroyed are skipped; the rest are taken down in Android's
            // order, pause, then stop, then destroy.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }
}
