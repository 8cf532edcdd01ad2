/*
 * Changes the bound mobile starting from SettingActivity, building each screen from the intent
 * that the previous one recorded. First a code goes to the current phone. The test types a code
 * that differs from the real one and checks that it is refused and starts nothing, then types the
 * real code to reach the second screen. There a code goes to the new number, and after that code
 * the server record, the session and finally the resumed Settings screen all show the new number.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** Changing the bound mobile from Settings: a code to the old phone, then to the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangeMobileTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void wrongCodeIsRefusedThenTheNewMobileIsBoundAndShownInSettings() throws Exception {
        ServerRule.signIn(1);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        TextView mobile = settings.get().findViewById(R.id.tv_user_mobile);
        // The settings screen fills in the number asynchronously, so the test waits for it.
        ServerRule.await(() -> "13800138000".equals(mobile.getText().toString()));
        settings.get().findViewById(R.id.rl_change_mobile).performClick();
        Intent toOne = shadowOf(settings.get()).getNextStartedActivity();
        // Settings stays paused while the change screens run and is resumed at the end to refresh.
        settings.pause();

        ChangeMobileOneActivity one = Robolectric.buildActivity(ChangeMobileOneActivity.class, toOne).setup().get();
        Shown.tap(one, R.id.tv_get_verification_code);
        ServerRule.await(() -> StubServer.lastCode("13800138000") != null);
        String code = StubServer.lastCode("13800138000");
        ((EditText) one.findViewById(R.id.et_input_verification_code)).setText(String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        Shown.tap(one, R.id.tv_next_step);
        ServerRule.await(() -> "验证码错误".equals(Screens.toast()));
        // A refused code must start no next screen.
        assertEquals(null, shadowOf(one).getNextStartedActivity());

        ((EditText) one.findViewById(R.id.et_input_verification_code)).setText(code);
        Shown.tap(one, R.id.tv_next_step);
        // peek waits without removing the intent, which the next line then takes.
        ServerRule.await(() -> shadowOf(one).peekNextStartedActivity() != null);
        Intent toTwo = shadowOf(one).getNextStartedActivity();
        assertEquals(ChangeMobileTwoActivity.class.getName(), toTwo.getComponent().getClassName());

        ChangeMobileTwoActivity two = Robolectric.buildActivity(ChangeMobileTwoActivity.class, toTwo).setup().get();
        ((EditText) two.findViewById(R.id.tv_input_mobile)).setText("13900000002");
        Shown.tap(two, R.id.tv_get_verification_code);
        // The second code goes to the new number, not the old one.
        ServerRule.await(() -> StubServer.lastCode("13900000002") != null);
        ((EditText) two.findViewById(R.id.et_input_verification_code)).setText(StubServer.lastCode("13900000002"));
        Shown.tap(two, R.id.tv_ensure_change);
        ServerRule.await(() -> "修改成功".equals(Screens.toast()));
        assertEquals("13900000002", StubServer.user("1").get("mobilePhone").getAsString());
        assertEquals("13900000002", UserSession.getMobilePhone());
        // Success finishes both change screens.
        assertTrue(one.isFinishing() && two.isFinishing());

        settings.resume();
        // After resume the settings screen shows the new number.
        ServerRule.await(() -> "13900000002".equals(mobile.getText().toString()));
    }
}
