package com.us.excellentsentence.entity;

import com.lorsavan.support.entity.JSONUtil;
import com.loopj.android.http.TextHttpResponseHandler;
import com.us.excellentsentence.util.LogUtil;

import org.apache.http.Header;

/**
 * Reads the server's answer as a Result and hands it to onSuccess on the main thread.
 */
public abstract class HttpResultHandler extends TextHttpResponseHandler {

    public abstract void onSuccess(Result result);

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        onSuccess(JSONUtil.parseObject(responseString, Result.class));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        LogUtil.log("request failed: " + statusCode + " " + throwable);
    }
}
