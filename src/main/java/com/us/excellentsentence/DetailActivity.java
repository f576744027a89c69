/*
 * Shows one sentence passed in through the intent, with its image, tags, like state, voice clip
 * and a paged comment list, all placed in list headers above the comments. initView builds the
 * headers, fills them from the intent's sentence, then asks the server for the full sentence,
 * whose tags fill the three tag buttons. The sentence field is shared by every handler; each
 * network path re-reads the intent extra when it is null. Loading the image posts a message to
 * handler, which blurs the image into the background view. An unsent comment is kept under
 * COMMENT_CACHE while typing and deleted once a post succeeds, and onDestroy stops any playing
 * clip.
 */
package com.us.excellentsentence;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.entity.JSONUtil;
import com.lorsavan.support.img.ImageLoadListener;
import com.lorsavan.support.img.ImageLoader;
import com.lorsavan.support.util.EventUtil;
import com.lorsavan.support.util.SupportUtility;
import com.us.excellentsentence.adapter.CommentAdapter;
import com.us.excellentsentence.adapter.base.BaseAdapter;
import com.us.excellentsentence.base.BaseListActivity;
import com.us.excellentsentence.entity.Comment;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Page;
import com.us.excellentsentence.entity.RefreshLikeStatus;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.Sentence;
import com.us.excellentsentence.entity.Tag;
import com.us.excellentsentence.util.BdAdUtil;
import com.us.excellentsentence.util.HttpHelp;
import com.us.excellentsentence.widget.MListView;

import java.io.IOException;
import java.util.List;

import jp.wasabeef.blurry.Blurry;

public class DetailActivity extends BaseListActivity {

    CommentAdapter adapter;

    MListView listView;
    TextView tvEnglish, tvChinese, tvEditor;
    TextView tvLikeCnt;
    TextView tag1, tag2, tag3;
    ImageView ivImage, btnLike, btnShare, ivBg;
    View vLoading;
    /**
     * Starts as the intent's copy; getSentenceInfo swaps in the server's parsed copy, so later tag
     * clicks and like toggles use that one.
     */
    Sentence sentence;

    MediaPlayer player;
    /**
     * True from the start of playVoice until completion, a failed setup or stopVoice; while true,
     * further play taps are ignored.
     */
    boolean isPlaying;
    /**
     * Config key holding the comment draft between dialog openings.
     */
    public static final String COMMENT_CACHE = "commentsCache";


    /**
     * The sentence travels under the "sentence" key, the same key initView and the fetch methods
     * read back.
     */
    public static void start(Context context, Sentence sentence) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("sentence", sentence);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The ad view is added as the first header, so it sits above the sentence header added
        // below.
        View viewAD = LayoutInflater.from(activity).inflate(R.layout.ad_view, null);
        BdAdUtil.setAdView(activity, viewAD);
        adapter = new CommentAdapter(activity);
        listView = (MListView) $(R.id.lv_list);
        listView.addHeaderView(viewAD);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        View headerView = LayoutInflater.from(activity).inflate(R.layout.detail_header, null);
        tvEnglish = (TextView) headerView.findViewById(R.id.tv_english);
        tvChinese = (TextView) headerView.findViewById(R.id.tv_chinese);
        tvEditor = (TextView) headerView.findViewById(R.id.tv_editor);
        tag1 = (TextView) headerView.findViewById(R.id.btn_tag1);
        tag2 = (TextView) headerView.findViewById(R.id.btn_tag2);
        tag3 = (TextView) headerView.findViewById(R.id.btn_tag3);
        tag1.setOnClickListener(this);
        tag2.setOnClickListener(this);
        tag3.setOnClickListener(this);
        tvEnglish.setOnClickListener(this);
        ivImage = (ImageView) headerView.findViewById(R.id.iv_image);
        btnLike = (ImageView) headerView.findViewById(R.id.btn_like);
        btnLike.setOnClickListener(this);
        btnShare = (ImageView) headerView.findViewById(R.id.btn_share);
        btnShare.setOnClickListener(this);
        tvLikeCnt = (TextView) headerView.findViewById(R.id.tv_like_cnt);
        vLoading = headerView.findViewById(R.id.voice_play_loading);
        headerView.findViewById(R.id.btn_play).setOnClickListener(this);
        listView.addHeaderView(headerView);
        listView.setNoDivider();
        listView.setNoSelector();
        listView.setLoadMore(new MListView.OnLoadMore() {
            @Override
            public void onLoadMore() {
                // With no more pages, loadDataComplete ends the footer's loading state without
                // sending a request.
                if (page.hasMore()) {
                    getList();
                } else {
                    listView.loadDataComplete();
                }
            }
        });
        listView.setRefresh(new MListView.OnRefresh() {
            @Override
            public void onRefresh() {
                // Page state is reset before the fetch; getList then chooses between
                // adapter.refresh and adapter.loadMore from page.isRefresh().
                page.initPage();
                getList();
            }
        });
        loadingDialog.dismiss();
        $(R.id.tv_white_comment);

        ivBg = (ImageView) $(R.id.iv_bg);
        // Read before initSentence and getSentenceInfo, which both need it; with no extra,
        // initSentence leaves the header at its layout defaults.
        sentence = (Sentence) getSerializableExtra("sentence");
        initSentence(sentence);
        getSentenceInfo();
    }

    private void initSentence(Sentence sentence) {
        if (objectNotNull(sentence)) {
            if (sentence.isLike()) {
                btnLike.setImageResource(R.drawable.ic_favorite_white_36dp);
            } else {
                btnLike.setImageResource(R.drawable.ic_favorite_border_white_36dp);
            }
            // Concatenating with "" passes a String; a bare int given to setText would be taken as
            // a string resource ID.
            tvLikeCnt.setText("" + sentence.getLikeCnt());
            tvEnglish.setText(sentence.getEnglish());
            tvChinese.setText(sentence.getChinese());
            tvEditor.setText(sentence.getEditor());
            ImageLoader.loadImage(sentence.getImageUrl(), ivImage, new ImageLoadListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                    // The blur captures whatever ivImage shows at that moment, so it runs only
                    // after the bitmap is loaded, 100 ms later.
                    handler.sendEmptyMessageDelayed(0, 100);
                }
            });
        }
    }

    /**
     * Every message, whatever its what value, blurs the current ivImage with radius 25 and
     * sampling 10 into ivBg; async() keeps the blur off the main thread. Returning true marks the
     * message as handled.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            Blurry.with(activity)
                    .radius(25)
                    .sampling(10)
                    .async()
                    .capture(ivImage)
                    .into(ivBg);
            return true;
        }
    });

    @Override
    protected void getList() {
        if (objectIsNull(sentence)) {
            sentence = (Sentence) getSerializableExtra("sentence");
            // With no sentence at all no request is sent, so the list's refresh or load-more state
            // is not ended here.
            if (objectIsNull(sentence)) return;
        }
        HttpHelp.getInstance().getSentenceComment(sentence.getId(), page, new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                // Called before checking the result, so the loading indicator stops even when the
                // server reports failure.
                listView.loadDataComplete();
                if (resultSuccess(result)) {
                    Page<Comment> resultPage = result.getPage(Comment.class);
                    // Copies the server's paging into the shared page before isRefresh decides
                    // whether the rows replace or extend the adapter.
                    page.initPage(resultPage);
                    if (page.isRefresh()) {
                        adapter.refresh(page.getList());
                    } else {
                        adapter.loadMore(page.getList());
                    }
                }
            }
        });
    }

    @Override
    protected BaseAdapter getAdapter() {
        return adapter;
    }

    private void getSentenceInfo() {
        if (objectIsNull(sentence)) {
            sentence = (Sentence) getSerializableExtra("sentence");
            if (objectIsNull(sentence)) return;
        }
        HttpHelp.getInstance().getSentenceInfo(sentence.getId(), new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                // Replaces the shared sentence with the server copy; if parsing yields null, the
                // field becomes null and the next handler re-reads the intent extra. Only the tag
                // views are filled from it, while the header text keeps the intent values.
                sentence = JSONUtil.parseObject(result.getData(), Sentence.class);
                if (sentence != null) {
                    List<Tag> tags = sentence.getTags();
                    if (tags != null && tags.size() > 0) {
                        // Only the first three tags are shown. With five tags, tag1 to tag3 get
                        // titles 0 to 2 while cnt keeps counting to 5, and tags 3 and 4 are
                        // ignored.
                        int cnt = 0;
                        for (Tag tag : tags) {
                            if (cnt == 0) {
                                tag1.setVisibility(View.VISIBLE);
                                tag1.setText(tag.getTitle());
                            }
                            if (cnt == 1) {
                                tag2.setVisibility(View.VISIBLE);
                                tag2.setText(tag.getTitle());
                            }
                            if (cnt == 2) {
                                tag3.setVisibility(View.VISIBLE);
                                tag3.setText(tag.getTitle());
                            }
                            cnt++;
                        }
                    }
                }
            }
        });
    }

    /**
     * Acts only while a clip is preparing or playing. It releases the player, so the next play
     * needs a new MediaPlayer.
     */
    public void stopVoice() {
        // isPlaying is the guard here, as player still points at the released instance after a
        // stop.
        if (isPlaying && player != null) {
            // stop() is refused while the clip is still preparing; release() ends either state.
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            isPlaying = false;
        }
    }

    /**
     * Taps while a clip is loading or playing do nothing; there is no pause or toggle.
     */
    public void playVoice(String path) {
        if (!isPlaying) {
            vLoading.setVisibility(View.VISIBLE);
            isPlaying = true;
            player = new MediaPlayer();// 播放音频
            try {
                player.setDataSource(path);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Completion, or a failed source below, hides the loader and clears
                        // isPlaying, which re-enables the play button.
                        vLoading.setVisibility(View.GONE);
                        isPlaying = false;
                        mp.release();
                    }
                });
                // prepareAsync() returns at once and start() runs once the source is ready. A
                // source that fails to prepare ends in onCompletion, as no error listener is set.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The loader stays visible through playback; only completion or a failure
                        // hides it.
                        mp.start();
                    }
                });
                player.prepareAsync();
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                // Releases the half-built player; clearing isPlaying lets the next tap try again.
                player.release();
                vLoading.setVisibility(View.GONE);
                isPlaying = false;
            }
        }
    }

    private void postComment(String content) {
        // No request is sent without a sentence, and the draft stays in the cache.
        if (!objectIsNull(sentence)) {
            HttpHelp.getInstance().postComment(sentence.getId(), content, new HttpResultHandler() {
                @Override
                public void onSuccess(Result result) {
                    if (resultSuccess(result)) {
                        Comment comment = JSONUtil.parseObject(result.getData(), Comment.class);
                        adapter.addComment(comment);
                        // The draft is deleted only on success, so after a failed post the dialog
                        // reopens with the same text.
                        ConfigUtil.delete(COMMENT_CACHE);
                    }
                }
            });
        }
    }


    /**
     * Comment rows receive clicks through this listener but nothing is done with them.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_white_comment:
                showCommentDialog();
                break;
            case R.id.btn_play:
                if (objectNotNull(sentence)) {
                    playVoice(sentence.getUrl());
                }
                break;
            case R.id.tv_english:
                if (objectNotNull(sentence)) {
                    // The toast appears before the copy. The copied text is the label, the English
                    // line, a newline, then the Chinese line.
                    showToast("句子已复制！");
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    String content = "英文美句：" + sentence.getEnglish() + "\n" + sentence.getChinese();
                    cmb.setPrimaryClip(ClipData.newPlainText(null, content));
                }
                break;
            case R.id.btn_tag1:
                // Each tag button checks the list is long enough (one, two or three tags), so a
                // tap before the tags arrive or on a shorter list does nothing.
                if (objectNotNull(sentence) && listNotEmpty(sentence.getTags())) {
                    TagSentenceActivity.start(activity, sentence.getTags().get(0));
                }
                break;
            case R.id.btn_tag2:
                if (objectNotNull(sentence) && listNotEmpty(sentence.getTags()) && sentence.getTags().size() >= 2) {
                    TagSentenceActivity.start(activity, sentence.getTags().get(1));
                }
                break;
            case R.id.btn_tag3:
                if (objectNotNull(sentence) && listNotEmpty(sentence.getTags()) && sentence.getTags().size() >= 3) {
                    TagSentenceActivity.start(activity, sentence.getTags().get(2));
                }
                break;
            case R.id.btn_share:
                if (objectNotNull(sentence)) {
                    // The same text as the clipboard copy; passing a null uri sends doShare down
                    // its plain-text branch.
                    String content = "英文美句：" + sentence.getEnglish() + "\n" + sentence.getChinese();
                    doShare(content, null);
                }
                break;
            case R.id.btn_like:
                doLike();
                break;
        }
    }

    /**
     * With a uri the stream is shared as an image; otherwise content goes out as plain text. The
     * chooser lets the user pick a target on each share.
     */
    private void doShare(String content, Uri uri) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        if (uri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");//设置分享图片的类型
        } else {
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, content);//添加分享内容
        }

        //创建分享的Dialog
        startActivity(Intent.createChooser(shareIntent, "好句分享"));
    }

    /**
     * After the server accepts, the UI flips from the local isLike flag, and the count moves with
     * it.
     */
    private void doLike() {
        if (objectIsNull(sentence)) {
            sentence = (Sentence) getSerializableExtra("sentence");
            if (objectIsNull(sentence)) return;
        }
        // The same request is sent whether liking or unliking; the user id comes from config under
        // "user_id".
        HttpHelp.getInstance().like(sentence.getId(), ConfigUtil.getIntConfigValue("user_id"),
                new HttpResultHandler() {
                    @Override
                    public void onSuccess(Result result) {
                        if (resultSuccess(result)) {
                            // E.g. isLike false and count 12 becomes true and 13 with the filled
                            // icon, and RefreshLikeStatus(true) is posted through EventUtil.
                            if (sentence.isLike()) {
                                sentence.setLike(false);
                                btnLike.setImageResource(R.drawable.ic_favorite_border_white_36dp);
                                sentence.setLikeCnt(sentence.getLikeCnt() - 1);
                                tvLikeCnt.setText("" + sentence.getLikeCnt());
                                EventUtil.sendEvent(new RefreshLikeStatus(false));
                            } else {
                                sentence.setLike(true);
                                sentence.setLikeCnt(sentence.getLikeCnt() + 1);
                                tvLikeCnt.setText("" + sentence.getLikeCnt());
                                btnLike.setImageResource(R.drawable.ic_favorite_white_36dp);
                                EventUtil.sendEvent(new RefreshLikeStatus(true));
                            }
                        }
                    }
                });
    }


    @Override
    public int getViewRes() {
        return R.layout.activity_detail;
    }

    public void showCommentDialog() {
        final AlertDialog commentDialog = new AlertDialog.Builder(activity).create();
        View commentDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment, null);
        TextView tvCommentCancel = (TextView) $(commentDialogView, R.id.tv_comment_cancel);
        final Button btnCommentPublish = (Button) $(commentDialogView, R.id.btn_comment_publish);
        final EditText etComment = (EditText) $(commentDialogView, R.id.et_comment);
        final TextView tvCommentWordTip = (TextView) $(commentDialogView, R.id.tv_comment_word_tip);

        tvCommentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.dismiss();
            }
        });

        // Restores a draft from an earlier opening; setSelection puts the cursor after its last
        // character.
        String cache = ConfigUtil.getConfigValue(COMMENT_CACHE);
        if (!TextUtils.isEmpty(cache)) {
            btnCommentPublish.setBackgroundResource(R.drawable.btn_orange_click);
            etComment.setText(cache);
            etComment.setSelection(cache.length());
        }

        // The watcher is attached after the draft is restored, so restoring does not re-save it or
        // change the counter.
        etComment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // 200 is treated as the limit: the counter turns red only at exactly 200, while 37
                // characters show "37/200" in hint color.
                if (s.length() == 200) {
                    tvCommentWordTip.setTextColor(activity.getResources().getColor(R.color.text_red));
                    tvCommentWordTip.setText("200/200");
                } else {
                    tvCommentWordTip.setTextColor(activity.getResources().getColor(R.color.text_hint));
                    tvCommentWordTip.setText(s.length() + "/200");
                }
                // Each edit saves the whole text as the draft; clearing the field deletes the key,
                // and the gray background marks nothing to send.
                if (s.length() > 0) {
                    btnCommentPublish.setBackgroundResource(R.drawable.btn_orange_click);
                    ConfigUtil.save(COMMENT_CACHE, s.toString());
                } else {
                    btnCommentPublish.setBackgroundResource(R.drawable.btn_gray);
                    ConfigUtil.delete(COMMENT_CACHE);
                }
            }
        });

        // The button stays clickable when gray; empty text is filtered here instead.
        btnCommentPublish.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String content = etComment.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    SupportUtility.hideKb(activity);
                    // The dialog closes before the request, so a failed post shows no dialog, but
                    // the draft remains in the cache.
                    commentDialog.dismiss();
                    postComment(content);
                }
            }
        });

        Window win = commentDialog.getWindow();
        commentDialog.setCanceledOnTouchOutside(false);
        // If the activity is finishing the dialog is not shown, but its window is still set up
        // below.
        if (!activity.isFinishing()) {// 判断当前Activity是否结束
            commentDialog.show();
        }
        // Clearing this flag lets the EditText in the dialog bring up the soft keyboard.
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Content is set on the window after show(), replacing the dialog's default layout, and
        // the dialog is pinned to the bottom at full screen width.
        win.setContentView(commentDialogView);
        win.setGravity(Gravity.BOTTOM);

        //获取对话框当前的参数值
        WindowManager.LayoutParams lp = win.getAttributes();

        //宽度等于全屏
        lp.width = SupportUtility.getDisplayManager(activity).widthPixels;

        //高度自适应内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        win.setAttributes(lp);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends a clip that is still loading or playing when the screen closes.
        stopVoice();
    }
}
