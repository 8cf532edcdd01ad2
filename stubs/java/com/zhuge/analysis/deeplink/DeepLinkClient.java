// Stand-in for Zhuge's DeepLinkClient (the DeepShare server is not served): keeps the session, the
// listeners and the event counts DeepLinkManager hands it, on this device only.
package com.zhuge.analysis.deeplink;

import android.content.Context;
import android.net.Uri;

import com.zhuge.analysis.callback.DeepLinkListener;
import com.zhuge.analysis.callback.EventCallback;
import com.zhuge.analysis.callback.LinkCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** The deep link client of one app key. */
class DeepLinkClient {

    /** The client's stored values. */
    static class Prefs {
        private String sessionId;
        private String tags;

        String getSessionId() {
            return sessionId;
        }

        String getTags() {
            return tags;
        }
    }

    final Prefs prefs = new Prefs();
    private final String appKey;
    private DeepLinkListener listener;
    private Uri uri;
    private LinkCallback linkCallback;
    private EventCallback eventCallback;
    private final Map<String, Integer> pending = new HashMap<>();
    private final Map<String, Integer> flushed = new HashMap<>();

    DeepLinkClient(Context context, String appKey) {
        this.appKey = appKey;
    }

    synchronized boolean hasSession() {
        return prefs.sessionId != null;
    }

    /** Starts a session (a new one when asked) for the link that opened the app. */
    synchronized void startSession(DeepLinkListener listener, boolean isNew, Uri uri, Object extra) {
        this.listener = listener;
        this.uri = uri;
        if (isNew || prefs.sessionId == null) prefs.sessionId = UUID.randomUUID().toString();
    }

    /** Adds the counts to the events not yet flushed. */
    synchronized void track(HashMap<String, Integer> param, EventCallback callback) {
        for (Map.Entry<String, Integer> e : param.entrySet()) {
            Integer old = pending.get(e.getKey());
            pending.put(e.getKey(), (old == null ? 0 : old) + e.getValue());
        }
    }

    synchronized void flush() {
        for (Map.Entry<String, Integer> e : pending.entrySet()) {
            Integer old = flushed.get(e.getKey());
            flushed.put(e.getKey(), (old == null ? 0 : old) + e.getValue());
        }
        pending.clear();
    }

    synchronized void setLinkCallback(LinkCallback callback) {
        linkCallback = callback;
    }

    synchronized void setEventCallback(EventCallback callback) {
        eventCallback = callback;
    }
}
