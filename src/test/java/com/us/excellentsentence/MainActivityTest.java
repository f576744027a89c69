/*
 * Tests the home screen: first-start login, today's sentence and hot list, pull to refresh, the
 * info response, audio playback, login retry, navigation and double back to exit. openHome opens
 * MainActivity with no prior login and waits until today's sentence, 16 list items and the image
 * are all present. Other tests in this class reuse it.
 */
package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.lorsavan.support.db.config.ConfigUtil;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.util.AllConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class MainActivityTest extends AppTestBase {

    /**
     * No login() first, so MainActivity must log in on its own before loading.
     */
    static MainActivity openHome() {
        MainActivity main = open(MainActivity.class, null);
        waitFor(() -> main.sentence != null && main.adapter.getCount() == 16 && main.ivImage.getDrawable() != null);
        return main;
    }

    @Test
    public void logsInFirstThenShowsTodayAndHotList() {
        MainActivity main = openHome();
        assertTrue(ConfigUtil.getIntConfigValue("user_id") > 0);
        assertEquals(main.sentence.getEnglish(), main.tvEnglish.getText().toString());
        assertEquals(main.sentence.getChinese(), main.tvChinese.getText().toString());
        // The image's layout height must equal the activity's computed height field.
        assertEquals(main.height, main.ivImage.getLayoutParams().height);
        Sentence first = main.adapter.getItem(0), second = main.adapter.getItem(1);
        // The hot list is expected with the higher like count first.
        assertTrue(first.getLikeCnt() >= second.getLikeCnt());
    }

    @Test
    public void pullToRefreshReloadsBoth() {
        MainActivity main = openHome();
        // Both are cleared first, so the wait below passes only once the refresh has reloaded
        // them.
        main.adapter.refresh(null);
        main.tvEnglish.setText("");
        // The listener is called directly, since there is no real pull gesture, and the spinner
        // must be off afterwards.
        main.mSwipeRefresh.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(main.mSwipeRefresh, "mListener");
        listener.onRefresh();
        waitFor(() -> main.adapter.getCount() == 16 && main.tvEnglish.length() > 0);
        assertFalse(main.mSwipeRefresh.isRefreshing());
    }

    @Test
    public void infoReplacesAdKeysAndShowsAnnouncement() {
        // Starting with passMarket false shows that the info response sets it. The ad keys must
        // then hold the server's values, an announcement dialog shows, and no toast appears.
        AllConfig.passMarket = false;
        openHome();
        waitFor(() -> AllConfig.passMarket);
        assertEquals("sk-stand-in", AllConfig.baiduSid);
        assertEquals("banner-1", AllConfig.bannerPlaceId);
        assertEquals("insert-1", AllConfig.shotPlaceId);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("欢迎使用"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void playShowsLoadingUntilDoneAndPauseStops() {
        MainActivity main = openHome();
        // A 1000 ms track registered at the sentence URL makes preparing take simulated time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(main.sentence.getUrl()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        View play = main.findViewById(R.id.btn_play);
        play.performClick();
        MediaPlayer first = main.player;
        // Just after the first tap the player is preparing: not playing, loading shown. After 1100
        // ms the track has ended, loading is hidden and that player is released.
        assertFalse(first.isPlaying());
        assertEquals(View.VISIBLE, main.vLoading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, main.vLoading.getVisibility());
        assertFalse(main.isPlaying);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        // A second tap starts a new player that plays. Pausing the activity then stops it.
        play.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.player.isPlaying());
        controller.pause();
        assertFalse(main.isPlaying);
        controller.resume();
        play.performClick();
        // ASSERT makes any call in a wrong state fail, so pausing while this player prepares must
        // only make valid calls. It must end released with loading hidden.
        shadowOf(main.player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(main.player).getState());
        assertEquals(View.GONE, main.vLoading.getVisibility());
    }

    @Test
    public void refusedLoginIsTriedAgainOnlyAfterAWait() throws InterruptedException {
        // The appended "refused/" sends login to a path the server refuses, so a toast appears.
        AllConfig.serverUrl += "refused/";
        open(MainActivity.class, null);
        waitFor(() -> ShadowToast.shownToastCount() >= 1);
        // 300 ms later there must still be only one toast, meaning no immediate retry. The second
        // toast appears only after 3 s of looper time.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> ShadowToast.shownToastCount() == 2);
    }

    @Test
    public void navigation() {
        MainActivity main = openHome();
        ListView list = main.findViewById(R.id.lv_hot);
        // List position 2 maps to adapter item 1, because position 0 is a header.
        shadowOf(list).performItemClick(2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(main.adapter.getItem(1).getId(), ((Sentence) detail.getSerializableExtra("sentence")).getId());
        ((View) main.tvEnglish.getParent()).performClick();
        assertEquals(main.sentence.getId(), ((Sentence) shadowOf(main).getNextStartedActivity().getSerializableExtra("sentence")).getId());
        main.findViewById(R.id.btn_setting).performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(main));

        // The first back press only shows a toast, and the second finishes the activity.
        main.onBackPressed();
        assertEquals("再点一次返回退出应用", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
