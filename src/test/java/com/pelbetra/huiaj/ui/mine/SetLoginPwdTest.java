/*
 * Changes user 1's login password through the two settings screens, then proves the change by
 * logging in. LoginPwdVerifyActivity asks the stub server for a code, which the test reads back
 * with StubServer.lastCode and types in. The screen then passes on to SetLoginPwdActivity through
 * the intent it started, and that screen saves the password. After the session is cleared,
 * UserRepository.login is called directly with the new password.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.UserRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.mine.settingLoginPwd.LoginPwdVerifyActivity;
import com.pelbetra.huiaj.ui.mine.settingLoginPwd.SetLoginPwdActivity;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** Setting the login password from Settings: a code to the phone, the new password, then a login with it. */
@RunWith(RobolectricTestRunner.class)
public class SetLoginPwdTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void verifiesByCodeSetsThePasswordAndLogsInWithIt() throws Exception {
        ServerRule.signIn(1);
        LoginPwdVerifyActivity verify = Robolectric.buildActivity(LoginPwdVerifyActivity.class).setup().get();
        Shown.tap(verify, R.id.tv_get_verification_code);
        // The code exists only after the server has handled the request, so the test waits for it
        // before typing it in.
        ServerRule.await(() -> StubServer.lastCode("13800138000") != null);
        ((EditText) verify.findViewById(R.id.et_input_verification_code)).setText(StubServer.lastCode("13800138000"));
        Shown.tap(verify, R.id.tv_next_step);
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        ServerRule.await(() -> shadowOf(verify).peekNextStartedActivity() != null);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(SetLoginPwdActivity.class.getName(), next.getComponent().getClassName());

        SetLoginPwdActivity set = Robolectric.buildActivity(SetLoginPwdActivity.class, next).setup().get();
        ((EditText) set.findViewById(R.id.et_password)).setText("new888pw");
        ClickUtils.resetClickTime();
        Shown.tap(set, R.id.tv_login_in);
        ServerRule.await(() -> "密码设置成功！".equals(Screens.toast()));
        assertEquals("new888pw", StubServer.user("1").get("passWord").getAsString());
        // Besides the stored value, the field name passWord is checked against the request URLs
        // through ServerRule.assertNotInUrl.
        ServerRule.assertNotInUrl("passWord");
        // Saving closes both screens, the earlier verify screen included.
        assertTrue(set.isFinishing() && verify.isFinishing());

        // The session is emptied so that isLogin and getUserId below can only come from the login
        // call.
        UserSession.clearUserData();
        // Both callbacks record their message, so the assertion on it tells success from failure;
        // await polls until one of them has run.
        List<String> result = new ArrayList<>();
        UserRepository.getInstance().login(RuntimeEnvironment.getApplication(), "13800138000", "", "new888pw",
                new ResponseCallbackWithData<String>() {
                    @Override
                    public void onSuccess(String code, String msg, String data) {
                        result.add(msg);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        result.add(msg);
                    }
                });
        ServerRule.await(() -> !result.isEmpty());
        assertEquals("登录成功", result.get(0));
        assertTrue(UserSession.isLogin());
        assertEquals("1", UserSession.getUserId());
    }
}
