package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorsavan.support.db.config.ConfigUtil;
import com.us.excellentsentence.util.AllConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void logsInThenOpensHomeAfterDelay() {
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor(() -> ConfigUtil.exist("user_name"));
        assertTrue(ConfigUtil.getIntConfigValue("user_id") > 0);
        assertEquals("用户" + ConfigUtil.getConfigValue("user_id"), ConfigUtil.getConfigValue("user_name"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), startedClass(splash));
    }

    @Test
    public void refusedLoginStays() {
        AllConfig.serverUrl += "nowhere/";
        SplashActivity splash = open(SplashActivity.class, null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(ConfigUtil.exist("user_id"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
