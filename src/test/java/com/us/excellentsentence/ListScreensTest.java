/*
 * Tests the tag screen and the "my likes" screen. Each logs in, opens the screen from the splash
 * activity and checks its list. Both lists wrap their SentenceAdapter in a HeaderViewListAdapter.
 * A row's list position equals its adapter index, so opening a row's detail can be checked with
 * one index.
 */
package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.us.excellentsentence.adapter.SentenceAdapter;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.RefreshLikeStatus;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.entity.Tag;
import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.util.EventUtil;
import com.us.excellentsentence.util.HttpHelp;

import org.junit.Test;

public class ListScreensTest extends AppTestBase {

    /**
     * The list's adapter is the wrapping HeaderViewListAdapter, so the SentenceAdapter is taken
     * from inside it.
     */
    static SentenceAdapter adapterOf(android.app.Activity screen) {
        ListView list = screen.findViewById(R.id.v_listview);
        return (SentenceAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Clicks list position row and expects the started detail intent to carry that same adapter
     * row's sentence.
     */
    static void assertOpensDetailOfRow(android.app.Activity screen, SentenceAdapter adapter, int row) {
        shadowOf((ListView) screen.findViewById(R.id.v_listview)).performItemClick(row);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(adapter.getItem(row).getId(), ((Sentence) intent.getSerializableExtra("sentence")).getId());
    }

    @Test
    public void tagListShowsThatTagsSentencesPageByPage() throws InterruptedException {
        SplashActivity splash = login();
        // Tag 4 titled 人生 is the tag whose sentences the server pages.
        Tag tag = new Tag();
        tag.setId(4);
        tag.setTitle("人生");
        TagSentenceActivity.start(splash, tag);
        TagSentenceActivity screen = next(splash, TagSentenceActivity.class);
        assertEquals("人生", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        SentenceAdapter adapter = adapterOf(screen);
        pageThroughElevenRows(screen.findViewById(R.id.lv_list), adapter::getCount);
        assertEquals("Time is money.", adapter.getItem(0).getEnglish());
        assertOpensDetailOfRow(screen, adapter, 2);
    }

    @Test
    public void myLikesListsThisUsersLikesAndFollowsChanges() {
        SplashActivity splash = login();
        boolean[] liked = {false};
        // Likes sentence 5 for the stored user id and waits until the server's result is true
        // before opening the screen.
        HttpHelp.getInstance().like(5, ConfigUtil.getIntConfigValue("user_id"), new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                liked[0] = result.isResult();
            }
        });
        waitFor(() -> liked[0]);
        splash.startActivity(MyFavActivity.class);
        MyFavActivity screen = next(splash, MyFavActivity.class);
        SentenceAdapter adapter = adapterOf(screen);
        waitFor(() -> adapter.getCount() == 1);
        Sentence row = adapter.getItem(0);
        assertEquals(5, row.getId());
        assertTrue(row.isLike());
        assertOpensDetailOfRow(screen, adapter, 0);
        int count = row.getLikeCnt();
        // Sending the event must at once mark the row not liked and lower its count by 1, with no
        // waiting.
        EventUtil.sendEvent(new RefreshLikeStatus(false));
        assertFalse(row.isLike());
        assertEquals(count - 1, row.getLikeCnt());
    }
}
