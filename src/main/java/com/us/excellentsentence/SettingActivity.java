/*
 * Settings screen whose rows open the liked list, feedback, a browser screen, a rating action, an
 * update check, and a nickname dialog. The ad row is hidden unless MainActivity.getInfo has set
 * AllConfig.passMarket. A changed nickname is sent to the server by logging in again with the
 * device UUID. The returned user id and name are then saved to config and shown.
 */
package com.us.excellentsentence;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.entity.JSONUtil;
import com.us.excellentsentence.base.BaseNoInitDataActivity;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.User;
import com.us.excellentsentence.util.AllConfig;
import com.us.excellentsentence.util.AppUtil;
import com.us.excellentsentence.util.HttpHelp;
import com.us.excellentsentence.util.UpdateUtil;

public class SettingActivity extends BaseNoInitDataActivity {


    @Override
    protected void initView() {
        setTitle("设置");
        // The returned views are not used here. onClick below switches on these same ids.
        $(R.id.ll_likes);
        $(R.id.ll_score);
        $(R.id.ll_feedback);
        $(R.id.ll_set_username);
        $(R.id.ll_update);
        $(R.id.ll_ad);

        if(!AllConfig.passMarket){
            $(R.id.ll_ad).setVisibility(View.GONE);
        }

        tvUserName = (TextView) $(R.id.tv_username);


        // Shows the name saved at the last successful login.
        tvUserName.setText(ConfigUtil.getConfigValue("user_name"));
    }

    @Override
    public int getViewRes() {
        return R.layout.activity_setting;
    }

    /**
     * Accepts names of 2 to 10 characters. Example: "a" has length 1 and gets the range toast,
     * while an empty field gets the enter-a-name toast. A valid name dismisses the dialog right
     * away, before the server has answered.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(activity, R.style.dialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.set_username_dialog, null);
        final EditText etUserName = (EditText) view.findViewById(R.id.et_username);

        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = etUserName.getText().toString();
                if (!TextUtils.isEmpty(userName)) {
                    if (userName.length() > 10 || userName.length() < 2) {
                        showToast("昵称请输入2~10个字内");
                    } else {
                        login(userName);
                        dialog.dismiss();
                    }
                } else {
                    showToast("请输入昵称");
                }
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Logs in again under the same device UUID with the new name. Only a successful result saves
     * the returned id and name and updates the label, so a failure leaves the old name shown.
     */
    private void login(String userName) {
        HttpHelp.getInstance().login(AppUtil.getUUID(activity), userName, new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                if (resultSuccess(result)) {
                    User user = JSONUtil.parseObject(result.getData(), User.class);
                    ConfigUtil.save("user_id", user.getId());
                    ConfigUtil.save("user_name", user.getName());
                    tvUserName.setText(user.getName());
                }
            }
        });
    }


    TextView tvUserName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_likes:
                startActivity(MyFavActivity.class);
                break;
            case R.id.ll_set_username:
            // Tapping the name text opens the same dialog as the row.
            case R.id.tv_username:
                showDialog();
                break;
            case R.id.ll_score:
                AppUtil.doScore(activity);
                break;
            case R.id.ll_update:
                // true here, where MainActivity's automatic check at startup passes false.
                new UpdateUtil().checkUpdate(activity,true);
                break;
            case R.id.ll_feedback:
                startActivity(FeedbackActivity.class);
                break;
            case R.id.ll_ad:
                startActivity(BrowserActivity.class);
                break;
        }
    }
}
