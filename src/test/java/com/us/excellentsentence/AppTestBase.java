/*
 * Base for the screen tests. Before each test it makes sure one SentenceServer is running and
 * points AllConfig.serverUrl at it. Helpers open activities and remember the last controller.
 * waitFor polls a condition while pumping the main looper, so HTTP callbacks get delivered.
 * login() must run before screens that need a stored user_id.
 */
package com.us.excellentsentence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavan.support.db.config.ConfigUtil;
import com.us.excellentsentence.util.AllConfig;
import com.us.excellentsentence.widget.MListView;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import server.SentenceServer;

/**
 * Starts the server stand-in on a free port and points the app at it; waits on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Started at most once, on port 0 so the system picks a free port; later tests reuse the same
     * server.
     */
    static SentenceServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = SentenceServer.start(0);
        }
        // Reset before every test, which undoes any test that changed serverUrl, such as one
        // appending "refused/".
        AllConfig.serverUrl = "http://127.0.0.1:" + server.port() + "/";
    }

    /**
     * Checks the condition first, then idles the looper and sleeps 5 ms between checks. It fails
     * with an AssertionError once 10 seconds pass without the condition becoming true.
     */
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

    /**
     * setup() drives the activity through create, start and resume. The controller is kept so
     * tests can later pause and resume that activity.
     */
    static <T extends Activity> T open(Class<T> clazz, Intent intent) {
        ActivityController<T> opened = Robolectric.buildActivity(clazz, intent).setup();
        controller = opened;
        return opened.get();
    }

    /**
     * Returns the text of the latest toast, expecting its view to be a TextView.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    /**
     * Consumes the next started intent, so two calls check two successive starts.
     */
    static String startedClass(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Returns only after the splash screen's login has written user_id to config.
     */
    static SplashActivity login() {
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor(() -> ConfigUtil.exist("user_id"));
        return splash;
    }

    /** Opens the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> clazz) {
        // Builds the new activity from the next started intent, consuming it.
        return open(clazz, shadowOf(from).getNextStartedActivity());
    }

    /**
     * Pages a screen's list of 11 rows as a user would: scrolls short of the end, to the end, to the
     * end again on the last page, then pulls to refresh.
     */
    static void pageThroughElevenRows(MListView view, IntSupplier rows) throws InterruptedException {
        // The scroll listener and footer are read from the private fields "mOnScrollListener" and
        // "footer", so these names must match the list classes.
        ListView list = view.findViewById(R.id.v_listview);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        View footer = ReflectionHelpers.getField(view, "footer");
        // A first page holds 10 rows, so 11 rows fill one page plus one on the next.
        waitFor(() -> rows.getAsInt() == 10);
        // Rows 0 to 4 of 12 leave the end out of view, so going idle must not show the footer.
        scroll.onScroll(list, 0, 5, 12);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, footer.getVisibility());
        // First row 7 plus 5 visible reaches the total of 12, so going idle shows the footer and
        // the next page loads.
        scroll.onScroll(list, 7, 5, 12);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, footer.getVisibility());
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(() -> rows.getAsInt() == 11);
        assertEquals(View.GONE, footer.getVisibility());
        // On the last page, reaching the end again must not show the footer or request more. After
        // 200 ms the count must still be 11.
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.GONE, footer.getVisibility());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(11, rows.getAsInt());
        SwipeRefreshLayout swipe = view.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        waitFor(() -> rows.getAsInt() == 10);
    }
}
