package com.us.excellentsentence.entity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * The server's answer: whether it succeeded, its message, and its payload.
 */
public class Result {
    private boolean result;
    private String msg;
    private Object data;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * The payload as JSON text, null where there is none.
     */
    public String getData() {
        return data == null ? null : JSON.toJSONString(data);
    }

    public void setData(Object data) {
        this.data = data;
    }

    /**
     * The payload as a page of rows of the given class.
     */
    public <T> Page<T> getPage(Class<T> clazz) {
        JSONObject json = (JSONObject) data;
        Page<T> page = new Page<>();
        page.setPage(json.getIntValue("page"));
        page.setHasMore(json.getBooleanValue("hasMore"));
        page.setList(JSON.parseArray(json.getString("list"), clazz));
        return page;
    }
}
