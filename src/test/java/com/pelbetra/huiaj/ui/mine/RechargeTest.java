/*
 * Walks user 1 through a recharge on Robolectric against the stub server. The second package is
 * picked in RechargeActivity, and the intent it starts toward RechargePayWayActivity is checked
 * for id and amounts. That same intent then starts the pay screen, where Alipay and then WeChat
 * are tried, each ending on a toast. Finally the balance is read from both the stub server and
 * UserSession. Network results are always awaited with ServerRule.await, never assumed ready after
 * a tap.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.event.WeChatPayEvent;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** Recharge: a package chosen, paid by Alipay or WeChat; billing answers unpaid, the balance stays. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void aChosenPackageGoesToPaymentAndStaysUnpaid() throws Exception {
        ServerRule.signIn(1);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) recharge.findViewById(R.id.er_recharge_list)).getRecyclerView();
        // The click below needs the package rows loaded and position 1 bound; until then
        // findViewHolderForAdapterPosition returns null.
        ServerRule.await(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_recharge_item).performClick();
        recharge.findViewById(R.id.tv_recharge_now).performClick();
        Intent payWay = shadowOf(recharge).getNextStartedActivity();
        assertEquals(RechargePayWayActivity.class.getName(), payWay.getComponent().getClassName());
        // Position 1 is the second of three packages: id 2, paying 200 for 230 credited.
        assertEquals(2, payWay.getIntExtra("rechargeId", 0));
        assertEquals(230.0, payWay.getDoubleExtra("accountAmount", 0), 0);
        assertEquals(200.0, payWay.getDoubleExtra("purchaseAmount", 0), 0);

        // The controller is kept, not only the activity, so the return from WeChat can be driven
        // later with pause and resume.
        ActivityController<RechargePayWayActivity> controller = Robolectric.buildActivity(RechargePayWayActivity.class, payWay).setup();
        RechargePayWayActivity pay = controller.get();
        Shown.tap(pay, R.id.rl_alipay);
        // ClickUtils' stored click time is reset before each confirm tap, as before every guarded
        // tap in these tests.
        ClickUtils.resetClickTime();
        Shown.tap(pay, R.id.tv_ensure_recharge);
        ServerRule.await(() -> "支付已取消".equals(Screens.toast()));

        // WeChat: no WeChat app here, then WeChat's reply handler reports the payment done; the
        // server, asked on return, still has it unpaid.
        Shown.tap(pay, R.id.rl_wechat);
        ClickUtils.resetClickTime();
        Shown.tap(pay, R.id.tv_ensure_recharge);
        ServerRule.await(() -> "请先安装微信".equals(Screens.toast()));
        EventBus.getDefault().post(new WeChatPayEvent("0"));
        // Pausing and resuming plays the return from WeChat after the reply event has been posted.
        controller.pause().resume();
        ServerRule.await(() -> "支付失败".equals(Screens.toast()));
        // Both the server and the local session still hold 200.5, so neither attempt credited the
        // 230.
        assertEquals(200.5, StubServer.user("1").get("balance").getAsDouble(), 0);
        assertEquals("200.5", UserSession.getBalance());
    }
}
