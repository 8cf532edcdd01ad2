/*
 * Runs SettingActivity for signed-in user 3 through its toggles and dialogs in one sequence. It
 * waits for the loaded mobile and WeChat binding, flips push through PushManager, unbinds WeChat
 * through one confirm dialog and logs out through another. After each step it checks the stub
 * server's user record or UserSession. Idling the main looper between taps lets the next tap be
 * taken.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Settings: the mobile and WeChat state, the push switch, unbinding WeChat, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void switchesPushUnbindsWechatAndLogsOut() throws Exception {
        ServerRule.signIn(3);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView binding = activity.findViewById(R.id.tv_binding_status);
        // The binding label reads 已绑定 only once the server's profile is in, so the mobile is read
        // after it.
        ServerRule.await(() -> "已绑定".equals(binding.getText().toString()));
        assertEquals("13700137000", ((TextView) activity.findViewById(R.id.tv_user_mobile)).getText().toString());

        // The push state is read first, so the test holds whichever way the switch starts.
        boolean pushOn = PushManager.getInstance().isPushTurnedOn(activity);
        activity.findViewById(R.id.iv_setting_push).performClick();
        assertNotEquals(pushOn, PushManager.getInstance().isPushTurnedOn(activity));
        // ButterKnife takes the next tap once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.rl_binding_wechat).performClick();
        Dialog unbind = ShadowDialog.getLatestDialog();
        assertEquals("确定解除绑定吗？", ((TextView) unbind.findViewById(R.id.tv_normal_dialog_message)).getText().toString());
        // The right button confirms the unbind; afterwards the label turns to 去绑定 and the server
        // holds unionid as an empty string.
        unbind.findViewById(R.id.tv_normal_dialog_right).performClick();
        ServerRule.await(() -> "去绑定".equals(binding.getText().toString()));
        assertEquals("", StubServer.user("3").get("unionid").getAsString());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.user_exit_layout).performClick();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("退出当前账号", ((TextView) exit.findViewById(R.id.tv_normal_dialog_message)).getText().toString());
        // In the exit dialog the confirm is the left button, unlike in the unbind dialog.
        exit.findViewById(R.id.tv_normal_dialog_left).performClick();
        ServerRule.await(() -> !UserSession.isLogin());
        // Logging out starts MainActivity with the extra result set to Notification.
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("Notification", main.getStringExtra("result"));
        assertFalse(UserSession.isLogin());
    }
}
