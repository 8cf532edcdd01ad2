// Stand-in for Tencent Bugly (crashreport_upgrade 1.4.5 is served, but its classes carry no stack map
// frames and fail the JVM's verifier, so it cannot load under Robolectric): keeps the app id it is given.
package com.tencent.bugly;

import android.content.Context;

/** Crash reporting and upgrade set-up. */
public class Bugly {

    private static String appId;

    public static synchronized void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
    }

    /** The app id given to init, or null before it. */
    public static synchronized String getAppId() {
        return appId;
    }
}
