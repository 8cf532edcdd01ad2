/*
 * Converts between objects and JSON with Gson. Most methods use one shared Gson made in the static
 * initializer and never reassigned, so their null branches do not return null once the class is
 * loaded. parseJsonArray, fromJson and fromJsonType build their own Gson on each call, and
 * fromJson adds a GsonTypeAdapterFactory.
 */
package com.pelbetra.huiaj.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    private static Gson gson = null;

    //无参构造方法
    private GsonUtils() {
    }

    //在静态代码块中初始化
    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * 将对象转成json格式
     */
    public static String toJson(Object object) {
        return gson != null ? gson.toJson(object) : null;
    }

    /**
     * 将json转为指定的类
     */
    public static <T> T fromJsonOrNull(String json, Class<T> cls) {
        return gson != null ? gson.fromJson(json, cls) : null;
    }

    /**
     * 转成list<T>
     */
    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        // getParameterized builds List<cls> at runtime, so elements become cls objects instead of
        // the generic maps Gson makes for an unknown element type.
        return gson != null ? gson.<List<T>>fromJson(json, TypeToken.getParameterized(List.class, cls).getType()) : null;
    }

    /**
     * 转成list<T>
     *
     * @param jsonArray  json
     */
    public static <T> List<T> parseJsonArray(String jsonArray,Class<T> cls) {
        Gson gson = new Gson();
        List<T> mList = new ArrayList<>();
        // The top level must be a JSON array, otherwise getAsJsonArray throws; each element is
        // then converted on its own.
        JsonArray array = new JsonParser().parse(jsonArray).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(gson.fromJson(elem, cls));
        }
        return mList;
    }

    /**
     * 转成list<map<K,V>>
     */
    public static <T> List<Map<String, T>> fromJsonMapList(String json) {
        // T is a type variable inside this TypeToken, so Gson cannot see it and fills values as
        // for Object: numbers as Double, objects as maps.
        return gson != null ? gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
        }.getType()) : null;
    }

    /**
     * 转成map<k,v>
     */
    public static <T> Map<String, T> fromJsonMap(String json) {
        return gson != null ? gson.fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType()) : null;
    }

    public static <T> T fromJson(String json, Class<T> type) throws Exception {

        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<T>()).create();
        return gson.fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * 判断字符串是否为json格式
     */
    public static boolean isJsonObject(String str) {
        // Only the first and last characters are checked, so the text between them is not
        // validated; a null str throws NullPointerException.
        if (str.startsWith("{") && str.endsWith("}"))
            return true;

        return false;
    }

}
