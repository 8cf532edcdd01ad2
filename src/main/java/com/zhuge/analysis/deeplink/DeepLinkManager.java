/*
 * Exposes a static entry point over one shared DeepLinkClient, which init2 creates on its first
 * call and every other method reads. Each other method only forwards to that client. Before init2
 * has run, each one logs a debug message and does nothing or returns null. init2 starts a session
 * from the launching activity's intent data, then removes the click_id parameter from that intent.
 */
package com.zhuge.analysis.deeplink;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.zhuge.analysis.callback.DeepLinkListener;
import com.zhuge.analysis.callback.EventCallback;
import com.zhuge.analysis.callback.LinkCallback;
import com.zhuge.analysis.deeplink.util.Logger;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DeepLinkManager {

    private static DeepLinkClient client;

    private static final String TAG = "DeepShare";

    public static final int UNSET = 0;

    public static void init2(Activity activity, String appkey, DeepLinkListener callback) {
        // The client is built from the application context, so it does not hold the activity, and
        // an appkey passed on later calls is ignored.
        if (client == null)
            client = new DeepLinkClient(activity.getApplicationContext(), appkey);

        Uri uri = activity.getIntent().getData();

        // The second argument is true only when the client has no session yet, and a null uri is
        // passed through unchanged.
        client.startSession(callback, !client.hasSession(), uri, null);
        // Strip the click_id parameter so it is not handled again
        if (uri != null && uri.getQueryParameter("click_id") != null) {
            // Rebuilds the query without click_id while keeping the path and other parameters,
            // e.g. ?click_id=7&ch=a becomes ?ch=a; getQueryParameter keeps only the first value of
            // a repeated name.
            Uri.Builder uriBuilder = uri.buildUpon().clearQuery();
            Set<String> parameterNames = uri.getQueryParameterNames();
            for (String parameterName : parameterNames) {
                if (!parameterName.equals("click_id")) {
                    uriBuilder.appendQueryParameter(parameterName, uri.getQueryParameter(parameterName));
                }
            }
            Uri newUri = uriBuilder.build();
            // Writing the stripped URI back to the intent means a later init2 on this activity
            // sees no click_id.
            activity.getIntent().setData(newUri);
        }
    }

    public static void track(HashMap<String, Integer> param, EventCallback eventCallback) {
        if (client != null)
            client.track(param, eventCallback);
        else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
    }

    public static void flush() {
        if (client != null)
            client.flush();
        else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
    }

    public static String getSessionId() {
        String sessionId = null;
        if (client != null)
            sessionId = client.prefs.getSessionId();
        else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
        return sessionId;
    }

    public static String[] getTags() {
        String[] tags = null;
        if (client != null) {
            String tagsStr = client.prefs.getTags();
            // Tags are stored as a JSON array string, e.g. ["a","b"] gives {"a","b"}; an empty
            // string, malformed JSON or an empty array all leave the result null.
            if (!TextUtils.isEmpty(tagsStr)) {
                try {
                    JSONArray jsonArray = new JSONArray(tagsStr);
                    int length = jsonArray.length();
                    if (length > 0) {
                        tags = new String[length];
                        for (int i = 0; i < length; ++i) tags[i] = jsonArray.getString(i);
                    }
                } catch (JSONException e) {/*ignore*/}
            }
        } else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
        return tags;
    }

    public static void setLinkCallback(LinkCallback callback) {
        if (client != null)
            client.setLinkCallback(callback);
        else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
    }

    public static void setEventCallback(EventCallback callback) {
        if (client != null)
            client.setEventCallback(callback);
        else
            Logger.d(TAG, "DeepShare is not initialized, call init() or check your network connection.");
    }
}
