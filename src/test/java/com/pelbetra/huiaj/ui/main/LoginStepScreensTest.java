/*
 * Walks the forgotten-password path through the step screens and checks that the new password
 * works. The flow goes from LoginPasswordActivity to LoginVetifyActivity, which requests a code as
 * it opens, and on to SettingLoginPwdActivity. Each next screen is built from the intent the
 * previous one started, so the extras flow through as the app sends them. Typing and tapping reuse
 * LoginActivityTest's helpers, and assertMainAfterLogin checks the landing on the main screen for
 * user "3". The first screen, still alive, then logs in with the new password.
 */
package com.pelbetra.huiaj.ui.main;

import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.assertMainAfterLogin;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.tap;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The older step screens: password, forgotten password by code, new password, login. */
@RunWith(RobolectricTestRunner.class)
public class LoginStepScreensTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void forgottenPasswordStepsSetANewOneAndLogIn() throws Exception {
        // The mobile number comes in as an extra; it is the number the code is later sent to and
        // user 3's login.
        Intent start = new Intent().putExtra("mobile", "13700137000");
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, start).setup().get();
        tap(password.findViewById(R.id.tv_forget_password));
        Intent vetifyStart = shadowOf(password).getNextStartedActivity();
        assertEquals(LoginVetifyActivity.class.getName(), vetifyStart.getComponent().getClassName());

        LoginVetifyActivity vetify = Robolectric.buildActivity(LoginVetifyActivity.class, vetifyStart).setup().get();
        // The screen asks for the code as it opens.
        ServerRule.await(() -> StubServer.lastCode("13700137000") != null);
        type(vetify, R.id.et_vetify, StubServer.lastCode("13700137000"));
        ClickUtils.resetClickTime();
        tap(vetify.findViewById(R.id.tv_next_step));
        // The next screen is started only after the server confirms the code, so the test peeks
        // without consuming the intent, then takes it.
        ServerRule.await(() -> shadowOf(vetify).peekNextStartedActivity() != null);
        Intent settingStart = shadowOf(vetify).getNextStartedActivity();
        assertEquals(SettingLoginPwdActivity.class.getName(), settingStart.getComponent().getClassName());
        // getBooleanExtra defaults to true here, so a missing isNewUser extra fails just like a
        // true one.
        assertFalse(settingStart.getBooleanExtra("isNewUser", true));

        SettingLoginPwdActivity setting = Robolectric.buildActivity(SettingLoginPwdActivity.class, settingStart).setup().get();
        type(setting, R.id.et_password, "wang0000");
        ClickUtils.resetClickTime();
        tap(setting.findViewById(R.id.tv_login_in));
        ServerRule.await(() -> shadowOf(setting).peekNextStartedActivity() != null);
        assertMainAfterLogin(setting, "3");
        // The server must now hold the new password for user 3, and assertNotInUrl checks that no
        // request carried passWord in its URL.
        assertEquals("wang0000", StubServer.user("3").get("passWord").getAsString());
        ServerRule.assertNotInUrl("passWord");

        // The first screen logs in with the new password too.
        type(password, R.id.et_password, "wang0000");
        tap(password.findViewById(R.id.tv_login_in));
        ServerRule.await(() -> shadowOf(password).peekNextStartedActivity() != null);
        assertMainAfterLogin(password, "3");
    }
}
