// Stand-in for okgo 2.x (not served): see the class comment.
package com.lzy.okgo.request;

import android.util.Log;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okgo 2.x's BaseRequest (okgo is not served): collects tag, parameters and headers,
 * sends the request through OkGo's client and calls the callback back on the main thread.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(Map<String, String> params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The request's method, URL and body. */
    protected abstract Request.Builder newRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        Request.Builder builder = newRequest().tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        final OkGo okGo = OkGo.getInstance();
        final Request request = builder.build();
        log(okGo, request.method() + " " + request.url());
        okGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(okGo, callback, call, null, e);
                }
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                // This stub sends every status outside 200–299 to onError; okgo 2.x fails only 404
                // and 5xx and passes other statuses to the converter.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(okGo, callback, call, response, new IOException("HTTP " + response.code() + " " + request.url()));
                    return;
                }
                try {
                    final T data = callback.convertResponse(response);
                    log(okGo, response.code() + " " + request.url());
                    okGo.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(data, call, response);
                        }
                    });
                } catch (Exception e) {
                    fail(okGo, callback, call, response, e);
                }
            }
        });
    }

    private static void fail(OkGo okGo, final AbsCallback<?> callback, final Call call, final Response response, final Exception e) {
        log(okGo, "failed: " + e);
        okGo.deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
            }
        });
    }

    private static void log(OkGo okGo, String line) {
        if (okGo.getDebugTag() != null) {
            Log.d(okGo.getDebugTag(), line);
        }
    }
}
