package com.pelbetra.huiaj.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelbetra.huiaj.entity.ResultBean;

/**
 * 解析接口返回的 error 和 msg
 */
public class ResultParser {

    /**
     * Reads the reply's error and msg. Callers switch on both, so neither is ever null: a missing
     * field reads as "", and a reply that is not a JSON object gives error "-1".
     */
    public static ResultBean parse(String json) {
        ResultBean bean = new ResultBean();
        try {
            JsonObject reply = JsonParser.parseString(json).getAsJsonObject();
            bean.setError(text(reply, "error"));
            bean.setMsg(text(reply, "msg"));
        } catch (RuntimeException e) {
            bean.setError("-1");
            bean.setMsg("数据解析失败");
        }
        return bean;
    }

    private static String text(JsonObject reply, String key) {
        JsonElement value = reply.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
