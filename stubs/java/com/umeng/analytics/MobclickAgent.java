// Stand-in for Umeng analytics' MobclickAgent (Umeng is not served): records the sessions, pages
// and events it is told, one line each; nothing is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Page and event statistics. */
public class MobclickAgent {

    private static final List<String> RECORDS = new ArrayList<>();
    private static boolean catchUncaughtExceptions = true;

    private static synchronized void record(String what) {
        RECORDS.add(what);
    }

    /** What it was told so far, oldest first. */
    public static synchronized List<String> records() {
        return new ArrayList<>(RECORDS);
    }

    public static void onResume(Context context) {
        record("resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("pause " + context.getClass().getSimpleName());
    }

    public static void onPageStart(String pageName) {
        record("pageStart " + pageName);
    }

    public static void onPageEnd(String pageName) {
        record("pageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId) {
        record("event " + eventId);
    }

    /** Called before the process is killed: the session ends. */
    public static void onKillProcess(Context context) {
        record("killProcess");
    }

    public static synchronized void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
