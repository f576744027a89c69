package com.us.excellentsentence;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavan.support.db.DaoUtil;
import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.util.EncryptionUtil;
import com.us.excellentsentence.entity.Page;
import com.us.excellentsentence.util.UIHelper;
import com.us.excellentsentence.widget.FixFrameLayout;
import com.us.excellentsentence.widget.LoadingView;
import com.us.excellentsentence.widget.MListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WidgetsAndSupportTest extends AppTestBase {

    @Test
    public void loadingViewTipAndFixFrameLayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView loading = new LoadingView(activity, null);
        loading.setLoadingTip("正在播放");
        assertEquals("正在播放", ((TextView) loading.findViewById(R.id.tv_loading_tip)).getText().toString());
        FixFrameLayout frame = new FixFrameLayout(activity, null);
        frame.layout(0, 10, 100, 110);
        frame.offsetTopAndBottom(40);
        assertEquals(10, frame.getTop());

        MListView view = new MListView(activity, null);
        int[] loads = {0};
        view.setLoadMore(() -> { loads[0]++; view.loadDataComplete(); });
        ListView list = view.findViewById(R.id.v_listview);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
        scroll.onScroll(list, 0, 1, 1);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(2, loads[0]);
    }

    @Test
    public void uiHelperToastDoubleClickCountdownAndCommentDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UIHelper.showToast(activity, "");
        assertNull(ShadowToast.getLatestToast());
        List<String> seen = new ArrayList<>();
        View button = new View(activity);
        UIHelper.registerDoubleClickListener(button, new UIHelper.OnDoubleClickListener() {
            public void OnSingleClick(View v) { seen.add("single"); }
            public void OnDoubleClick(View v) { seen.add("double"); }
        });
        button.performClick();
        button.performClick();
        Thread.sleep(500);
        button.performClick();
        waitFor(() -> seen.size() == 2);
        assertEquals(Arrays.asList("double", "single"), seen);

        List<Object> counted = new ArrayList<>();
        UIHelper.countdown(activity, 2, 200, new UIHelper.ICountdown() {
            public void beforeCountdown(int startNumber) { counted.add(startNumber); }
            public void onCountdown(int number) { counted.add(number); }
            public void endCountdown() { counted.add("end"); }
        });
        waitFor(() -> counted.size() == 4);
        assertEquals(Arrays.asList(2, 1, 0, "end"), counted);

        UIHelper.showCommentDialog(activity, content -> seen.add(content));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_comment)).setText("评论");
        dialog.findViewById(R.id.btn_comment_publish).performClick();
        assertEquals("评论", seen.get(2));
    }

    @Test
    public void configKeepsValuesAcrossReopenAndPageTakesOverAnswers() {
        DaoUtil.init(RuntimeEnvironment.getApplication());
        ConfigUtil.save("width", 1080);
        ConfigUtil.save("name", "x");
        ConfigUtil.save("name", "y");
        DaoUtil.init(RuntimeEnvironment.getApplication());
        assertEquals(1080, ConfigUtil.getIntConfigValue("width"));
        assertEquals("y", ConfigUtil.getConfigValue("name"));
        assertEquals(0, ConfigUtil.getIntConfigValue("name"));
        ConfigUtil.delete("name");
        assertFalse(ConfigUtil.exist("name"));
        assertEquals("", EncryptionUtil.md5sum("/no/such/file"));

        Page<String> page = new Page<>(), answer = new Page<>();
        answer.setPage(2);
        answer.setHasMore(true);
        answer.setList(Arrays.asList("a"));
        page.initPage(answer);
        assertEquals(3, page.getPage());
        assertFalse(page.isRefresh());
        assertTrue(page.hasMore());
        page.initPage();
        assertEquals(1, page.getPage());
    }
}
