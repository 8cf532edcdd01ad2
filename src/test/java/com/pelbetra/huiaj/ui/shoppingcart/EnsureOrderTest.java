package com.pelbetra.huiaj.ui.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.dialogText;
import static stubserver.Screens.shows;
import static stubserver.Screens.text;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.community.CompleteAddressActivity;
import com.pelbetra.huiaj.ui.coupon.CouponSelectActivity;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Check out from the cart to the confirm screen, and choose a coupon there. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EnsureOrderTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /** User 3: 苹果 8.10 ticked, 蛇果 not: the app asks, then the order pays 3.00 post fee below 20. */
    @Test
    public void checkoutShowsGoodsTotalPostFeeAndPickupTime() throws Exception {
        MainActivity main = openCart(3);
        main.findViewById(R.id.tvSubmit).performClick();
        assertEquals("购物车有商品未选中哦", dialogText(R.id.tv_normal_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_right).performClick();
        ServerRule.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("isGroupOrder", -1));

        EnsureOrderActivity ensure = Robolectric.buildActivity(EnsureOrderActivity.class, next).setup().get();
        ServerRule.await(() -> ensure.findViewById(R.id.ensure_topay_button).isEnabled()
                && text(ensure, R.id.tv_receiver_time).endsWith("7:00开门即取"));
        assertEquals("1件", text(ensure, R.id.tv_ensure_count));
        assertEquals("¥ 8.10", text(ensure, R.id.ensure_total_topay));
        assertEquals("¥ 3.0", text(ensure, R.id.tv_about_freight));
        assertEquals("¥ 11.10", text(ensure, R.id.ensure_order_pay));
        assertEquals("海景小区3栋1单元;12;1201", text(ensure, R.id.tv_receiver_address));
        assertFalse(text(ensure, R.id.tv_receiver_time).contains("null"));
    }

    /** User 2 has no delivery address: 结算 asks for it and opens CompleteAddressActivity. */
    @Test
    public void unsetAddressOpensCompleteAddress() throws Exception {
        MainActivity main = openCart(2);
        main.findViewById(R.id.tvSubmit).performClick();
        ServerRule.await(() -> "请完善您的收货信息".equals(dialogText(R.id.tv_normal_dialog_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_left).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CompleteAddressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shopcart", next.getStringExtra("from"));
    }

    /**
     * Past the order deadline of user 1's area (南山区 440305, set to 00:00:00 in the data) the cart shows the
     * closing banner, and 结算 is answered "101": the banner again, with the deadline, and no confirm screen.
     * By the app's rule (whole seconds, strictly later) 00:00:00 has passed at any time but the second 00:00:00.
     */
    @Test
    public void pastTheAreasDeadlineCheckoutIsClosed() throws Exception {
        JsonObject nanshan = StubServer.state("home").getAsJsonObject().getAsJsonArray("systemConfigs").get(0).getAsJsonObject();
        nanshan.addProperty("orderDownTime", "00:00:00");
        MainActivity main = openCart(1);
        ServerRule.awaitQuiet();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_shopcart_order_time).getVisibility());
        assertEquals("现在已截止下单，每天下单时间为00:00至00:00", text(main, R.id.tv_order_time_notification));

        main.findViewById(R.id.tvSubmit).performClick();
        ServerRule.await(() -> text(main, R.id.tv_order_time_notification).endsWith("00:00:00"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_shopcart_order_time).getVisibility());
        assertEquals("现在已截止下单，每天下单时间为00:00至00:00:00", text(main, R.id.tv_order_time_notification));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** User 1 (25.50) holds 满20减5 (usable), 满30 and 满99 ones (not): choosing the first takes 5 off. */
    @Test
    public void chosenCouponLowersThePayment() throws Exception {
        EnsureOrderActivity ensure = openEnsureOrder(1);
        assertEquals("1张可用", text(ensure, R.id.ensure_apply_coupon_no));
        assertEquals("¥ 25.50", text(ensure, R.id.ensure_order_pay));
        ensure.findViewById(R.id.ll_ensure_coupon).performClick();
        Intent select = shadowOf(ensure).getNextStartedActivity();
        assertEquals(CouponSelectActivity.class.getName(), select.getComponent().getClassName());

        CouponSelectActivity coupons = Robolectric.buildActivity(CouponSelectActivity.class, select).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.rv_coupon);
        ServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        // The list is shown, not covered by the empty state.
        assertTrue(list.isShown());
        assertFalse(shows(coupons.getWindow().getDecorView(), "暂无数据"));
        shadowOf(list).populateItems();
        list.getChildAt(1).findViewById(R.id.ll_coupon_list_item).performClick();
        assertTrue(coupons.isFinishing());
        assertEquals(7, shadowOf(coupons).getResultIntent().getIntExtra("userCoupon_id", 0));

        shadowOf(ensure).receiveResult(select, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("- ¥ 5.00", text(ensure, R.id.ensure_apply_coupon_no));
        assertEquals("¥ 20.50", text(ensure, R.id.ensure_order_pay));
    }

    /** User 4's cart holds nothing to settle: the detail is refused, and a tap on the coupon row or the tip then starts nothing. */
    @Test
    public void aCouponTapAfterTheDetailFailedToLoadIsIgnored() throws Exception {
        ServerRule.signIn(4);
        EnsureOrderActivity ensure = Robolectric.buildActivity(EnsureOrderActivity.class,
                new Intent().putExtra("isGroupOrder", 0)).setup().get();
        ServerRule.await(() -> "0张可用".equals(text(ensure, R.id.ensure_apply_coupon_no)));
        assertFalse(ensure.findViewById(R.id.ensure_topay_button).isEnabled());
        ensure.findViewById(R.id.ll_ensure_coupon).performClick();
        ensure.findViewById(R.id.iv_ensure_delivery).performClick();
        assertNull(shadowOf(ensure).getNextStartedActivity());
    }

    /** Signs in user id and opens the cart tab with the server's cart. */
    static MainActivity openCart(int id) throws InterruptedException {
        ServerRule.signIn(id);
        ClickUtils.resetClickTime();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        ServerRule.await(() -> main.findViewById(R.id.tv_toolbar_middle_fragment) != null
                && text(main, R.id.tv_toolbar_middle_fragment).startsWith("购物车("));
        return main;
    }

    /** Signs in user id and opens the confirm screen of the cart's ticked goods, loaded. */
    static EnsureOrderActivity openEnsureOrder(int id) throws InterruptedException {
        ServerRule.signIn(id);
        ClickUtils.resetClickTime();
        EnsureOrderActivity ensure = Robolectric.buildActivity(EnsureOrderActivity.class,
                new Intent().putExtra("isGroupOrder", 0)).setup().get();
        ServerRule.await(() -> ensure.findViewById(R.id.ensure_topay_button).isEnabled()
                && ((TextView) ensure.findViewById(R.id.current_balance)).getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return ensure;
    }
}
