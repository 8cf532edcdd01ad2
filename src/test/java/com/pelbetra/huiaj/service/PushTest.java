/*
 * Robolectric tests that start MainActivity signed in as user 1 and hand JSON payloads to
 * PushManager.deliver. They then check the notification posted under id 1000: its title, its text,
 * and the activity its tap intent resolves to. awaitNotification waits for that id to carry the
 * expected title, and opens resolves the saved tap intent through the package manager. The
 * background case is set up by listing the app's only process as cached in the shadow
 * ActivityManager.
 */
package com.pelbetra.huiaj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.coupon.CouponActivity;
import com.pelbetra.huiaj.ui.h5.WebviewActivty;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Push: a message the Getui channel delivers becomes the app's event and a notification whose tap opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private Application app;
    private NotificationManager notifications;
    private MainActivity main;

    @Before
    public void launchWithPushPermitted() {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted before MainActivity is built, so its setup runs with them
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        ServerRule.signIn(1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pushedMessagesNotifyAndTheTapOpensTheirScreen() throws Exception {
        // A refund in the foreground: the notice shows and the user's balance is read again. The main
        // screen's own reads at launch are answered first, so that none of them brings back the old balance.
        ServerRule.awaitQuiet();
        synchronized (StubServer.class) {
            // The balance is changed before the push, so a later read of 230.5 can only come from
            // a request made after the refund notice.
            StubServer.user("1").addProperty("balance", 230.5);
        }
        // Only this first deliver checks the return value; true means the payload was taken.
        assertTrue(PushManager.getInstance().deliver(main, "{\"notifyType\":\"refund\",\"body\":\"订单已退款30元\"}"));
        Notification refund = awaitNotification("退款通知");
        assertEquals("订单已退款30元", shadowOf(refund).getContentText());
        // The balance is compared as text, so the stored value must read exactly "230.5".
        ServerRule.await(() -> "230.5".equals(UserSession.getBalance()));

        PushManager.getInstance().deliver(main, "{\"notifyType\":\"coupon_will_overdue\",\"body\":\"您有1张优惠券明天过期\"}");
        Notification expiry = awaitNotification("有优惠券过期将过期");
        assertEquals("您有1张优惠券明天过期", shadowOf(expiry).getContentText());
        assertEquals(CouponActivity.class.getName(), opens(expiry).activityInfo.name);

        // The url carries percent-encoded detailurl and title query values. The notification title
        // comes from the payload's title field, and the page built below is expected to show that
        // same title in its toolbar.
        PushManager.getInstance().deliver(main, "{\"url\":\"dravalin://uri.dravalin.webview?detailurl="
                + "https%3A%2F%2Fwww.shop.example%2Fh5%2Fsale.html&title=%E9%99%90%E6%97%B6%E7%89%B9%E5%8D%96\","
                + "\"title\":\"限时特卖\",\"msg\":\"今晚八点开抢\"}");
        Notification pushed = awaitNotification("限时特卖");
        assertEquals("今晚八点开抢", shadowOf(pushed).getContentText());
        assertEquals(WebviewActivty.class.getName(), opens(pushed).activityInfo.name);
        // Only the app's own notification opens the page: another app may not hand it an address.
        assertFalse(opens(pushed).activityInfo.exported);
        // Building the page from the very intent the notification holds shows that the intent
        // carries what WebviewActivty reads at setup.
        WebviewActivty page = Robolectric.buildActivity(WebviewActivty.class,
                shadowOf(pushed.contentIntent).getSavedIntent()).setup().get();
        assertEquals("限时特卖", ((TextView) page.findViewById(R.id.tv_toolbar_middle)).getText().toString());

        // With the app in the background a new-coupon notice opens the main screen.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), 1, new String[]{app.getPackageName()});
        // IMPORTANCE_CACHED marks the app's process as not in the foreground for code that
        // inspects the running processes.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        PushManager.getInstance().deliver(main, "{\"notifyType\":\"coupon_system\",\"body\":\"送您5元无门槛券\"}");
        assertEquals(MainActivity.class.getName(), opens(awaitNotification("有新的优惠券")).activityInfo.name);
    }

    @Test
    public void aPayloadOfNoKnownKindIsIgnored() throws Exception {
        PushManager.getInstance().deliver(main, "{\"notifyType\":\"lottery\",\"body\":\"中奖了\"}");
        PushManager.getInstance().deliver(main, "不是JSON");
        // Ten rounds of 50 ms looper time and 20 ms sleep give any handling, on the main looper or
        // another thread, the chance to post before the check that nothing appeared.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // An unknown notifyType and text that is not JSON both leave id 1000 empty.
        assertNull(shadowOf(notifications).getNotification(1000));
    }

        /**
         * Every notice in these tests uses id 1000, so a new one replaces the last. Matching on
         * the title keeps the wait from returning the previous message's notice.
         */
        private Notification awaitNotification(String title) throws InterruptedException {
        ServerRule.await(() -> {
            Notification n = shadowOf(notifications).getNotification(1000);
            return n != null && title.contentEquals(shadowOf(n).getContentTitle());
        });
        return shadowOf(notifications).getNotification(1000);
    }

    /** The activity the notification's tap starts. */
    private ResolveInfo opens(Notification notification) {
        // getSavedIntent gives the Intent the PendingIntent was built from, and resolveActivity
        // with flags 0 maps it to the manifest entry whose name and exported flag the test reads.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return app.getPackageManager().resolveActivity(tap, 0);
    }
}
