/*
 * Runs the home screen: today's sentence sits in a header above a list of hot sentences, and
 * swipe-to-refresh reloads both. On first start without a saved user id it logs in first and loads
 * the content once that succeeds. Tapping the header or a row opens the detail screen, and
 * currentPosition records which one was opened so a later RefreshLikeStatus event updates the
 * right entry. A single MediaPlayer plays the header sentence's audio, guarded by isPlaying, and
 * it is stopped on pause. The same request also fetches remote info that sets ad ids and the
 * passMarket flag read by SettingActivity.
 */
package com.us.excellentsentence;

import android.content.Context;
import android.media.MediaPlayer;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsavan.support.db.DaoUtil;
import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.entity.JSONUtil;
import com.lorsavan.support.img.ImageLoader;
import com.us.excellentsentence.adapter.SentenceAdapter;
import com.us.excellentsentence.base.BaseNoInitDataActivity;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Info;
import com.us.excellentsentence.entity.Page;
import com.us.excellentsentence.entity.RefreshLikeStatus;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.entity.User;
import com.us.excellentsentence.util.AllConfig;
import com.us.excellentsentence.util.AppManager;
import com.us.excellentsentence.util.AppUtil;
import com.us.excellentsentence.util.BdAdUtil;
import com.us.excellentsentence.util.HttpHelp;
import com.us.excellentsentence.util.UpdateUtil;

import java.io.IOException;

public class MainActivity extends BaseNoInitDataActivity {

    /**
     * Initializes the image loader, database and ad helpers, then computes the header image size.
     * initView sets the image height from height, which stays 0 until this method has run.
     * Example: a saved width of 1080 gives 1080 * 0.6183368869936035 = 667.80, truncated by the
     * int cast to 667.
     */
    @Override
    public void init() {
        super.init();
        ImageLoader.init(activity);
        DaoUtil.init(activity);
        BdAdUtil.init(activity);
        getPhoneWidth();
        width = ConfigUtil.getIntConfigValue("width");
        height = (int) (width * 0.6183368869936035d);
    }

    /**
     * Only one clip plays at a time. The flag is set from the tap until the clip completes, fails
     * or is stopped.
     */
    boolean isPlaying = false;
    MediaPlayer player;

    /**
     * This stops and releases the player while a clip is preparing or playing. onPause() calls it
     * so audio does not continue, or start, after leaving the screen.
     */
    public void stopVoice() {
        if (isPlaying && player != null) {
            // stop() is refused while the clip is still preparing; release() ends either state.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            vLoading.setVisibility(View.GONE);
            isPlaying = false;
        }
    }

    /**
     * Ignores the call while a clip is active, so repeated taps do not start overlapping players.
     * The loading view stays visible from the tap until completion, failure or stopVoice.
     */
    public void playVoice(String path) {
        if (!isPlaying) {
            vLoading.setVisibility(View.VISIBLE);
            isPlaying = true;
            player = new MediaPlayer(); // 创建一个音乐播放器对象
            try {
                player.setDataSource(path); // 指定音频源路径
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        vLoading.setVisibility(View.GONE);
                        isPlaying = false;
                        // The completed player is released here. The field still refers to it
                        // until the next tap creates a new one.
                        mp.release();
                    }
                });
                // prepareAsync() returns at once and start() runs once the source is ready. A
                // source that fails to prepare ends in onCompletion, as no error listener is set.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start(); // 开始播放
                    }
                });
                player.prepareAsync(); // 播放准备
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                player.release();
                vLoading.setVisibility(View.GONE);
                isPlaying = false;
            }
        }
    }

    /**
     * Measures the display only when no width is stored. Later launches reuse the first saved
     * value instead of measuring again.
     */
    private void getPhoneWidth() {
        if (!ConfigUtil.exist("width")) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display d = wm.getDefaultDisplay();

            ConfigUtil.save("width", d.getWidth());
        }
    }

    /**
     * Header views, which exist only after initView has inflated today_header.
     */
    TextView tvEnglish, tvChinese;
    ImageView ivImage;
    View vLoading;
    SwipeRefreshLayout mSwipeRefresh;
    SentenceAdapter adapter;
    /**
     * Today's sentence, which stays null until getTodaySentence succeeds. The play button and a
     * header tap both read it.
     */
    Sentence sentence;
    int width, height;

    @Override
    protected void initView() {
        ListView lvHot = (ListView) $(R.id.lv_hot);

        // The header is the list's row 0, so list positions run one ahead of adapter indexes.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.today_header, null);
        adapter = new SentenceAdapter(activity);
        tvEnglish = (TextView) headerView.findViewById(R.id.tv_english);
        tvChinese = (TextView) headerView.findViewById(R.id.tv_chinese);
        ivImage = (ImageView) headerView.findViewById(R.id.iv_image);
        ivImage.getLayoutParams().height = height;


        headerView.findViewById(R.id.btn_play).setOnClickListener(this);
        headerView.findViewById(R.id.btn_setting).setOnClickListener(this);
        vLoading = headerView.findViewById(R.id.voice_play_loading);
        mSwipeRefresh = (SwipeRefreshLayout) $(R.id.swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent, R.color.colorPrimaryDark);
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTodaySentence();
                getHotSentences();
            }
        });

        lvHot.addHeaderView(headerView);
        lvHot.setAdapter(adapter);

        lvHot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第0项是头部视图
                if (position != 0) {
                    // Example: tapping list position 3 opens adapter item 2 and records 2 for
                    // onEvent.
                    currentPosition = position - 1;
                    DetailActivity.start(activity, adapter.getItem(position - 1));
                }
            }
        });

        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 marks the header sentence, so onEvent updates sentence instead of an adapter
                // row.
                currentPosition = -1;
                DetailActivity.start(activity, sentence);
            }
        });

        // With no saved user id, login() loads the content after it succeeds. Otherwise both loads
        // start at once.
        if (TextUtils.isEmpty(ConfigUtil.getConfigValue("user_id"))) {
            login();
        } else {
            getTodaySentence();
            getHotSentences();
        }

        new UpdateUtil().checkUpdate(activity, false);

        getInfo();
    }

    /**
     * Ad settings are replaced, and the ad helper initialized again, only when the response
     * carries a non-empty ad key. A non-empty info text is shown in a dialog. passMarket is
     * overwritten on every successful result.
     */
    private void getInfo() {
        HttpHelp.getInstance().getInfo(new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                if (result.isResult()) {
                    Info info = JSONUtil.parseObject(result.getData(), Info.class);

                    if (!TextUtils.isEmpty(info.getAdKey())) {
                        AllConfig.baiduSid = info.getAdKey();
                        AllConfig.bannerPlaceId = info.getBannerPlaceId();
                        AllConfig.shotPlaceId = info.getShotPlaceId();
                        //更新key后，重新初始化广告位
                        BdAdUtil.init(activity);
                    }

                    //有公告信息时弹窗显示
                    if (!TextUtils.isEmpty(info.getInfo())) {
                        AppUtil.createDialog(activity, info.getInfo());
                    }

                    AllConfig.passMarket = info.isPasMarket();

                }
            }
        });
    }


    /**
     * Logs in with the device UUID and an empty name. A failed result calls login() again three
     * seconds later, posted through a view of this screen: once that view is detached, a try that
     * is already waiting still runs, but it posts no further one.
     */
    private void login() {
        HttpHelp.getInstance().login(AppUtil.getUUID(activity), "", new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                if (resultSuccess(result)) {
                    User user = JSONUtil.parseObject(result.getData(), User.class);
                    ConfigUtil.save("user_id", user.getId());
                    ConfigUtil.save("user_name", user.getName());

                    getTodaySentence();
                    getHotSentences();
                } else {
                    mSwipeRefresh.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            login();
                        }
                    }, 3000);
                }
            }
        });
    }

    /**
     * A failed request, or one that parses to null, leaves the previous header content in place.
     */
    private void getTodaySentence() {
        HttpHelp.getInstance().getTodaySentence(new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                if (resultSuccess(result)) {
                    sentence = JSONUtil.parseObject(result.getData(), Sentence.class);
                    if (sentence != null) {
                        tvEnglish.setText(sentence.getEnglish());
                        tvChinese.setText(sentence.getChinese());
                        ImageLoader.loadImage(sentence.getImageUrl(), ivImage);
                    }
                }
            }
        });
    }

    /**
     * The refresh spinner is stopped after any result; an insert ad is shown only after a
     * successful one.
     */
    private void getHotSentences() {
        HttpHelp.getInstance().getHotList(new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                mSwipeRefresh.setRefreshing(false);
                if (resultSuccess(result)) {
                    Page<Sentence> page = result.getPage(Sentence.class);
                    adapter.refresh(page.getList());
                    BdAdUtil.showInsertAd(activity);
                }
            }
        });
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_main;
    }


    /**
     * Index of the opened sentence: -1 for the header, otherwise the adapter index. It starts at 0
     * before anything has been tapped.
     */
    private int currentPosition = 0;

    /**
     * For the header sentence the like flag is set and the count changes by one. Example: a count
     * of 5 becomes 6 on like and 4 on unlike. List rows are handed to the adapter.
     */
    public void onEvent(RefreshLikeStatus obj) {
        if (currentPosition == -1) {
            sentence.setLike(obj.isLike());

            if (obj.isLike()) {
                sentence.setLikeCnt(sentence.getLikeCnt() + 1);
            } else {
                sentence.setLikeCnt(sentence.getLikeCnt() - 1);
            }
        } else {
            adapter.setLike(currentPosition, obj.isLike());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVoice();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_play) {
            // Playback waits until today's sentence has loaded.
            if (sentence != null) {
                playVoice(sentence.getUrl());
            }
        }else if (v.getId() == R.id.btn_setting) {
            startActivity(SettingActivity.class);
        }
    }

    private long exitTime;

    /**
     * A first press, or one more than 2000 ms after the last recorded press, only shows a toast
     * and records the time. Example: presses at 10000 ms and 11500 ms are 1500 ms apart, so the
     * second one exits the app. exitTime starts at 0, so the very first press always shows the
     * toast.
     */
    @Override
    public void onBackPressed() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再点一次返回退出应用");
            exitTime = System.currentTimeMillis();
        } else {
            AppManager.getAppManager().AppExit(activity);
            super.onBackPressed();
        }
    }

}
