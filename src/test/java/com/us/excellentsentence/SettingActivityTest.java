/*
 * Tests the settings screen, the feedback screen and the update flow. The update test changes
 * version and forceUpdate on the shared server and resets them in finally, so later tests see
 * version 1 and no forced update.
 */
package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.util.EncryptionUtil;
import com.us.excellentsentence.util.AllConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class SettingActivityTest extends AppTestBase {

    /**
     * passMarket is set before the settings screen is created.
     */
    static SettingActivity openSettings(boolean passMarket) {
        AllConfig.passMarket = passMarket;
        SplashActivity splash = login();
        splash.startActivity(SettingActivity.class);
        return next(splash, SettingActivity.class);
    }

    @Test
    public void showsNameAndOpensEachEntry() {
        SettingActivity settings = openSettings(false);
        assertEquals(ConfigUtil.getConfigValue("user_name"), ((TextView) settings.findViewById(R.id.tv_username)).getText().toString());
        // With passMarket false the ad entry is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.ll_ad).getVisibility());
        settings.findViewById(R.id.ll_likes).performClick();
        assertEquals(MyFavActivity.class.getName(), startedClass(settings));
        settings.findViewById(R.id.ll_feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), startedClass(settings));
        settings.findViewById(R.id.ll_score).performClick();
        Intent market = shadowOf(settings).getNextStartedActivity();
        // Rating opens the market details URI for this package.
        assertEquals("market://details?id=com.us.excellentsentence", market.getDataString());
        settings.findViewById(R.id.ll_update).performClick();
        // Against server version 1 the update check reports the app is current.
        waitFor(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adEntryWithPassMarketOpensAdPage() {
        SettingActivity settings = openSettings(true);
        View entry = settings.findViewById(R.id.ll_ad);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        BrowserActivity browser = next(settings, BrowserActivity.class);
        WebView web = (WebView) ((android.view.ViewGroup) browser.findViewById(android.R.id.content)).getChildAt(0);
        // The browser's first content child is the WebView, and it must have loaded serverUrl plus
        // "ad".
        assertEquals(AllConfig.serverUrl + "ad", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void nicknameDialogChecksLengthAndRenames() {
        SettingActivity settings = openSettings(false);
        settings.findViewById(R.id.ll_set_username).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_username);
        View ok = dialog.findViewById(R.id.btn_ok);
        // Empty input asks for a name. "a" (1 character) and an 11-character name get the 2 to 10
        // length message. "读书人" is accepted, closes the dialog, and updates both the shown and
        // stored name.
        ok.performClick();
        assertEquals("请输入昵称", toast());
        for (String wrong : new String[]{"a", "12345678901"}) {
            name.setText(wrong);
            ok.performClick();
            assertEquals("昵称请输入2~10个字内", toast());
        }
        name.setText("读书人");
        ok.performClick();
        assertFalse(dialog.isShowing());
        TextView shown = settings.findViewById(R.id.tv_username);
        waitFor(() -> "读书人".equals(shown.getText().toString()));
        assertEquals("读书人", ConfigUtil.getConfigValue("user_name"));
    }

    @Test
    public void feedbackRefusesEmptyAsksForContactThenSends() {
        // Opened directly, without login.
        FeedbackActivity feedback = open(FeedbackActivity.class, null);
        View post = feedback.findViewById(R.id.btn_post_feedback);
        post.performClick();
        assertEquals("您还有没输入任何内容哦~", toast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("Good good study.");
        post.performClick();
        // Text present: a dialog asks before sending. Its positive button sends, toasts success
        // and finishes the screen.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(feedback.isFinishing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交成功！", toast());
        assertTrue(feedback.isFinishing());
    }

    /**
     * Picks the dialog by its title, since other dialogs such as the announcement may also be
     * shown. Returns null when none matches.
     */
    static AlertDialog updateDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if ("发现新版本".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) return (AlertDialog) dialog;
        }
        return null;
    }

    @Test
    public void newerVersionOnStartAsksDownloadsChecksMd5AndInstallsThenForcedFromSettings() {
        // Version 2 makes the app find a newer version on start. The dialog is cancelable, and its
        // positive button downloads the APK and starts an install intent.
        server.version = 2;
        try {
            MainActivity main = open(MainActivity.class, null);
            waitFor(() -> updateDialog() != null);
            assertTrue(shadowOf(updateDialog()).isCancelable());
            updateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            Intent install = shadowOf(main).getNextStartedActivity();
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The downloaded file's MD5 must be 32 characters long.
            String md5 = EncryptionUtil.md5sum(new File(install.getData().getPath()).getPath());
            assertEquals(32, md5.length());

            // With forceUpdate set, the dialog opened from settings must not be cancelable.
            // Resetting dialogs first makes updateDialog find only this new one.
            server.forceUpdate = true;
            ShadowDialog.reset();
            openSettings(false).findViewById(R.id.ll_update).performClick();
            waitFor(() -> updateDialog() != null);
            assertFalse(shadowOf(updateDialog()).isCancelable());
        } finally {
            server.version = 1;
            server.forceUpdate = false;
        }
    }
}
