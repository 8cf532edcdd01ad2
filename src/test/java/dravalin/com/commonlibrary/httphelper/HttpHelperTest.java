/*
 * Checks that HttpHelper's getAsync and postAsync send requests that name other hosts to the
 * server in the huiaj.server setting, and that replies come back on the main thread. Recorder
 * writes the reply text and the calling thread into the test's fields from either callback. Each
 * test then runs the main looper through ServerRule.await until reply is set. An error is stored
 * as "onError ..." text, so the wait ends and the JSON assertions that follow fail with the error
 * shown.
 */
package dravalin.com.commonlibrary.httphelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.StringCallback;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import stubserver.ServerRule;

/** The huiaj.server setting: requests to the code's hosts reach the stand-in, replies come back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private String reply;
    private Thread replyThread;

    @Before
    public void init() {
        // HttpHelper is set up with the application before every test, since both tests go through
        // its shared instance.
        HttpHelper.getInstance().init(app);
    }

    @Test
    public void getToAPlaceholderHostReachesTheServerSetting() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("oneId", "2");
        // Neither the host nor the doubled slash matches the server; a correct reply shows the
        // request was sent to the server in the setting anyway.
        HttpHelper.getInstance().getAsync(app, "https://api.shop.example//hajCategoryThree/app/twoList.action",
                params, "0", "1.0", new Recorder());
        ServerRule.await(() -> reply != null);
        // The callback ran on the main looper's thread, not on an HTTP worker thread.
        assertSame(Looper.getMainLooper().getThread(), replyThread);
        JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
        assertEquals("0", json.get("error").getAsString());
        assertEquals("蔬菜豆品专区", json.getAsJsonObject("promotionArea").get("name").getAsString());
    }

    @Test
    public void postFormToAFixedIpReachesTheServerSetting() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("threeId", "1001");
        params.put("currentPage", "2");
        // A host given as a fixed IP and port is sent to the same server; the params go in the
        // form body.
        HttpHelper.getInstance().postAsync(app, "http://203.0.113.10:8080/hajCategoryThree/app/getCommodityList.action",
                params, "0", "1.0", new Recorder());
        ServerRule.await(() -> reply != null);
        // The second page of the list has two items in the server's data.
        assertEquals(2, JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("commodityList").size());
    }

    /**
     * An inner class, so its callbacks write the test's own reply and replyThread fields.
     */
    private class Recorder extends StringCallback {
        @Override
        public void onSuccess(String s, Call call, Response response) {
            replyThread = Thread.currentThread();
            reply = s;
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            replyThread = Thread.currentThread();
            // Setting reply here also ends the wait, so a failed request shows up in an assertion
            // instead of waiting out the ten-second timeout.
            reply = "onError " + e;
        }
    }
}
