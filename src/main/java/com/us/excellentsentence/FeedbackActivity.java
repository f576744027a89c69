/*
 * Collects feedback text and an optional contact, and records them as a "feedback" analytics event
 * through MobclickAgent rather than a server request, then toasts and closes. Empty feedback is
 * refused with a toast; an empty contact triggers a confirmation dialog, and confirming sends the
 * feedback anyway.
 */
package com.us.excellentsentence;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lorsavan.support.widget.TitleBar;
import com.umeng.analytics.MobclickAgent;
import com.us.excellentsentence.base.BaseNoInitDataActivity;
import com.us.excellentsentence.util.AppUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseNoInitDataActivity {

    EditText etFeedback;
    EditText etContact;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_feedback);
        TitleBar titleBar = (TitleBar) findViewById(R.id.v_title);
        titleBar.setTitle("投稿句子 or 意见反馈");
        etFeedback = (EditText) findViewById(R.id.et_feedback);
        etContact = (EditText) findViewById(R.id.et_contact);
        findViewById(R.id.btn_post_feedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                final String feedback = etFeedback.getText().toString();
                final String contact = etContact.getText().toString();

                if (TextUtils.isEmpty(feedback)) {
                    showToast("您还有没输入任何内容哦~");
                } else if (TextUtils.isEmpty(contact)) {
                    // Confirming sends the feedback with an empty contact string.
                    Dialog dialog = AppUtil.createDialog(activity, "输入联系方式方便告知您发送内容的结果，确定不输入吗?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            postFeedback(feedback, contact);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    postFeedback(feedback, contact);
                }
            }
        });
    }

    private void postFeedback(String feedback, String contact) {
        AppUtil.hideKb(activity);
        // The two fields become attributes of the "feedback" event under the keys content and
        // contact.
        Map<String, String> map = new HashMap<>();
        map.put("content", feedback);
        map.put("contact", contact);
        MobclickAgent.onEvent(activity, "feedback", map);
        // The success toast and finish follow at once; nothing waits for a reply.
        showToast("提交成功！");
        finish();
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_feedback;
    }
}
