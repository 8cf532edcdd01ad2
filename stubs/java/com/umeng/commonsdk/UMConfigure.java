// Stand-in for Umeng's UMConfigure (Umeng is not served): keeps the settings it is given.
package com.umeng.commonsdk;

import android.content.Context;

/** Umeng's common initialisation. */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean initialized;
    private static boolean logEnabled;

    public static synchronized void init(Context context, int deviceType, String pushSecret) {
        initialized = true;
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
