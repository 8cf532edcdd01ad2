/*
 * Reads this device's ANDROID_ID secure setting through the content resolver.
 */
package com.pelbetra.huiaj.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceUtils {

    /**
     * 设备的 ANDROID_ID
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
