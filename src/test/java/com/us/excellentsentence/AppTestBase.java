package com.us.excellentsentence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.us.excellentsentence.util.AllConfig;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import server.SentenceServer;

/**
 * Starts the server stand-in on a free port and points the app at it; waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static SentenceServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = SentenceServer.start(0);
        }
        AllConfig.serverUrl = "http://127.0.0.1:" + server.port() + "/";
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The controller of the activity opened last. */
    static ActivityController<? extends Activity> controller;

    static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        ActivityController<T> opened = Robolectric.buildActivity(clazz, intent).setup();
        controller = opened;
        return opened.get();
    }

    /** Opens the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> clazz) {
        return open(clazz, shadowOf(from).getNextStartedActivity());
    }
}
