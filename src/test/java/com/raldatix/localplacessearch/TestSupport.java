package com.raldatix.localplacessearch;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.okhttp.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.concurrent.atomic.AtomicReference;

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

    public interface Condition {
        boolean met();
    }

    /**
     * Runs the main looper until the condition is met, for at most five seconds.
     */
    public static void await(String what, Condition condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.met()) {
                return;
            }
            Thread.sleep(20);
        }
        fail(what);
    }

    /**
     * Runs the main looper until the given activity is started.
     */
    public static Intent awaitStarted(final Class<?> activity) throws InterruptedException {
        final AtomicReference<Intent> started = new AtomicReference<>();
        await(activity.getSimpleName() + " was not started", new Condition() {
            @Override
            public boolean met() {
                Intent next;
                while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && activity.getName().equals(next.getComponent().getClassName())) {
                        started.set(next);
                    }
                }
                return started.get() != null;
            }
        });
        return started.get();
    }

    /**
     * The first view below root that shows exactly this text, or null.
     */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
