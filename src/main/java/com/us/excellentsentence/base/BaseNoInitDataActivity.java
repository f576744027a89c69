/*
 * Base of every screen, fixing the order onCreate runs in: register with AppManager, init (which
 * opens the database), the layout, the loading dialog, initView, then event registration.
 * onDestroy undoes both registrations. It also gives subclasses shortcuts for finding views with
 * this screen as click listener, showing toasts, starting screens, checking a server Result and
 * setting the TitleBar's title.
 */
package com.us.excellentsentence.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorsavan.support.db.DaoUtil;
import com.lorsavan.support.util.EventUtil;
import com.lorsavan.support.widget.TitleBar;
import com.us.excellentsentence.R;
import com.us.excellentsentence.entity.Result;
import com.us.excellentsentence.util.AppManager;
import com.us.excellentsentence.util.UIHelper;

import java.io.Serializable;
import java.util.List;

/**
 * The base of every screen: init(), its layout from getViewRes() (0 for none), then initView().
 * Each screen is registered with AppManager and for events.
 */
public abstract class BaseNoInitDataActivity extends Activity implements View.OnClickListener {
    protected Activity activity;
    protected Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init and initView so subclasses can use activity in them.
        activity = this;
        AppManager.getAppManager().addActivity(this);
        init();
        // A screen that returns 0 sets its own content in initView, as BrowserActivity does.
        if (getViewRes() != 0) {
            setContentView(getViewRes());
        }
        // Built before initView, so screen code and any request started right after can show and
        // dismiss it.
        loadingDialog = new Dialog(this, R.style.dialog);
        loadingDialog.setContentView(R.layout.loading_dialog);
        initView();
        // Registered last, so events arrive only after the view is built; EventUtil skips a screen
        // that has no onEvent methods.
        EventUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed screen, and removing it keeps
        // AppManager.AppExit from finishing it again.
        EventUtil.unregister(this);
        AppManager.getAppManager().removeActivity(this);
    }

    public void init() {
        // A subclass that overrides init should call super, so the database is open before
        // ConfigUtil is used.
        DaoUtil.init(this);
    }

    public abstract int getViewRes();

    protected abstract void initView();

    @Override
    public void onClick(View v) {
    }

    /**
     * Finds a view and makes this screen its click listener.
     */
    public View $(int id) {
        return UIHelper.$(this, id, this);
    }

    public View $(View parent, int id) {
        return UIHelper.$(parent, id, this);
    }

    public void showToast(String message) {
        UIHelper.showToast(this, message);
    }

    public void startActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    /**
     * True for a successful answer; otherwise its message is shown.
     */
    public boolean resultSuccess(Result result) {
        if (result.isResult()) {
            return true;
        }
        // For any answer whose result flag is false, the server's message is shown as a toast.
        showToast(result.getMsg());
        return false;
    }

    public boolean objectNotNull(Object object) {
        return object != null;
    }

    public boolean objectIsNull(Object object) {
        return object == null;
    }

    public boolean listNotEmpty(List<?> list) {
        return list != null && !list.isEmpty();
    }

    public Serializable getSerializableExtra(String key) {
        return getIntent().getSerializableExtra(key);
    }

    /**
     * For a String argument, this setTitle(String) is chosen over Activity.setTitle(CharSequence);
     * it needs a TitleBar with id v_title in the layout.
     */
    public void setTitle(String title) {
        ((TitleBar) findViewById(R.id.v_title)).setTitle(title);
    }
}
