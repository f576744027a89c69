/*
 * Drives the app end to end. The splash activity is pumped until it starts another activity, and
 * that intent is used to build the main activity. That activity is then pumped until today's text
 * and the hot list have filled. Both waits run runLooper in loops capped at 400 rounds.
 */
package com.us.excellentsentence;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.us.excellentsentence.entity.Sentence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host's part only: creates the manifest's launcher activity against the server at AllConfig's
 * address, runs the main looper until the home screen shows, and prints what it shows. Not a test:
 * run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * Each round advances the main looper clock 50 ms so delayed posts run, then sleeps 50 ms of
     * real time so HTTP threads can deliver their responses.
     */
    static void runLooper() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
    }

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Intent next = null;
        // Stops at the first activity the splash screen starts, or after 400 rounds, which is at
        // least 20 seconds of real sleep.
        for (int i = 0; i < 400 && next == null; i++) {
            runLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash screen did not move on: is the server running?");
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ListView hot = main.findViewById(R.id.lv_hot);
        TextView english = main.findViewById(R.id.tv_english), chinese = main.findViewById(R.id.tv_chinese);
        // Keeps pumping until the English text is non-empty and the list reports more than 2
        // positions, or 400 rounds pass.
        for (int i = 0; i < 400 && (english.length() == 0 || hot.getCount() <= 2); i++) {
            runLooper();
        }
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        System.out.println("Today: " + english.getText() + " / " + chinese.getText());
        for (int i = 0; i < hot.getCount(); i++) {
            // Positions whose item is not a Sentence are skipped.
            if (hot.getItemAtPosition(i) instanceof Sentence) {
                Sentence row = (Sentence) hot.getItemAtPosition(i);
                System.out.println("Hot: " + row.getEnglish() + " / " + row.getChinese() + "  ♥" + row.getLikeCnt());
            }
        }
    }
}
