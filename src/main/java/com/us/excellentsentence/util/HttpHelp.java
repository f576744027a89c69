/*
 * Builds and sends the app's requests to paths under AllConfig.serverUrl through one shared
 * AsyncHttpClient. Most calls start from params(), which adds the stored user_id. Paged calls go
 * through params(Page), which also adds page and size. Every result goes to the handler the caller
 * passes in. like() and downloadApk() are the exceptions: like() sets user_id from its argument,
 * and downloadApk() takes a full URL with no parameters.
 */
package com.us.excellentsentence.util;

import android.content.Context;

import com.lorsavan.support.db.config.ConfigUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.us.excellentsentence.entity.HttpResultHandler;
import com.us.excellentsentence.entity.Page;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * The app's calls to its server. Each call sends the stored user_id, so the server answers for that user.
 */
public class HttpHelp {
    private static HttpHelp instance;
    /**
     * One client serves every request made through this object, so any client setting changed here
     * applies to all of them.
     */
    private final AsyncHttpClient client = new AsyncHttpClient() {
        /** Gives each request its own context: in the shared one, a request can pick up another's released connection. */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                       String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(), uriRequest, contentType, responseHandler, context);
        }
    };

    /**
     * Creates the object on the first call and returns that same object on every later call.
     */
    public static HttpHelp getInstance() {
        if (instance == null) {
            instance = new HttpHelp();
        }
        return instance;
    }

    /**
     * Reads user_id from config on each call, so a user_id saved by login is sent with every
     * request built after it.
     */
    private RequestParams params() {
        RequestParams params = new RequestParams();
        params.put("user_id", ConfigUtil.getConfigValue("user_id"));
        return params;
    }

    /**
     * Page number comes from the given Page, while size is always the constant Page.SIZE.
     */
    private RequestParams params(Page page) {
        RequestParams params = params();
        params.put("page", page.getPage());
        params.put("size", Page.SIZE);
        return params;
    }

    /**
     * The path is appended directly to serverUrl, so the base must end with "/": a base ending in
     * "/" plus "info" gives ".../info". serverUrl is read on each call, so changing it redirects
     * later requests.
     */
    private void get(String path, RequestParams params, HttpResultHandler handler) {
        client.get(AllConfig.serverUrl + path, params, handler);
    }

    private void post(String path, RequestParams params, HttpResultHandler handler) {
        client.post(AllConfig.serverUrl + path, params, handler);
    }

    public void getInfo(HttpResultHandler handler) {
        get("info", params(), handler);
    }

    /**
     * Sends uuid and name together with whatever user_id is already stored.
     */
    public void login(String uuid, String name, HttpResultHandler handler) {
        RequestParams params = params();
        params.put("uuid", uuid);
        params.put("name", name);
        post("login", params, handler);
    }

    public void getTodaySentence(HttpResultHandler handler) {
        get("today", params(), handler);
    }

    public void getHotList(HttpResultHandler handler) {
        get("hot", params(), handler);
    }

    /**
     * The sentences this user liked.
     */
    public void getUserList(HttpResultHandler handler) {
        get("likes", params(), handler);
    }

    /**
     * Sends user_id, page, size and tag_id.
     */
    public void getTagList(int tagId, Page page, HttpResultHandler handler) {
        RequestParams params = params(page);
        params.put("tag_id", tagId);
        get("tag", params, handler);
    }

    public void getSentenceComment(int sentenceId, Page page, HttpResultHandler handler) {
        RequestParams params = params(page);
        params.put("sentence_id", sentenceId);
        get("comments", params, handler);
    }

    public void getSentenceInfo(int sentenceId, HttpResultHandler handler) {
        RequestParams params = params();
        params.put("sentence_id", sentenceId);
        get("sentence", params, handler);
    }

    public void postComment(int sentenceId, String content, HttpResultHandler handler) {
        RequestParams params = params();
        params.put("sentence_id", sentenceId);
        params.put("content", content);
        post("comment", params, handler);
    }

    /**
     * Starts from empty params rather than params(), so the user_id sent is the argument, not the
     * stored value.
     */
    public void like(int sentenceId, int userId, HttpResultHandler handler) {
        RequestParams params = new RequestParams();
        params.put("sentence_id", sentenceId);
        params.put("user_id", userId);
        post("like", params, handler);
    }

    public void checkUpdate(HttpResultHandler handler) {
        get("update", params(), handler);
    }

    /**
     * The URL is used exactly as given, without the serverUrl prefix or user_id.
     */
    public void downloadApk(String url, FileAsyncHttpResponseHandler handler) {
        client.get(url, handler);
    }
}
