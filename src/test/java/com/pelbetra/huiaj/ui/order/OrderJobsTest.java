/*
 * Tests the order screens against user 1's seeded orders in the stub server. These cover the
 * MyOrderActivity status tabs, order detail and cancel, and the two group-order tabs with a group
 * order's detail and cancel. Each page is a Fragment in the vp_history_order pager, reached with
 * Screens.page, and its list is the RecyclerView inside erv_myorder. Server state is read through
 * OrderCouponState and StubServer after each step, and every network result is awaited. The
 * confirm and message helpers work on ShadowDialog's latest dialog, so they rely on the wanted
 * dialog being the newest one.
 */
package com.pelbetra.huiaj.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.loadingShown;
import static stubserver.Screens.page;
import static stubserver.Screens.row;
import static stubserver.Screens.shows;
import static stubserver.Screens.text;
import static stubserver.Screens.toast;
import static stubserver.ServerRule.await;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.OrderCouponState;
import stubserver.ServerRule;
import stubserver.StubServer;

/** My orders by status, order detail and cancel, group orders: user 1's seeded orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void eachStatusTabListsItsOrdersAndARowOpensItsDetail() throws Exception {
        ServerRule.signIn(1);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("orderStatus", 0)).setup().get();
        // 待配送, 已完成, 已退款, 全部订单 (the plain orders of every status).
        int[] rows = {2, 1, 1, 8};
        for (int tab = 0; tab < rows.length; tab++) {
            RecyclerView list = list(page(activity, R.id.vp_history_order, tab));
            // Each count is copied into expected, a local the lambda can capture.
            int expected = rows[tab];
            await(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == expected);
        }
        // Row 0 of 待配送 is order H20261210002, with ¥30.5 paid and two items.
        View row = row(list(page(activity, R.id.vp_history_order, 0)), 0);
        assertEquals("实付款：¥30.5", text(row, R.id.his_order_money));
        assertEquals("等待配送", text(row, R.id.tv_order_status));
        assertEquals("共2件商品", text(row, R.id.tv_number));

        // Scrolling to the end asks for page 2: nothing more.
        ((MyOrderFragment) page(activity, R.id.vp_history_order, 3)).onLoadMore();
        await(() -> "没有更多了".equals(toast()));

        row.findViewById(R.id.order_content).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("H20261210002", detail.getStringExtra("orderNo"));
    }

    @Test
    public void aUserWithoutOrdersSeesTheEmptyView() throws Exception {
        ServerRule.signIn(2);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        Fragment first = page(activity, R.id.vp_history_order, 0);
        // User 2 has no orders, so the test waits for the first page's empty view showing 暂无订单.
        await(() -> shows(first.getView(), "暂无订单"));
    }

    @Test
    public void cancellingAnOrderShowsItCancelledHereAndInTheList() throws Exception {
        ServerRule.signIn(1);
        OrderDetailsActivity detail = open("H20261210002");
        assertEquals("等待配送", text(detail.getWindow().getDecorView(), R.id.order_status));
        // The detail shows ¥ 35.50 with two decimals, while the list row shows ¥30.5.
        assertEquals("¥ 35.50", text(detail.getWindow().getDecorView(), R.id.ensure_total_topay));

        detail.findViewById(R.id.cancel_order_butt).performClick();
        confirm("确认取消");
        // The success message sits on a new dialog and is read with message(), which yields ""
        // until that dialog and its text exist.
        await(() -> message().startsWith("取消订单成功"));
        assertFalse(loadingShown());
        // Status 6 is what the server stores after this cancel; H20261210001 in the next test
        // keeps 1 when its cancel is refused.
        assertEquals(6, order("H20261210002").get("status").getAsInt());
        // Paid from the balance: it goes back to the balance.
        assertEquals("236.0", StubServer.user("1").get("balance").getAsString());
        confirm("我知道了");
        assertTrue(detail.isFinishing());

        // Back in the list, 待配送 holds only the other order; the detail shows it cancelled.
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView delivering = list(page(list, R.id.vp_history_order, 0));
        // 待配送 held 2 rows before the cancel; now it holds 1.
        await(() -> ((RecyclerArrayAdapter<?>) delivering.getAdapter()).getCount() == 1);
        assertEquals("已取消", text(open("H20261210002").getWindow().getDecorView(), R.id.order_status));
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheOrder() throws Exception {
        ServerRule.signIn(1);
        OrderDetailsActivity detail = open("H20261210001");
        // Meanwhile the shop started preparing it.
        order("H20261210001").addProperty("orderCancelStatus", 2);
        detail.findViewById(R.id.cancel_order_butt).performClick();
        confirm("确认取消");
        await(() -> "订单准备中，不可取消".equals(toast()));
        assertFalse(loadingShown());
        assertTrue(detail.findViewById(R.id.cancel_order_butt).isEnabled());
        assertEquals(1, order("H20261210001").get("status").getAsInt());
    }

    /** The cancel's request is lost (the server is gone): 网络有误, and the cancel button is free for another try. */
    @Test
    public void aCancelLostOnTheNetworkCanBeTriedAgain() throws Exception {
        ServerRule.signIn(1);
        OrderDetailsActivity detail = open("H20261210002");
        // With the server stopped, the cancel request fails on the network.
        StubServer.stop();
        detail.findViewById(R.id.cancel_order_butt).performClick();
        confirm("确认取消");
        await(() -> "网络有误".equals(toast()));
        assertFalse(loadingShown());
        assertTrue("the cancel button is still disabled", detail.findViewById(R.id.cancel_order_butt).isEnabled());
    }

    @Test
    public void groupOrdersListTheirTwoSidesAndOneWaitingForMembersIsCancelled() throws Exception {
        ServerRule.signIn(1);
        MyGroupOrderListActicity lists = Robolectric.buildActivity(MyGroupOrderListActicity.class).setup().get();
        String[] status = {"还差2人拼成", "已拼成"};
        for (int tab = 0; tab < status.length; tab++) {
            RecyclerView list = list(page(lists, R.id.vp_history_order, tab));
            // Each group tab holds one order: tab 0 still waits for members and tab 1 is complete.
            await(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1);
            assertEquals(status[tab], text(row(list, 0), R.id.tv_order_status));
        }
        View initiated = row(list(page(lists, R.id.vp_history_order, 0)), 0);
        assertEquals("团长已减¥2.0", text(initiated, R.id.tv_head_discount));
        // ClickUtils' stored time is reset before the row click, as before the other guarded taps.
        ClickUtils.resetClickTime();
        initiated.performClick();
        Intent next = shadowOf(lists).getNextStartedActivity();
        assertEquals("G20261210001", next.getStringExtra("orderNo"));

        MyGroupOrderDetailsActivity detail = Robolectric.buildActivity(MyGroupOrderDetailsActivity.class, next).setup().get();
        await(() -> "待拼成".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals("3人团", text(detail.getWindow().getDecorView(), R.id.tv_person_num));
        // 3 pieces at 19.90 (商品总额 59.70), the head's 2.00 a piece off: 实付 53.70.
        assertEquals("59", text(detail.getWindow().getDecorView(), R.id.tv_good_price_money));
        assertEquals("53", text(detail.getWindow().getDecorView(), R.id.tv_price_money_b));
        // One member so far: the head's picture.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.pile_layout)).getChildCount());
        View cancel = detail.findViewById(R.id.tv_cancel_group_order);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        cancel.performClick();
        confirm("确认取消");
        await(() -> message().startsWith("取消订单成功"));
        assertFalse(loadingShown());
        assertEquals(6, order("G20261210001").get("status").getAsInt());
        // Paid 53.70 from the balance: it goes back to the balance.
        assertEquals(254.2, StubServer.user("1").get("balance").getAsDouble(), 0.001);
    }

    /**
     * Starts the detail for orderNo and returns once tv_order_no shows that number, so callers
     * work on a loaded order; the null check keeps text from being read off a missing view.
     */
    private static OrderDetailsActivity open(String orderNo) throws InterruptedException {
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("orderNo", orderNo)).setup().get();
        await(() -> detail.findViewById(R.id.tv_order_no) != null && orderNo.equals(text(detail.getWindow().getDecorView(), R.id.tv_order_no)));
        return detail;
    }

    /**
     * The fragment's view must already exist, since getView is used without a null check.
     */
    private static RecyclerView list(Fragment fragment) {
        return ((EasyRecyclerView) fragment.getView().findViewById(R.id.erv_myorder)).getRecyclerView();
    }

    /** Taps the button reading label on the latest dialog. */
    private static void confirm(String label) {
        // The right button is tried before the left; when neither matches, an AssertionError names
        // the label, so a wrong dialog fails at once instead of timing out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.tv_normal_dialog_right, R.id.tv_normal_dialog_left}) {
            TextView button = (TextView) dialog.findViewById(id);
            if (label.equals(button.getText().toString())) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With no dialog or no message view this returns "", so the startsWith checks inside await
        // keep polling instead of throwing.
        View message = dialog == null ? null : dialog.findViewById(R.id.tv_normal_dialog_message);
        return message == null ? "" : ((TextView) message).getText().toString();
    }

    private static JsonObject order(String orderNo) {
        // Orders are looked up by orderNo in OrderCouponState's orders collection.
        return OrderCouponState.find("orders", "orderNo", orderNo);
    }
}
