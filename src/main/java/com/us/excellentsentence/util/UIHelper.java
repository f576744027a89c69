/*
 * Static helpers for Android screens: typed view lookup with optional click wiring, a
 * custom-styled toast, a click listener that tells single taps from double taps, a timer-driven
 * countdown delivered on the UI thread, and a comment-entry dialog anchored to the bottom of the
 * screen. The methods share no state, and each call builds its own listeners, handler, timer or
 * dialog. The $ overloads delegate to $T, so lookup lives in one place. The comment dialog uses $
 * with a null listener to fetch its child views and then attaches its own handlers.
 */
package com.us.excellentsentence.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsavan.support.util.SupportUtility;
import com.us.excellentsentence.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * UI工具类
 */

public class UIHelper {

    /**
     * Finds a view under the activity and attaches the listener unless the listener is null or the
     * view is an AbsListView. Adapter-backed lists reject setOnClickListener, so they need item
     * listeners instead.
     */
    public static <T extends View> T $(Activity parent, @IdRes int viewId, View.OnClickListener listener) {
        T view = UIHelper.$T(parent, viewId);
        if (listener != null && !(view instanceof AbsListView)) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    /**
     * The result is cast without a check to whatever T the caller's assignment infers. A
     * mismatched type fails with ClassCastException at the call site, and an id that is not found
     * yields null.
     */
    public static <T extends View> T $T(Activity parent, @IdRes int viewId) {
        return parent.findViewById(viewId);
    }

    /**
     * Same as the Activity overload, but it searches the subtree of a given view, such as an
     * inflated dialog layout.
     */
    public static <T extends View> T $(View parent, @IdRes int viewId, View.OnClickListener listener) {
        T view = UIHelper.$T(parent, viewId);
        if (listener != null && !(view instanceof AbsListView)) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    public static <T extends View> T $T(View parent, @IdRes int viewId) {
        return parent.findViewById(viewId);
    }

    /**
     * Null or empty messages show nothing. Otherwise the toast's whole view is one TextView: white
     * 12sp text on the rect4r_toast_bg drawable, with equal padding on all four sides taken from
     * SupportUtility.dp2px(context, 15).
     */
    public static void showToast(Context context, String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast toast = new Toast(context);
            TextView textView = new TextView(context);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setBackgroundResource(R.drawable.rect4r_toast_bg);
            int paddingSize = SupportUtility.dp2px(context, 15.0F);
            textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setText(message);
            toast.setView(textView);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    /**
     * Callbacks for registerDoubleClickListener. A pair of taps inside the window reports a double
     * click, and a lone tap reports a single click once the window has passed.
     */
    public interface OnDoubleClickListener {
        void OnSingleClick(View v);
        void OnDoubleClick(View v);
    }

    public static void registerDoubleClickListener(View view, OnDoubleClickListener listener) {
        if (listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                // True means no tap is pending. The first tap clears it, and a second tap inside
                // the window sets it back, which is how the sleeping thread learns that a double
                // click already happened. It is volatile because the UI thread writes it and the
                // sleeper thread reads it.
                private volatile boolean waitDouble = true;
                // Window in milliseconds, so a lone tap reaches OnSingleClick only about 350 ms
                // after it happens.
                private static final int DOUBLE_CLICK_TIME = 350;
                // The no-argument Handler binds to the looper of the thread that runs
                // registerDoubleClickListener, normally the UI thread, so OnSingleClick runs there
                // and not on the sleeper thread.
                Handler handler = new Handler() {
                    public void handleMessage(Message msg) {
                        listener.OnSingleClick((View) msg.obj);
                    }
                };

                @Override
                public void onClick(final View v) {
                    // First tap: start a thread that sleeps out the window and, if no second tap
                    // has reset the flag, posts the view to the handler as a single click.
                    if (waitDouble) {
                        waitDouble = false;
                        new Thread() {
                            public void run() {
                                try {
                                    Thread.sleep(DOUBLE_CLICK_TIME);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // Still false means no second tap came. Reset the flag so the next
                                // tap starts a new sequence.
                                if (!waitDouble) {
                                    waitDouble = true;
                                    Message msg = handler.obtainMessage();
                                    msg.obj = v;
                                    handler.sendMessage(msg);
                                }
                            }
                        }.start();
                    } else {
                        // Second tap inside the window: the flag is reset first so the sleeping
                        // thread skips the single-click report, then the double click is reported
                        // directly on the UI thread.
                        waitDouble = true;
                        listener.OnDoubleClick(v);
                    }
                }
            });
        }
    }

    /**
     * beforeCountdown runs on the calling thread, while onCountdown and endCountdown are posted to
     * the activity's UI thread.
     */
    public interface ICountdown {
        void beforeCountdown(int startNumber);

        void onCountdown(int number);

        void endCountdown();
    }

    /**
     * Counts down by one per interval on a background Timer. Example: startNumber 3 and interval
     * 1000 ms give beforeCountdown(3) at once, then onCountdown with 2, 1 and 0 at 1 s, 2 s and 3
     * s, then endCountdown, and the timer stops.
     */
    public static void countdown(final Activity activity, int startNumber, long intervalMilliseconds, final ICountdown iCountdown) {
        if (iCountdown != null) {
            iCountdown.beforeCountdown(startNumber);
        }

        // One-element array so the TimerTask can change the count, since captured locals must be
        // final. Only the timer thread writes it.
        final int[] number = {startNumber};
        final Timer timer = new Timer();
        final TimerTask timerTask = new TimerTask() {

            @Override
            public void run() {
                number[0] = number[0] - 1;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (iCountdown != null) {
                            iCountdown.onCountdown(number[0]);
                        }
                    }
                });

                // Stops only when the count equals exactly 0, so startNumber must be at least 1
                // for the timer to end.
                if (number[0] == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (iCountdown != null) {
                                iCountdown.endCountdown();
                            }
                        }
                    });
                    // Cancelling the Timer as well as the task ends the Timer's background thread,
                    // not just this task.
                    cancel();
                    timer.cancel();
                }
            }
        };
        // Delay and period are both the interval, so the first tick comes after one full interval
        // rather than immediately.
        timer.schedule(timerTask, intervalMilliseconds, intervalMilliseconds);
    }

    public interface ICommentDialog {
        void sendComment(String content);
    }

    /**
     * Publish does nothing while the field is empty. Otherwise it hides the keyboard, closes the
     * dialog and passes the text to iCommentDialog. Cancel closes the dialog without sending, and
     * touches outside the dialog do not close it.
     */
    public static void showCommentDialog(final Activity activity, final ICommentDialog iCommentDialog) {
        final AlertDialog commentDialog = new AlertDialog.Builder(activity).create();
        View commentDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_comment, null);
        TextView tvCommentCancel = UIHelper.$(commentDialogView, R.id.tv_comment_cancel, null);
        Button btnCommentPublish = UIHelper.$(commentDialogView, R.id.btn_comment_publish, null);
        final EditText etComment = UIHelper.$(commentDialogView, R.id.et_comment, null);
        etComment.requestFocus();
        final TextView tvCommentWordTip = UIHelper.$(commentDialogView, R.id.tv_comment_word_tip, null);

        tvCommentCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentDialog.cancel();
            }
        });

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        btnCommentPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length is checked, so text made only of spaces still gets sent.
                if (etComment.getText().toString().length() > 0) {
                    SupportUtility.hideKb(activity);
                    commentDialog.cancel();
                    if (iCommentDialog != null) {
                        iCommentDialog.sendComment(etComment.getText().toString());
                    }
                }
            }
        });

        // The window is set up after show() because AlertDialog installs its own layout and input
        // flags when first shown, and that would overwrite these settings if they were made
        // earlier. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText raise the soft keyboard.
        final Window win = commentDialog.getWindow();
        commentDialog.setCanceledOnTouchOutside(false);
        if (!activity.isFinishing()) {
            commentDialog.show();
        }
        win.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        win.setContentView(commentDialogView);
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        // Width comes from widthPixels of SupportUtility.getDisplayManager, so the dialog spans
        // the screen edge to edge.
        lp.width = SupportUtility.getDisplayManager(activity).widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }
}
