// Stand-in for Zhuge analytics' ZhugeSDK (Zhuge is not served): records the events and user
// identities it is told, one line each; nothing is sent.
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Event statistics. */
public class ZhugeSDK {

    private static final ZhugeSDK INSTANCE = new ZhugeSDK();

    private final List<String> records = new ArrayList<>();

    public static ZhugeSDK getInstance() {
        return INSTANCE;
    }

    public synchronized void track(Context context, String eventName) {
        records.add("track " + eventName);
    }

    public synchronized void track(Context context, String eventName, JSONObject properties) {
        records.add("track " + eventName + " " + properties);
    }

    public synchronized void identify(Context context, String userId, JSONObject properties) {
        records.add("identify " + userId + " " + properties);
    }

    /** What it was told so far, oldest first. */
    public synchronized List<String> records() {
        return new ArrayList<>(records);
    }
}
