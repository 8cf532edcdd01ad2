package dravalin.com.commonlibrary.httphelper;

import android.app.Application;
import android.content.Context;

import com.lzy.okgo.callback.AbsCallback;

import java.util.Map;

/**
 * 网络请求接口
 */

public interface HttpEngine {

    //初始化
    void init(Application application);

    //Get请求的api接口
    void getAsync(Context context, String url, Map params, String userId, String version, AbsCallback callback);

   //Post请求的api接口
    void postAsync(Context context, String url, Map params, String userId, String version, AbsCallback callback);

    //取消网络请求
    void cancel(Object tag);
}
