/*
 * Follows the forgot-password path that starts from the password tab of LoginActivity. Robolectric
 * only records started activities, so the test builds SetLoginPwdActivity itself from the recorded
 * intent. It requests a voice code, reads it from the stub server, and sends it along with a new
 * password. It then checks the stored password and that the code countdown has run out after 61
 * seconds of looper time. Finally it closes the success dialog and logs in with the new password
 * on the login screen, which is still open.
 */
package com.pelbetra.huiaj.ui.main.login.setpwd;

import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.assertMainAfterLogin;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.pwdFragment;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.tap;
import static com.pelbetra.huiaj.ui.main.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.toast;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Resetting a forgotten password with a code by voice call, then logging in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class SetLoginPwdActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void resetByVoiceCodeThenLogInWithTheNewPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_pwd_login));
        View pwdTab = pwdFragment(login);
        tap(pwdTab.findViewById(R.id.tv_forget_password));
        // The recorded intent carries its extras into the reset screen built on the next line.
        Intent forget = shadowOf(login).getNextStartedActivity();
        SetLoginPwdActivity reset = Robolectric.buildActivity(SetLoginPwdActivity.class, forget).setup().get();

        type(reset, R.id.et_mobile, "13800138000");
        tap(reset.findViewById(R.id.ll_get_voice_code));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_right));
        ServerRule.await(() -> "验证码将会以来电的方式告知您请注意接听".equals(toast()));
        type(reset, R.id.et_vetify, StubServer.lastCode("13800138000"));
        type(reset, R.id.et_password, "new12345");
        tap(reset.findViewById(R.id.tv_set_pwd));
        // The null check covers the time before any dialog exists; the wait ends only when the
        // latest dialog shows the success message.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "密码设置成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_message)).getText().toString()));
        assertEquals("new12345", StubServer.user("1").get("passWord").getAsString());
        // No request URL may contain the "pwd" key.
        ServerRule.assertNotInUrl("pwd");
        // The voice code started the countdown: a minute later a new code may be asked for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After 61 seconds of looper time the button is back to the re-get text, so the countdown
        // lasts no longer than that.
        assertEquals(reset.getString(R.string.regiest_reget_indentfycode), ((TextView) reset.findViewById(R.id.tv_get_vetify)).getText().toString());
        // The success dialog's left button closes the reset screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_left));
        assertTrue(reset.isFinishing());

        // The login activity was never destroyed, so the password tab's view is still live and is
        // reused for the login.
        type(pwdTab, R.id.mUsernameET, "13800138000");
        // The mode check for this phone hides the code row; the password is typed only after that.
        ServerRule.await(() -> pwdTab.findViewById(R.id.rl_vetify).getVisibility() == View.GONE);
        type(pwdTab, R.id.et_password, "new12345");
        tap(pwdTab.findViewById(R.id.tv_login_in));
        ServerRule.await(login::isFinishing);
        assertMainAfterLogin(login, "1");
    }
}
