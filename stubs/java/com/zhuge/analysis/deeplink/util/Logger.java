// Stand-in for Zhuge deep link's Logger (Zhuge is not served): writes to the Android log.
package com.zhuge.analysis.deeplink.util;

import android.util.Log;

/** Debug logging. */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
