/*
 * Stores and reads booleans, strings and ints in one private preferences file. Every call looks
 * the file up again through prefs, and each put is its own edit. The Default getters fix the
 * fallback to false or "".
 */
package com.pelbetra.huiaj.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存取，所有键存在同一个 SharedPreferences 文件中
 */
public class SharedPrefsHelper {

    private static final String FILE_NAME = "config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() updates the in-memory values at once and writes the file in the background, so a get
     * that follows already sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException rather than
     * returning defValue.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /**
     * 未保存时为 false
     */
    public static boolean getBooleanDefault(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    /**
     * 未保存时为 ""
     */
    public static String getStringDefault(Context context, String key) {
        return getString(context, key, "");
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }
}
