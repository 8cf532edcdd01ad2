/*
 * Exercises the mine tab inside MainActivity, which all three tests start with the result extra
 * Notification. Signed in as user 1, it waits for the stub server's figures, then signs in for the
 * day and checks the server's rating and signNum and the SignDialog. Logged out, it checks the
 * placeholder text and the route to login. A MainActivity destroyed soon after start must leave
 * AppSettings' user-guide flag unset.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.text;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.dialog.SignDialog;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;
import com.pelbetra.huiaj.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The mine tab: the signed-in user's figures and the daily sign-in; logged out, the way to login. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheUsersFiguresAndSignsIn() throws Exception {
        ServerRule.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("result", "Notification")).setup().get();
        TextView coupons = main.findViewById(R.id.my_coupon_text);
        View banner = main.findViewById(R.id.ll_user_statue_banner);
        View signDot = main.findViewById(R.id.iv_user_sign_status);
        // Coupon count, banner and sign dot are awaited together, so all the server's figures are
        // in before the texts below are read.
        ServerRule.await(() -> "3".equals(coupons.getText().toString()) && banner.getVisibility() == View.VISIBLE
                && signDot.getVisibility() == View.VISIBLE);
        assertEquals("张三", text(main, R.id.userf_username));
        assertEquals(StringUtils.formatPrice(200.5), text(main, R.id.my_remaining_text));
        assertEquals("10", text(main, R.id.user_integral_text));
        assertEquals("小区：阳光花园", text(main, R.id.userf_community_name));

        main.findViewById(R.id.refund_si_layout).performClick();
        // The sign dot hides once the sign-in has gone through; the server then holds rating 13
        // and signNum 3.
        ServerRule.await(() -> signDot.getVisibility() == View.GONE);
        assertEquals(13, StubServer.user("1").get("rating").getAsInt());
        assertEquals(3, StubServer.user("1").get("signNum").getAsInt());
        // The dialog was added with an empty tag, so it is found under "".
        Fragment dialog = main.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof SignDialog);
    }

    @Test
    public void loggedOutTheEntriesAskForLogin() throws Exception {
        // No signIn here, so the tab shows its logged-out state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("result", "Notification")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点击登录", text(main, R.id.userf_username));
        assertEquals("0", text(main, R.id.my_remaining_text));
        // Shown.tap idles the looper after the tap, so the LoginActivity intent is already
        // recorded when it is read.
        Shown.tap(main, R.id.userf_user_info);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void leftWithinHalfASecondTheGuideWaitsForTheNextVisit() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("result", "Notification")).setup();
        // awaitQuiet lets the start-up requests settle before the activity is torn down.
        ServerRule.awaitQuiet();
        main.pause().stop().destroy();
        // Idling one second runs main-looper tasks delayed up to that long, yet the flag must
        // still read false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppSettings.isShowedUserGuide());
    }
}
