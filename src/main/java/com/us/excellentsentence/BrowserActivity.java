/*
 * Shows the ad page in a full-screen WebView built in code.
 */
package com.us.excellentsentence;

import android.webkit.WebView;

import com.us.excellentsentence.base.BaseNoInitDataActivity;
import com.us.excellentsentence.util.AllConfig;

/**
 * Shows the ad page.
 */
public class BrowserActivity extends BaseNoInitDataActivity {

    @Override
    protected void initView() {
        WebView webView = new WebView(activity);
        setContentView(webView);
        webView.loadUrl(AllConfig.serverUrl + AllConfig.adPage);
    }

    @Override
    public int getViewRes() {
        // 0 makes the base skip setContentView, so the WebView from initView becomes the whole
        // content.
        return 0;
    }
}
