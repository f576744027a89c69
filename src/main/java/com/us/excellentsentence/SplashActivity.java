/*
 * Splash screen that logs in with the device UUID and an empty name. After a successful login it
 * saves the user id and name, then opens MainActivity 1500 ms later through a Handler message. A
 * failed result sends no message, and this class makes no retry.
 */
package com.us.excellentsentence;

import android.os.Handler;
import android.os.Message;

import com.lorsavan.support.db.config.ConfigUtil;
import com.lorsavan.support.entity.JSONUtil;
import com.us.excellentsentence.base.BaseNoInitDataActivity;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.entity.User;
import com.us.excellentsentence.util.AppUtil;
import com.us.excellentsentence.util.HttpHelp;

public class SplashActivity extends BaseNoInitDataActivity {

    /**
     * Any message opens MainActivity. The only message sent is the delayed one from login().
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            startActivity(MainActivity.class);
            return true;
        }
    });

    @Override
    protected void initView() {
        login();
    }

    private void login() {
        HttpHelp.getInstance().login(AppUtil.getUUID(activity), "", new HttpResultHandler() {
            @Override
            public void onSuccess(Result result) {
                if (resultSuccess(result)) {
                    User user = JSONUtil.parseObject(result.getData(), User.class);
                    ConfigUtil.save("user_id", user.getId());
                    ConfigUtil.save("user_name", user.getName());

                    handler.sendEmptyMessageDelayed(0,1500);
                }
            }
        });
    }

    @Override
    public int getViewRes() {
        // Returns 0 as the layout resource.
        return 0;
    }


}
