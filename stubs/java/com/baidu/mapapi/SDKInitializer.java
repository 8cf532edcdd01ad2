// Stand-in for Baidu map's SDKInitializer (Baidu SDK is not served): notes that the map SDK was set up.
package com.baidu.mapapi;

import android.content.Context;

/** The map SDK's set-up. */
public class SDKInitializer {

    private static boolean initialized;

    public static synchronized void initialize(Context context) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
