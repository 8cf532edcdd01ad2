// Stand-in for okgo 2.x (not served): see the class comment.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Stand-in for okgo 2.x's OkGo (okgo is not served): keeps the one OkHttp client that every request
 * goes through, built from the settings below, posts the callbacks to the main thread and cancels
 * requests by tag.
 */
public class OkGo {

    private static OkGo instance;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private OkHttpClient client;
    private Handler delivery;
    private String debugTag;

    /** Starts over with a fresh client: settings and interceptors are made after this. */
    public static synchronized void init(Application application) {
        instance = new OkGo();
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs each request and its outcome under this tag. */
    public OkGo debug(String tag) {
        debugTag = tag;
        return this;
    }

    public OkGo setConnectTimeout(long millis) {
        builder.connectTimeout(millis, TimeUnit.MILLISECONDS);
        return rebuild();
    }

    public OkGo setReadTimeOut(long millis) {
        builder.readTimeout(millis, TimeUnit.MILLISECONDS);
        return rebuild();
    }

    public OkGo setWriteTimeOut(long millis) {
        builder.writeTimeout(millis, TimeUnit.MILLISECONDS);
        return rebuild();
    }

    /** Only NO_CACHE is used, and the stand-in caches no reply. */
    public OkGo setCacheMode(CacheMode mode) {
        return this;
    }

    public OkGo setCacheTime(long millis) {
        return this;
    }

    public OkGo addInterceptor(Interceptor interceptor) {
        builder.addInterceptor(interceptor);
        return rebuild();
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = builder.build();
        }
        return client;
    }

    /** Cancels every queued or running request tagged with tag; a cancelled request calls nothing back. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(getOkHttpClient().dispatcher().queuedCalls());
        calls.addAll(getOkHttpClient().dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public String getDebugTag() {
        return debugTag;
    }

    /** Runs r on the main thread, where okgo calls its callbacks. */
    public synchronized void deliver(Runnable r) {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        delivery.post(r);
    }

    private synchronized OkGo rebuild() {
        client = null;
        return this;
    }
}
