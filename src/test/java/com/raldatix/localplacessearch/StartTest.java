/*
 * Runs the app's start path. Location permissions are granted, a network fix is set as the last
 * known location, and SplashActivity is built from the launcher intent. Splash setup must copy
 * that fix into preferences. After half a second of main-looper time it must start MainActivity
 * and finish, and MainActivity is then built from the very intent splash started. screenshot()
 * draws each screen's window into a bitmap, which native graphics mode renders as real pixels, and
 * writes it out as a PNG.
 */
package com.raldatix.localplacessearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.raldatix.localplacessearch.Activity.MainActivity;
import com.raldatix.localplacessearch.Activity.SplashActivity;
import com.raldatix.localplacessearch.Utils.MapApplication;
import com.raldatix.localplacessearch.Utils.PrefrencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Job 1, and the README's start command: the app started from its launcher, with location
 * permission granted, ends on MainActivity; both screens are written as PNGs under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {

    @Test
    public void launcherOpensSplashThenMainWithTheDeviceLocationSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A non-null tracker shows that the application object was created and set up its
        // analytics tracker before any activity runs.
        assertNotNull(MapApplication.tracker());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.8566);
        fix.setLongitude(2.3522);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start and resume, so the location must already be saved when it
        // returns, before any delayed work runs.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        screenshot(splash.get(), "splash.png");
        assertEquals(48.8566, PrefrencesUtils.getDouble("latitude", 0), 1e-9);
        assertEquals(2.3522, PrefrencesUtils.getDouble("longitude", 0), 1e-9);

        // Advancing the clock 500 ms runs the splash screen's delayed step; a longer delay would
        // leave no started activity here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        screenshot(main, "main.png");
    }

    /**
     * The decor view's size follows the configured 360dp by 640dp screen at xhdpi. Files go under
     * target/screens relative to the working directory, and PNG ignores the quality value 100.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
