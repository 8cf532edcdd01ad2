/*
 * Wraps the shared HTTP helper library in a lazily created, process-wide singleton. init must run
 * first with the Application. getAsync and postAsync add a sign parameter, pass the current user
 * id and app version name to the helper, and adapt its string callback to StringResultCallback.
 * getRequest and postRequest skip the helper and return plain OkGo request builders. cancel
 * forwards a tag to the helper.
 */
package com.pelbetra.huiaj.callback;

import android.app.Application;
import android.content.Context;

import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.Md5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Map;

import dravalin.com.commonlibrary.httphelper.HttpHelper;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求工具类
 */
public class HttpManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static HttpManager instance = null;

    /**
     * Checks without a lock for the fast path, then again inside the lock, so two racing threads
     * still create only one instance.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        HttpHelper.getInstance().init(application);
    }

    public GetRequest getRequest(String url) {
        return OkGo.get(url);
    }

    public PostRequest postRequest(String url) {
        return OkGo.post(url);
    }

    public void getAsync(Context context, String url, Map<String, String> params,
                         final StringResultCallback<String> callback) {

        // Changes the caller's map in place, so params must be modifiable; any existing sign entry
        // is replaced by the MD5 of a fixed string.
        params.put("sign", Md5Util.encrypt("SIGN_KEY_PLACEHOLDER"));

        HttpHelper.getInstance().getAsync(context, url, params, UserSession.getUserId(),
                AppManager.getVersionName(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only the exception message reaches the caller and it may be null; the
                        // response and HTTP status are dropped.
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    public void postAsync(Context context, String url, Map<String, String> params,
                          final StringResultCallback<String> callback) {
        // Same in-place signing as getAsync, so a map reused across calls keeps the sign entry.
        params.put("sign", Md5Util.encrypt("SIGN_KEY_PLACEHOLDER"));
        HttpHelper.getInstance().postAsync(context, url, params, UserSession.getUserId(),
                AppManager.getVersionName(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        callback.onFailure(e.getMessage());
                    }
                });
    }

    public void cancel(Object tag) {
        HttpHelper.getInstance().cancel(tag);
    }
}
