/*
 * Shared helpers for the Robolectric tests in this package and for AdPathsTest. startServer
 * prepares a clean Glide and starts the stub service, and startMain walks the launcher flow to a
 * loaded MainActivity. waitFor is the polling loop that most waits in these tests go through. Call
 * startServer before startMain, since the app fetches its home lists from the service when it
 * starts.
 */
package com.pelnotra.videomusic.freemusic.screens.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.pelnotra.videomusic.freemusic.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import java.net.URI;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubserver.StubServer;

/** Test host: the stub web service on the app's service_url, and the app started as its launcher starts it. */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the stub service on the port of the app's service_url setting. Glide 3 keeps one instance per
     * process, made on an earlier test's Application: it is started afresh, as in a new process.
     */
    public static StubServer startServer() throws Exception {
        // Glide's private static tearDown drops the process-wide instance, so the next use builds
        // one on the current test's Application.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // RequestManagerRetriever keeps its own application-level request manager tied to the old
        // Glide; nulling it makes the retriever build a new one.
        Field appManager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        appManager.setAccessible(true);
        appManager.set(RequestManagerRetriever.get(), null);
        // Only the port of service_url is used; URI.getPort returns -1 when the setting names
        // none.
        String url = RuntimeEnvironment.getApplication().getString(R.string.service_url);
        return StubServer.start(URI.create(url).getPort());
    }

    /** Starts SplashActivity with overlay permission granted and follows it to MainActivity, with the home lists loaded. */
    public static MainActivity startMain() {
        ShadowSettings.setCanDrawOverlays(true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // All six lists must be non-empty; if the service leaves any of them empty, waitFor fails
        // the test after 10 s.
        waitFor(() -> main.topHitList.size() > 0 && main.trackHotList.size() > 0 && main.globalCharts.size() > 0
                && main.topSingerList.size() > 0 && main.hotPlayList.size() > 0 && main.singerList.size() > 0);
        return main;
    }

    /** Runs the main looper in 20 ms steps (letting the network threads work) until the condition holds, at most 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time. Each round idles 20 ms of looper time
        // and sleeps 20 ms of real time, so at most about 500 rounds fit in the 10 s.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is checked before the deadline, so one that holds on the last round
            // still passes. waitFor(() -> true) therefore just runs one 20 ms step of the main
            // looper.
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                // Gives network threads real time, since idling the looper only advances its
                // clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than leaving the loop early.
                throw new AssertionError(e);
            }
        }
    }
}
