/*
 * Tests the detail screen against the server: header, tags, ad banner, images, paged comments,
 * liking, copy, share, audio and the comment dialog. Most tests log in and start DetailActivity
 * from the splash screen with a Sentence that holds only id, text and URLs. They then open the
 * intent that start() produced.
 */
package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.lorsavan.support.db.config.ConfigUtil;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Page;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.entity.Tag;
import com.us.excellentsentence.util.AllConfig;
import com.us.excellentsentence.util.HttpHelp;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

public class DetailActivityTest extends AppTestBase {

    /**
     * Image and audio URLs point under serverUrl by id. The wait on a non-null editor, which the
     * built sentence lacks, means the screen has filled in the sentence from the server.
     */
    static DetailActivity openDetail(int id) {
        SplashActivity splash = login();
        Sentence sentence = new Sentence();
        sentence.setId(id);
        sentence.setEnglish("english " + id);
        sentence.setChinese("中文 " + id);
        sentence.setImageUrl(AllConfig.serverUrl + "files/image/" + id + ".png");
        sentence.setUrl(AllConfig.serverUrl + "files/audio/" + id + ".wav");
        DetailActivity.start(splash, sentence);
        DetailActivity detail = next(splash, DetailActivity.class);
        waitFor(() -> detail.sentence != null && detail.sentence.getEditor() != null);
        return detail;
    }

    @Test
    public void headerTagsBannerAndBlurredBackground() {
        // Sentence 6 is expected with 0 likes, not liked, and tags 爱情 and 人生.
        DetailActivity detail = openDetail(6);
        assertEquals("english 6", detail.tvEnglish.getText().toString());
        assertEquals("0", detail.tvLikeCnt.getText().toString());
        assertEquals(R.drawable.ic_favorite_border_white_36dp, shadowOf(detail.btnLike.getDrawable()).getCreatedFromResId());
        assertEquals("爱情", detail.tag1.getText().toString());
        assertEquals("人生", detail.tag3.getText().toString());
        assertEquals(View.VISIBLE, detail.tag3.getVisibility());
        ListView list = detail.findViewById(R.id.v_listview);
        // The first of the two headers holds the AdView banner.
        assertEquals(2, list.getHeaderViewsCount());
        assertTrue(((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0) instanceof AdView);
        waitFor(() -> detail.ivImage.getDrawable() != null);
        // The blurred background is checked only after the image arrives and 100 ms more of looper
        // time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> detail.ivBg.getDrawable() != null);

        detail.tag3.performClick();
        Intent tag = shadowOf(detail).getNextStartedActivity();
        // Tapping the third tag starts the tag screen with the Tag whose id is 4.
        assertEquals(4, ((Tag) tag.getSerializableExtra("tag")).getId());
    }

    @Test
    public void commentsPageByPage() throws InterruptedException {
        login();
        // An array holds the counter so the anonymous handlers can change it.
        int[] posted = {0};
        // 11 comments on sentence 12 give one full page of 10 plus one, matching what
        // pageThroughElevenRows expects.
        for (int i = 0; i < 11; i++) {
            HttpHelp.getInstance().postComment(12, "c" + i, new HttpResultHandler() {
                @Override
                public void onSuccess(Result result) {
                    posted[0]++;
                }
            });
        }
        waitFor(() -> posted[0] == 11);
        DetailActivity detail = openDetail(12);
        pageThroughElevenRows(detail.listView, detail.adapter::getCount);
    }

    @Test
    public void likeAndUnlikeReachTheOpeningList() {
        MainActivity main = MainActivityTest.openHome();
        // List position 1 is adapter item 0, because position 0 is a header.
        shadowOf((ListView) main.findViewById(R.id.lv_hot)).performItemClick(1);
        Sentence row = main.adapter.getItem(0);
        int count = row.getLikeCnt();
        DetailActivity detail = next(main, DetailActivity.class);
        waitFor(() -> detail.sentence != null && detail.sentence.getEditor() != null);
        // Liking must change the detail screen and also the home list's row object: count plus 1
        // and liked. Unliking restores both.
        detail.btnLike.performClick();
        waitFor(() -> detail.sentence.isLike());
        assertEquals(R.drawable.ic_favorite_white_36dp, shadowOf(detail.btnLike.getDrawable()).getCreatedFromResId());
        assertEquals("" + (count + 1), detail.tvLikeCnt.getText().toString());
        assertTrue(row.isLike());
        assertEquals(count + 1, row.getLikeCnt());
        detail.btnLike.performClick();
        waitFor(() -> !detail.sentence.isLike());
        assertEquals("" + count, detail.tvLikeCnt.getText().toString());
        assertFalse(row.isLike());
        assertEquals(count, row.getLikeCnt());

        ((View) main.tvEnglish.getParent()).performClick();
        // Liking today's sentence from its own detail screen raises today's count but must leave
        // the hot row's count as it was.
        int today = main.sentence.getLikeCnt();
        DetailActivity header = next(main, DetailActivity.class);
        waitFor(() -> header.sentence != null && header.sentence.getEditor() != null);
        header.btnLike.performClick();
        waitFor(() -> main.sentence.isLike());
        assertEquals(today + 1, main.sentence.getLikeCnt());
        assertEquals(count, row.getLikeCnt());
    }

    @Test
    public void copyShareAndAudio() {
        DetailActivity detail = openDetail(3);
        detail.tvEnglish.performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the prefix, the English, a newline, then the Chinese of sentence 3 as
        // the server returns it.
        String text = "英文美句：A friend in need is a friend indeed.\n患难见真情。";
        assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("句子已复制！", toast());

        detail.btnShare.performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        DataSource audio = DataSource.toDataSource(detail.sentence.getUrl());
        // With an IOException registered for the audio URL, a play tap must leave the loading view
        // hidden.
        ShadowMediaPlayer.addException(audio, new IOException("unreadable"));
        detail.findViewById(R.id.btn_play).performClick();
        assertEquals(View.GONE, detail.vLoading.getVisibility());
        // Clearing the static state removes the exception, and the new entry gives the same URL a
        // 1000 ms track.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(audio, new ShadowMediaPlayer.MediaInfo(1000, 0));
        detail.findViewById(R.id.btn_play).performClick();
        // Right after the tap the player is still preparing, so it is not playing and loading
        // shows. Loading is gone once 1100 ms of looper time covers the track.
        assertFalse(detail.player.isPlaying());
        assertEquals(View.VISIBLE, detail.vLoading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.GONE, detail.vLoading.getVisibility());
    }

    @Test
    public void commentDialogKeepsDraftCountsAndPosts() {
        DetailActivity detail = openDetail(11);
        // Waits until the first comment page has loaded, so the count taken next is a stable
        // baseline.
        waitFor(() -> ((Page<?>) ReflectionHelpers.getField(detail, "page")).getPage() > 1);
        int before = detail.adapter.getCount();
        detail.findViewById(R.id.tv_white_comment).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = dialog.findViewById(R.id.et_comment);
        TextView tip = dialog.findViewById(R.id.tv_comment_word_tip);
        View publish = dialog.findViewById(R.id.btn_comment_publish);
        // Publishing with empty input must keep the dialog open.
        publish.performClick();
        assertTrue(dialog.isShowing());
        // 200 characters reach the limit, shown as "200/200" in red. Three characters show "3/200"
        // and turn the button orange.
        input.setText("x".repeat(200));
        assertEquals("200/200", tip.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.text_red), tip.getCurrentTextColor());
        input.setText("好句子");
        assertEquals("3/200", tip.getText().toString());
        assertEquals(R.drawable.btn_orange_click, shadowOf(publish.getBackground()).getCreatedFromResId());
        dialog.findViewById(R.id.tv_comment_cancel).performClick();

        // After a cancel, reopening must bring back the draft. Publishing it closes the dialog,
        // puts the comment first in the list and removes the draft from config.
        detail.findViewById(R.id.tv_white_comment).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("好句子", ((EditText) dialog.findViewById(R.id.et_comment)).getText().toString());
        dialog.findViewById(R.id.btn_comment_publish).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> detail.adapter.getCount() == before + 1);
        assertEquals("好句子", detail.adapter.getItem(0).getContent());
        assertFalse(ConfigUtil.exist(DetailActivity.COMMENT_CACHE));
    }
}
