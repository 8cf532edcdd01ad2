/*
 * Drives the login screen end to end under Robolectric against a stub server that a JUnit rule
 * provides. Each test builds a LoginActivity, fills its fields, taps its buttons and waits with
 * ServerRule.await for the asynchronous answer. It then checks the started intent, the UserSession
 * values and the records the stub server keeps. Codes are never guessed: they are read back from
 * the server once it has sent them. SetLoginPwdActivityTest reuses the public static helpers at
 * the end of the class.
 */
package com.pelbetra.huiaj.ui.main.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.toast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The login screen: code login (SMS, voice), password login, first password, WeChat button, community after login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void smsCodeLoginOpensTheMainPageAndCloses() throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist before anything is typed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The code is taken from what the stub server sent, so the test does not depend on how the
        // server makes it.
        String code = requestCode(login, "13800138000", R.id.mUsernameET, R.id.mGetVetifyBtn);
        type(login, R.id.mVetifyET, code);
        tap(login.findViewById(R.id.tv_loginactivity_login));

        // Login completes asynchronously, so the started intent is read only after the activity
        // has called finish.
        ServerRule.await(login::isFinishing);
        // This phone signs in as user "1"; the two checks below read that user's name and
        // community from the session.
        assertMainAfterLogin(login, "1");
        assertEquals("张三", UserSession.getUsername());
        assertEquals("1", UserSession.getCommunityId());
    }

    @Test
    public void voiceCodeIsAnnouncedAndAWrongCodeIsRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.mUsernameET, "13700137000");
        tap(login.findViewById(R.id.ll_get_voice_code));
        // The voice code asks for confirmation first; the dialog's right button confirms, and only
        // then is the call made and the toast shown.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_right));
        ServerRule.await(() -> "验证码将会以来电的方式告知您请注意接听".equals(toast()));

        // Picks a code that cannot match the one sent: "1111" when the last code is "0000",
        // otherwise "0000".
        String wrong = StubServer.lastCode("13700137000").equals("0000") ? "1111" : "0000";
        type(login, R.id.mVetifyET, wrong);
        tap(login.findViewById(R.id.tv_loginactivity_login));
        ServerRule.await(() -> "验证码错误".equals(toast()));
        // A refused code must leave the session logged out and the screen open.
        assertFalse(UserSession.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordLoginAndFirstPasswordLogin() throws Exception {
        // Mode "3": the phone has a password, so only the password is asked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The password tab's fragment is attached by this tap, which is why pwdFragment runs
        // pending transactions before looking for it.
        tap(login.findViewById(R.id.tv_pwd_login));
        View fragment = pwdFragment(login);
        type(fragment, R.id.mUsernameET, "13700137000");
        // Typing the number starts the mode check; for a phone that has a password the code row is
        // hidden, and the test waits for that before typing the password.
        ServerRule.await(() -> fragment.findViewById(R.id.rl_vetify).getVisibility() == View.GONE);
        type(fragment, R.id.et_password, "wang5678");
        tap(fragment.findViewById(R.id.tv_login_in));
        ServerRule.await(login::isFinishing);
        assertMainAfterLogin(login, "3");

        // Mode "2": a user without a password gets a code and sets one.
        UserSession.setLogin(false);
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(first.findViewById(R.id.tv_pwd_login));
        View firstFragment = pwdFragment(first);
        // requestCode gets the fragment's root View here; find picks the lookup by whether it is
        // given an Activity or a View.
        String code = requestCode(firstFragment, "13900139000", R.id.mUsernameET, R.id.mGetVetifyBtn);
        // Without a password, the code row stays visible and the password label shows the
        // set-password text.
        assertEquals(View.VISIBLE, firstFragment.findViewById(R.id.rl_vetify).getVisibility());
        assertEquals("设置密码", ((TextView) firstFragment.findViewById(R.id.tv_pwd)).getText().toString());
        type(firstFragment, R.id.mVetifyET, code);
        type(firstFragment, R.id.et_password, "li4pass88");
        tap(firstFragment.findViewById(R.id.tv_login_in));
        ServerRule.await(first::isFinishing);
        assertMainAfterLogin(first, "2");
        // The server now stores the new password for user "2"; the next check requires that the
        // "passWord" key never appeared in a request URL.
        assertEquals("li4pass88", StubServer.user("2").get("passWord").getAsString());
        ServerRule.assertNotInUrl("passWord");
    }

    @Test
    public void withoutWechatTheButtonSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Resets the stored click time so that the tap below counts as a fresh click.
        ClickUtils.resetClickTime();
        // No other apps are installed under Robolectric, so the tap opens a message dialog instead
        // of WeChat.
        tap(login.findViewById(R.id.iv_wechat_login));
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_message);
        assertEquals("您的手机暂未安装微信！", message.getText().toString());
    }

    @Test
    public void aCommunityChosenBeforeLoginIsBoundAfterIt() throws Exception {
        // A community chosen while logged out is held as the primary one in the session; after
        // login it must be bound on the server and cleared here.
        UserSession.setPrimaryCommunityId("1");
        UserSession.setPrimaryCommunityName("阳光花园");
        // Started as a screen that needs the login back (AppHelper.checkLogin).
        Intent start = new Intent().putExtra("NeedCallBack", true).putExtra("AdvancePage", "from_user_info");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, start).setup().get();
        String code = requestCode(login, "13900139000", R.id.mUsernameET, R.id.mGetVetifyBtn);
        type(login, R.id.mVetifyET, code);
        tap(login.findViewById(R.id.tv_loginactivity_login));

        ServerRule.await(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        // User "2" on the server now carries the community id and name that were chosen before
        // login.
        assertEquals(1, StubServer.user("2").get("villageId").getAsInt());
        assertEquals("阳光花园", StubServer.user("2").get("residential").getAsString());
        // The primary community is reset to the empty string once it is bound.
        assertEquals("", UserSession.getPrimaryCommunityId());
        assertEquals("2", UserSession.getUserId());
    }

    /** Types the phone, taps the code button and reads the code the server sent, as its owner would. */
    public static String requestCode(Object screen, String phone, int phoneField, int codeButton) throws InterruptedException {
        // The phone is typed before the code button is tapped, so the request carries this number.
        type(screen, phoneField, phone);
        tap(find(screen, codeButton));
        // lastCode is null until the server has sent a code to this phone.
        ServerRule.await(() -> StubServer.lastCode(phone) != null);
        return StubServer.lastCode(phone);
    }

    /** Taps a view, then lets the main looper run what the tap posted. */
    public static void tap(View view) {
        view.performClick();
        // performClick only runs the listener; idling the main looper runs what it posted, such as
        // dialog shows or fragment commits, before the test looks at the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, which fires the field's text watchers but sends no key events.
     */
    public static void type(Object screen, int field, String text) {
        ((EditText) find(screen, field)).setText(text);
    }

    public static View find(Object screen, int id) {
        // A screen that is neither an Activity nor a View fails with ClassCastException.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    public static View pwdFragment(LoginActivity login) {
        // Commits the tab switch at once, so the fragment is in the list before the search.
        login.getSupportFragmentManager().executePendingTransactions();
        for (android.support.v4.app.Fragment fragment : login.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PwdLoginFragment) {
                return fragment.getView();
            }
        }
        // Fails the test when the password tab has not been added.
        throw new AssertionError("no password tab");
    }

    public static void assertMainAfterLogin(Activity screen, String userId) {
        // getNextStartedActivity removes the intent from the queue, so it can be checked once per
        // login; a null intent fails with NullPointerException on the next line.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("loginSuccess", main.getStringExtra("result"));
        assertTrue(UserSession.isLogin());
        assertEquals(userId, UserSession.getUserId());
    }
}
