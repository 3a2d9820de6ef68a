package com.pribeno.myscmmobile.stub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: runs the stub portal and launches the manifest's launcher activity under
 * Robolectric, which plays the device here, then prints the screen the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StubPortal portal = new StubPortal();
        portal.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            start(launcher);
            Activity opened = start(shadowOf(app).getNextStartedActivity());
            System.out.println("Opened " + opened.getClass().getName() + ": \"" + opened.getTitle() + "\"");
        } finally {
            portal.stop();
        }
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Started " + type.getName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
