package com.raldatix.localplacessearch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;

/**
 * Waits for answers that arrive on OkHttp's thread, and starts the Places server that
 * places.host (set by the build) points the app at.
 */
public final class TestSupport {

    public static MockWebServer startPlacesServer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(URI.create(System.getProperty("places.host")).getPort());
        return server;
    }

    /**
     * Runs the main looper until the given activity is started, for at most five seconds.
     */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(20);
        }
        fail(activity.getSimpleName() + " was not started");
        return null;
    }
}
