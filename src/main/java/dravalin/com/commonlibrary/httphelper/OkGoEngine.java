/*
 * Implements HttpEngine on top of OkGo. init sets global timeouts and turns caching off. getAsync
 * and postAsync each build a request tagged with the caller's Context, add the parameters, append
 * userId and version to the User-Agent header, send the request to the callback and then log the
 * parameters as JSON. Because every request is tagged with its Context, cancel(context) stops all
 * requests started with that Context.
 */
package dravalin.com.commonlibrary.httphelper;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import dravalin.com.commonlibrary.log.LogUtil;

import java.util.Map;

public class OkGoEngine implements HttpEngine {

    @Override
    public void init(Application application) {
        // OkGo.init has to run before getInstance is configured; the chain below sets a 5 s
        // connect timeout and 60 s read and write timeouts, all in milliseconds.
        OkGo.init(application);
        try {
            OkGo.getInstance()
                    .debug("OkGo")
                    .setConnectTimeout(5000)  //设置连接超时
                    .setReadTimeOut(60000)     //设置读取超时
                    .setWriteTimeOut(60000)    //设置写入超时
                    // 全局的缓存模式
                    .setCacheMode(CacheMode.NO_CACHE)
                    // 全局的缓存过期时间
                    .setCacheTime(-1);
        } catch (Exception e) {
            // A configuration failure is only printed, so init still returns normally.
            e.printStackTrace();
        }

    }

    @Override
    public void getAsync(Context context, String url, Map params, String userId, String version, AbsCallback callback) {
        // Tagging with the Context is what lets cancel(context) find this request later.
        GetRequest request = (GetRequest) OkGo.get(url).tag(context);
        request.params(params);
        String userAgent = request.getHeaders().get("User-Agent");
        // The existing agent is extended, not replaced; for example, agent UA with userId 42 and
        // version 1.2 becomes "UA; userId/42; v/1.2".
        request.getHeaders().put("User-Agent", userAgent + "; userId/" + userId + "; v/" + version);
        request.execute(callback);
        // The JSON is built with a new Gson on every call, even when LogUtil.enabled is false and
        // nothing is written.
        LogUtil.logInfo("invokeGet",new Gson().toJson(params));
    }

    @Override
    public void postAsync(Context context, String url, Map params, String userId, String version, AbsCallback callback) {
        // Same steps as getAsync; request.params(params) sends the parameters in the POST request
        // instead of the query.
        PostRequest request = (PostRequest) OkGo.post(url).tag(context);
        request.params(params);
        String userAgent = request.getHeaders().get("User-Agent");
        request.getHeaders().put("User-Agent", userAgent + "; userId/" + userId + "; v/" + version);
        request.execute(callback);
        LogUtil.logInfo("invokePost",new Gson().toJson(params));
    }


    @Override
    public void cancel(Object tag) {
        // Cancels every request carrying this tag, for example all requests started with one
        // Context.
        OkGo.getInstance().cancelTag(tag);
    }
}
