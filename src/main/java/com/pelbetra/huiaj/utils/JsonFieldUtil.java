/*
 * Each method forwards to the JSONObject getter of the same kind, so the coercions and exceptions
 * are org.json's own.
 */
package com.pelbetra.huiaj.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取 JSON 字段，数字与文本互相转换；字段缺失时抛出 JSONException
 */
public class JsonFieldUtil {

    public static String getString(JSONObject json, String key) throws JSONException {
        return json.getString(key);
    }

    public static int getInt(JSONObject json, String key) throws JSONException {
        return json.getInt(key);
    }
}
