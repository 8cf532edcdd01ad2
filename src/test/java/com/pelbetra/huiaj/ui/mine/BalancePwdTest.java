/*
 * Covers the pay password screens as a chain of activities. The test builds each screen from the
 * intent that the screen before it started, and next checks where each intent points. The first
 * test opens, changes and closes the password for user "1", and the second closes it by code for
 * user "3" through the forget link. The third checks that a refused code leaves the get-code
 * button usable. After each server step the test checks the user's stub record (payPasswordStatus
 * 1 once opened, 2 once closed) and UserSession.isPayPwdOpen.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdCodeVerifyActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdPwdVerifyActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdSettingActivity;
import com.pelbetra.huiaj.ui.mine.balancepwd.BalancePwdViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** The balance pay password: set with a code, changed, verified (a wrong one refused) to close, closed by code. */
@RunWith(RobolectricTestRunner.class)
public class BalancePwdTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void setsChangesAndClosesThePayPassword() throws Exception {
        // Signs in as user "1" before any screen is built; this test reads the codes sent to that
        // user's phone.
        ServerRule.signIn(1);
        // The controller is kept so the home screen can be paused and resumed around the screens
        // it starts.
        ActivityController<BalancePwdActivity> home = Robolectric.buildActivity(BalancePwdActivity.class).setup();
        home.get().findViewById(R.id.rl_balance_pwd).performClick();
        Intent toCode = next(home.get(), BalancePwdCodeVerifyActivity.class);
        assertEquals("开启支付密码", toCode.getStringExtra("TODO"));
        home.pause();

        BalancePwdCodeVerifyActivity code = Robolectric.buildActivity(BalancePwdCodeVerifyActivity.class, toCode).setup().get();
        // A short code does nothing and leaves the get-code button free.
        type(code, R.id.et_balance_pwd_verification_code, "12");
        code.findViewById(R.id.tv_balance_pwd_verification_next).performClick();
        code.findViewById(R.id.tv_balance_pwd_verification_get_text_code).performClick();
        ServerRule.await(() -> StubServer.lastCode("13800138000") != null);
        type(code, R.id.et_balance_pwd_verification_code, StubServer.lastCode("13800138000"));
        code.findViewById(R.id.tv_balance_pwd_verification_next).performClick();
        // peek leaves the intent queued so that next can take it and check its target.
        ServerRule.await(() -> shadowOf(code).peekNextStartedActivity() != null);
        BalancePwdSettingActivity setting = Robolectric.buildActivity(BalancePwdSettingActivity.class,
                next(code, BalancePwdSettingActivity.class)).setup().get();
        type(setting, R.id.et_balance_pwd_setting_pwd, "123456");
        setting.findViewById(R.id.tv_balance_pwd_setting_ok).performClick();
        // Saving finishes the setting screen and the code screen under it.
        ServerRule.await(() -> setting.isFinishing() && code.isFinishing());
        assertEquals(1, StubServer.user("1").get("payPasswordStatus").getAsInt());
        assertTrue(UserSession.isPayPwdOpen());

        // Open now: view and change it.
        home.resume();
        home.get().findViewById(R.id.rl_balance_pwd).performClick();
        // Idling lets the dialog fragment attach before choose looks it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        choose(home.get(), R.id.tv_pay_pwd_dialog_view_and_change);
        BalancePwdViewActivity view = Robolectric.buildActivity(BalancePwdViewActivity.class,
                next(home.get(), BalancePwdViewActivity.class)).setup().get();
        view.findViewById(R.id.tv_balance_pwd_view_change).performClick();
        BalancePwdSettingActivity change = Robolectric.buildActivity(BalancePwdSettingActivity.class,
                next(view, BalancePwdSettingActivity.class)).setup().get();
        type(change, R.id.et_balance_pwd_setting_pwd, "654321");
        change.findViewById(R.id.tv_balance_pwd_setting_ok).performClick();
        ServerRule.await(() -> change.isFinishing());
        // The changed password replaces the old one in the server record.
        assertEquals("654321", StubServer.user("1").get("payPassword").getAsString());

        // Close it with the password: the old one is refused, the new one closes it.
        home.get().findViewById(R.id.rl_balance_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        choose(home.get(), R.id.tv_pay_pwd_dialog_close);
        BalancePwdPwdVerifyActivity verify = Robolectric.buildActivity(BalancePwdPwdVerifyActivity.class,
                next(home.get(), BalancePwdPwdVerifyActivity.class)).setup().get();
        // "123456" is the password from before the change, so it must be refused and the status
        // must stay 1.
        type(verify, R.id.et_balance_pwd_pwd_verify_pwd, "123456");
        verify.findViewById(R.id.tv_balance_pwd_pwd_verify_ok).performClick();
        ServerRule.await(() -> "支付密码错误".equals(Screens.toast()));
        assertEquals(1, StubServer.user("1").get("payPasswordStatus").getAsInt());
        type(verify, R.id.et_balance_pwd_pwd_verify_pwd, "654321");
        verify.findViewById(R.id.tv_balance_pwd_pwd_verify_ok).performClick();
        ServerRule.await(() -> verify.isFinishing());
        assertEquals(2, StubServer.user("1").get("payPasswordStatus").getAsInt());
        // The session flag clears only after the home screen is resumed again, and asynchronously,
        // so the test waits for it.
        home.pause().resume();
        ServerRule.await(() -> !UserSession.isPayPwdOpen());
        // No request URL may contain the "payPwd" key.
        ServerRule.assertNotInUrl("payPwd");
    }

    @Test
    public void aForgottenPayPasswordIsClosedByCode() throws Exception {
        ServerRule.signIn(3);
        // Built without an intent, the verify screen's forget link still leads to the code screen
        // with the close text.
        BalancePwdPwdVerifyActivity verify = Robolectric.buildActivity(BalancePwdPwdVerifyActivity.class).setup().get();
        verify.findViewById(R.id.tv_balance_pwd_pwd_verify_forget).performClick();
        Intent toCode = next(verify, BalancePwdCodeVerifyActivity.class);
        assertEquals("关闭支付密码", toCode.getStringExtra("TODO"));
        BalancePwdCodeVerifyActivity code = Robolectric.buildActivity(BalancePwdCodeVerifyActivity.class, toCode).setup().get();
        code.findViewById(R.id.tv_balance_pwd_verification_get_text_code).performClick();
        ServerRule.await(() -> StubServer.lastCode("13700137000") != null);
        type(code, R.id.et_balance_pwd_verification_code, StubServer.lastCode("13700137000"));
        code.findViewById(R.id.tv_balance_pwd_verification_next).performClick();
        // Closing by code finishes both the code screen and the verify screen it was started from.
        ServerRule.await(() -> code.isFinishing() && verify.isFinishing());
        assertEquals(2, StubServer.user("3").get("payPasswordStatus").getAsInt());
    }

    /** A refused code (not the one sent) unlocks the get-code button at once: a new code can be asked for. */
    @Test
    public void aRefusedCodeLeavesTheGetCodeButtonFree() throws Exception {
        ServerRule.signIn(1);
        // Built directly with the open operation extra, so no earlier screen is needed.
        BalancePwdCodeVerifyActivity code = Robolectric.buildActivity(BalancePwdCodeVerifyActivity.class, new Intent()
                .putExtra(BalancePwdCodeVerifyActivity.EXTRA_OPERATION_TYPE, BalancePwdCodeVerifyActivity.OPEN_PAY_PWD)).setup().get();
        // No code has been requested yet, so "0000" cannot match one.
        type(code, R.id.et_balance_pwd_verification_code, "0000");
        code.findViewById(R.id.tv_balance_pwd_verification_next).performClick();
        ServerRule.await(() -> "验证码错误".equals(Screens.toast()));
        code.findViewById(R.id.tv_balance_pwd_verification_get_text_code).performClick();
        // Right after the tap the toast still shows the refusal text; the arriving code on the
        // next line proves the button worked.
        assertEquals("验证码错误", Screens.toast());
        ServerRule.await(() -> StubServer.lastCode("13800138000") != null);
    }

    private static Intent next(Activity from, Class<?> to) {
        // Takes the intent off the queue; when nothing was started, the check below fails with
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a choice of the open/close dialog on top of the pay password screen. */
    private static void choose(BalancePwdActivity home, int id) {
        // The dialog is found by its tag; this is null unless the row tap showed it and the looper
        // has run.
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PayPwdCloseDialog");
        dialog.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
