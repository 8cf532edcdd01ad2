package stubserver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in on a free port and points the huiaj.server setting at it for one test.
 */
public class ServerRule extends ExternalResource {

    private int port;

    @Override
    protected void before() throws Throwable {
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
