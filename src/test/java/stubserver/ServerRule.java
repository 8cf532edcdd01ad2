package stubserver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelbetra.huiaj.entity.UserInfoBean;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.ClickUtils;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Starts the backend stand-in on a free port and points the huiaj.server setting at it for one test.
 */
public class ServerRule extends ExternalResource {

    private int port;

    @Override
    protected void before() throws Throwable {
        // ButterKnife's click debounce is a static flag that a posted task turns back on: a test that
        // ends right after a click would leave every later test's clicks ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's fast-click guard (ClickUtils) keeps its last accepted click in a static field on the
        // real clock: a guarded tap early in this test must not fall within 250 ms of the last test's.
        ClickUtils.resetClickTime();
        // Activities of earlier tests are never destroyed under Robolectric and stay subscribed to
        // EventBus' default bus: each test gets a fresh one, as a fresh app start would.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        port = StubServer.start(0);
        System.setProperty("huiaj.server", base());
    }

    @Override
    protected void after() {
        StubServer.stop();
        System.clearProperty("huiaj.server");
    }

    public String base() {
        return "http://127.0.0.1:" + port;
    }

    /** Signs in the server's user of id as the app keeps a signed-in user (UserSession's own save). */
    public static void signIn(int id) {
        UserSession.saveUserInfo(new Gson().fromJson(StubServer.user(String.valueOf(id)), UserInfoBean.HajFrontUserBean.class));
        UserSession.setLogin(true);
    }

    /** Fails when a request carried param in its URL, where access logs and proxies keep it. */
    public static void assertNotInUrl(String param) {
        for (String line : StubServer.accessLog()) {
            if (line.contains("?" + param + "=") || line.contains("&" + param + "=")) {
                fail(param + " sent in the URL: " + line);
            }
        }
    }

    /** Runs whileDown with the server out of reach, then afterwards with it back, each until its requests are answered. */
    public void unreachableThenBack(Runnable whileDown, Runnable afterwards) throws InterruptedException {
        System.setProperty("huiaj.server", "http://127.0.0.1:1");
        whileDown.run();
        awaitQuiet();
        System.setProperty("huiaj.server", base());
        afterwards.run();
        awaitQuiet();
    }

    /** A copy of the server's state, as a later read would show it (taken under the server's lock). */
    public static JsonObject state() {
        synchronized (StubServer.class) {
            return StubServer.state().deepCopy();
        }
    }

    /** Waits until no request of the app is out and the main looper has nothing left to run. */
    public static void awaitQuiet() throws InterruptedException {
        await(() -> {
            Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the main looper until done holds: replies come back on the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("no reply within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
