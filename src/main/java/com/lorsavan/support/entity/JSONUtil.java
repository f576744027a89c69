package com.lorsavan.support.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class JSONUtil {

    /**
     * The object read from JSON text, null where there is none.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        return TextUtils.isEmpty(text) ? null : JSON.parseObject(text, clazz);
    }
}
