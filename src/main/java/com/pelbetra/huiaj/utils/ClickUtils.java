/*
 * Treats a click as too fast when it comes within 250 ms of the last accepted click.
 */
package com.pelbetra.huiaj.utils;

public class ClickUtils {

    private static final int CLICK_INTERVAL_MILLIS = 250;
    private static long lastClickTime;

    public static void resetClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isFastClick() {
        boolean ret;
        long now = System.currentTimeMillis();
        long diff = now - lastClickTime;
        // Only accepted clicks move lastClickTime: after a click at 1000, one at 1200 is rejected
        // and one at 1300 is accepted.
        if (diff > CLICK_INTERVAL_MILLIS) {
            ret = false;
            lastClickTime = now;
        } else {
            ret = true;
        }
        return ret;
    }
}
