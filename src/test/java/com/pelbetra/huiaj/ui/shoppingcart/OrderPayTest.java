/*
 * Drives checkout from the confirm screen through each payment route against the stub server, then
 * checks both what the app shows (the next started screen, a toast or a dialog) and the server's
 * stored user, order and cart state. Each test starts from openEnsureOrder, which signs a user in
 * and waits until the screen has loaded, and resets ClickUtils' click time before each tap on a
 * pay button. Orders are read from the server's "orders" array, whose last entry is taken as the
 * order the test's checkout made. The WeChat test builds a reply intent through the SDK's message
 * channel and records the codes WXPayEntryActivity posts on the event bus.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import static com.pelbetra.huiaj.ui.shoppingcart.EnsureOrderTest.openEnsureOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.dialogText;
import static stubserver.Screens.text;
import static stubserver.Screens.toast;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.event.WeChatPayEvent;
import com.pelbetra.huiaj.ui.order.OrderDetailsActivity;
import com.pelbetra.huiaj.ui.mine.RechargePayWayActivity;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.EventBusUtils;
import com.pelbetra.huiaj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Submit the order and pay: by balance (pay password off and on), WeChat and Alipay (billing: unpaid). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class OrderPayTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * User 1 (balance 200.50, no pay password) pays 25.50 and a 1.00 tip: PaySucceedActivity, balance 174,
     * order paid, cart left with the off-shelf goods; the order's detail shows the 26.50 paid.
     */
    @Test
    public void balancePayWithoutPasswordOpensPaySucceed() throws Exception {
        EnsureOrderActivity ensure = openEnsureOrder(1);
        // The tip toggle adds 1.00 to the 25.50 goods total, so the payment becomes 26.50; the
        // idle runs the posted UI update before the total is read.
        ensure.findViewById(R.id.iv_ensure_delivery).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("¥ 26.50", text(ensure, R.id.ensure_order_pay));
        Intent succeed = pay(ensure);
        assertEquals(PaySucceedActivity.class.getName(), succeed.getComponent().getClassName());
        // The success screen receives the full amount including the tip, and pay_type 0 for the
        // balance route.
        assertEquals(26.5, succeed.getDoubleExtra("pay_money", 0), 0.001);
        assertEquals(0, succeed.getIntExtra("pay_type", -1));
        assertTrue(ensure.isFinishing());
        // The balance is charged the tip as well: 200.50 - 26.50 = 174.00.
        assertEquals(174.0, StubServer.user("1").get("balance").getAsDouble(), 0.001);
        JsonObject order = orders().get(orders().size() - 1).getAsJsonObject();
        assertEquals(succeed.getStringExtra("orderNo"), order.get("orderNo").getAsString());
        // Status 2 marks the paid order here; the refused and cancelled payments below leave
        // status 1.
        assertEquals(2, order.get("status").getAsInt());
        // As the seeded orders: actualPayment is the goods' payment (the list row), the tip apart.
        assertEquals(25.5, order.get("actualPayment").getAsDouble(), 0.001);
        // The detail screen is opened by the new order's number and loads from the server, so the
        // total is read only after the status text has arrived; it shows 26.50 although
        // actualPayment holds 25.5.
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderNo", order.get("orderNo").getAsString())).setup().get();
        ServerRule.await(() -> "等待配送".equals(text(detail, R.id.order_status)));
        assertEquals("¥ 26.50", text(detail, R.id.ensure_total_topay));
        // Paying removes the ticked goods from the server cart, leaving the single off-shelf
        // entry, commodity 41.
        JsonArray cart = StubServer.state("carts").getAsJsonObject().getAsJsonArray("1");
        assertEquals(1, cart.size());
        assertEquals(41, cart.get(0).getAsJsonObject().get("commodityId").getAsInt());
    }

    /** With the pay password on, a wrong one is refused and the dialog stays; the right one pays. */
    @Test
    public void balancePayWithPasswordChecksIt() throws Exception {
        // The pay password is switched on in the server's user record before the confirm screen
        // loads, so the screen fetches it already enabled.
        StubServer.user("1").addProperty("payPasswordStatus", 1);
        StubServer.user("1").addProperty("payPassword", "123456");
        EnsureOrderActivity ensure = openEnsureOrder(1);
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        // Polls until the latest dialog is the password one, identified by its input field.
        ServerRule.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_balance_pwd_input_dialog_pwd) != null);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.et_balance_pwd_input_dialog_pwd)).setText("111111");
        pwd.findViewById(R.id.tv_balance_pwd_input_dialog_ok).performClick();
        ServerRule.await(() -> "支付密码错误".equals(toast()));
        // A wrong password leaves the same dialog open, so the second attempt below types into it
        // again.
        assertTrue(pwd.isShowing());

        ((EditText) pwd.findViewById(R.id.et_balance_pwd_input_dialog_pwd)).setText("123456");
        pwd.findViewById(R.id.tv_balance_pwd_input_dialog_ok).performClick();
        ServerRule.await(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        assertEquals(PaySucceedActivity.class.getName(), shadowOf(ensure).getNextStartedActivity().getComponent().getClassName());
        // No tip this time: 200.50 - 25.50 = 175.00.
        assertEquals(175.0, StubServer.user("1").get("balance").getAsDouble(), 0.001);
    }

    /** User 3 has 8.80 for an order of 11.10: the app's 余额不足 dialog; nothing is charged. */
    @Test
    public void tooLittleBalanceShowsItsDialog() throws Exception {
        // User 3's order is 8.10 goods plus 3.00 post fee, 11.10 in all, above the 8.80 balance.
        EnsureOrderActivity ensure = openEnsureOrder(3);
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        ServerRule.await(() -> "余额不足".equals(dialogText(R.id.tv_normal_dialog_message)));
        assertEquals(8.8, StubServer.user("3").get("balance").getAsDouble(), 0.001);
        // The last order keeps status 1, the unpaid state.
        assertEquals(1, lastOrder().get("status").getAsInt());
        assertFalse(ensure.isFinishing());
    }

    /** Alipay's stand-in answers unpaid: 支付已取消, the screen stays, the order stays unpaid. */
    @Test
    public void alipayAnswersUnpaid() throws Exception {
        EnsureOrderActivity ensure = openEnsureOrder(1);
        // Selects Alipay as the payment route before 去支付 is tapped.
        ensure.findViewById(R.id.rl_payby_zhifubao).performClick();
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        ServerRule.await(() -> "支付已取消".equals(toast()));
        assertFalse(ensure.isFinishing());
        assertEquals(1, lastOrder().get("status").getAsInt());
        // Balance untouched at 200.50, since the Alipay reply counts as unpaid.
        assertEquals(200.5, StubServer.user("1").get("balance").getAsDouble(), 0.001);
    }

    /**
     * Without the WeChat app nothing is sent. WeChat's reply reaches WXPayEntryActivity, which posts
     * WeChatPayEvent with its code; the recharge screen then asks the server, which answers unpaid.
     */
    @Test
    public void wechatSendsNothingAndItsReplyReachesThePoll() throws Exception {
        EnsureOrderActivity ensure = openEnsureOrder(1);
        ensure.findViewById(R.id.rl_payby_wechat).performClick();
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        // Robolectric's package manager has no WeChat package, so the app stops at the install
        // prompt and the order stays unpaid.
        ServerRule.await(() -> "请先安装微信".equals(toast()));
        assertEquals(1, lastOrder().get("status").getAsInt());

        // The recharge screen is driven on its own with a recharge id and amounts in its intent,
        // to reach the WeChat reply path that the order screen never gets to.
        ActivityController<RechargePayWayActivity> recharge = Robolectric.buildActivity(RechargePayWayActivity.class,
                new Intent().putExtra("rechargeId", 1).putExtra("purchaseAmount", 50.0).putExtra("accountAmount", 55.0)).setup();
        recharge.get().findViewById(R.id.rl_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClickUtils.resetClickTime();
        recharge.get().findViewById(R.id.tv_ensure_recharge).performClick();
        // Waiting for two entries in the server's payments array as well as the toast makes sure
        // the recharge request has reached the server before the reply is simulated.
        ServerRule.await(() -> StubServer.state("payments").getAsJsonArray().size() == 2 && "请先安装微信".equals(toast()));

        // The listener is registered only while WXPayEntryActivity is built, so it records just
        // the event that activity posts; the code arrives as the string "0".
        WeChatCodes listener = new WeChatCodes();
        EventBusUtils.registerEventBus(listener);
        // The recharge screen is paused while the reply screen runs and resumed afterwards; on
        // resume it asks the server, which answers unpaid, giving 支付失败.
        recharge.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, wechatReply(0)).setup();
        EventBusUtils.unregisterEventBus(listener);
        assertEquals("[0]", listener.codes.toString());
        recharge.resume();
        ServerRule.await(() -> "支付失败".equals(toast()));
    }

    /** Records the codes of the WeChatPayEvents posted. */
    public static class WeChatCodes {
        /**
         * Codes in the order the events were posted.
         */
        final List<String> codes = new ArrayList<>();

        @Subscribe
        public void onEvent(WeChatPayEvent event) {
            codes.add(event.getCode());
        }
    }

    /** The intent WeChat sends back to the app's WXPayEntryActivity with a pay reply of code. */
    private static Intent wechatReply(int code) {
        // The PayResp is written into a bundle together with the SDK's message token, the form
        // WXPayEntryActivity reads a reply from.
        PayResp resp = new PayResp();
        resp.errCode = code;
        resp.prepayId = "wx-prepay";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        // MMessageActV2.send starts the target activity; Robolectric records that start on the
        // application instead of running it, so the recorded intent is returned for the test to
        // build the activity with.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps 去支付 and waits for the screen it opens. */
    private static Intent pay(EnsureOrderActivity ensure) throws InterruptedException {
        // Returns only once the confirm screen has started another screen, so the caller can check
        // which one it was.
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        ServerRule.await(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        return shadowOf(ensure).getNextStartedActivity();
    }

    private static JsonArray orders() {
        return StubServer.state("orders").getAsJsonArray();
    }

    /** The order this test's checkout made: the seed data already holds orders of users 1 and 3. */
    private static JsonObject lastOrder() {
        // Depends on the checkout appending its order to the end of the array.
        return orders().get(orders().size() - 1).getAsJsonObject();
    }
}
