package dravalin.com.commonlibrary.httphelper;

import android.app.Application;

import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求入口：OkGoEngine 的单例
 */
public class HttpHelper extends OkGoEngine {

    /** Java system property: the base (e.g. http://127.0.0.1:8642) that every request is sent to. */
    public static final String SERVER_PROPERTY = "huiaj.server";

    private static final HttpHelper INSTANCE = new HttpHelper();

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Application application) {
        super.init(application);
        OkGo.getInstance().addInterceptor(new ServerInterceptor());
    }

    /**
     * Sends each request to the huiaj.server base with its own path (doubled slashes merged, as a web
     * server in front of the backend does) and query; unset, the request goes where its URL says.
     */
    static class ServerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String base = System.getProperty(SERVER_PROPERTY);
            HttpUrl server = base == null ? null : HttpUrl.parse(base);
            if (server != null) {
                HttpUrl url = request.url().newBuilder()
                        .scheme(server.scheme()).host(server.host()).port(server.port())
                        .encodedPath(request.url().encodedPath().replaceAll("/{2,}", "/")).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }
    }
}
