/*
 * Exercises the coupon screens for user 1 on Robolectric against the stub server. Covered are the
 * tabs of CouponActivity and the goods a coupon opens, exchanging a code, buying a coupon package
 * by balance, leaving it unpaid by the two other ways, and a failed goods refresh. Each test signs
 * in, builds a screen, feeds any started intent into the next screen by hand, and awaits loads
 * before asserting. Server-side effects are read from StubServer and OrderCouponState. The helpers
 * page, list, payModes and dialogText reach views inside ViewPager pages and dialogs.
 */
package com.pelbetra.huiaj.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.loadingShown;
import static stubserver.Screens.row;
import static stubserver.Screens.text;
import static stubserver.Screens.toast;
import static stubserver.ServerRule.await;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.OrderCouponState;
import stubserver.Screens;
import stubserver.ServerRule;
import stubserver.StubServer;

/** My coupons, exchanging a code, the goods of a coupon and coupon packages, for user 1. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void eachTabShowsItsCouponsAndUseOpensTheCouponsGoods() throws Exception {
        ServerRule.signIn(1);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        // The pager's adapter is set only after the first load, so no page can be read before this
        // await.
        await(() -> ((ViewPager) activity.findViewById(R.id.vp_coupon)).getAdapter() != null);
        // 待使用, 已使用, 已失效, each row marked as its tab marks it.
        int[] rows = {3, 1, 1};
        int[] marks = {R.id.tv_coupon_list_item_use, R.id.tv_coupon_list_item_use_gray, R.id.iv_coupon_list_item_unUse};
        // For each tab, wait until its adapter holds the seeded count (3, 1, 1), then check that
        // the first row shows that tab's mark; expected is copied into a local because the lambda
        // cannot capture the changing tab index.
        for (int tab = 0; tab < rows.length; tab++) {
            RecyclerView list = list(page(activity, tab), R.id.rv_coupon);
            int expected = rows[tab];
            await(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == expected);
            assertEquals(View.VISIBLE, row(list, 0).findViewById(marks[tab]).getVisibility());
        }
        View fruit = row(list(page(activity, 0), R.id.rv_coupon), 0);
        assertEquals("水果5元券", text(fruit, R.id.tv_coupon_list_item_name));
        fruit.findViewById(R.id.tv_coupon_list_item_use).performClick();
        // The use button starts CouponGoodsListActivity with the coupon's id, 101 for 水果5元券.
        Intent goods = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponGoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("101", goods.getStringExtra("couponId"));

        // Robolectric records the started intent without launching it, so the goods screen is
        // built here from that same intent.
        CouponGoodsListActivity goodsList = Robolectric.buildActivity(CouponGoodsListActivity.class, goods).setup().get();
        RecyclerView goodsRows = ((EasyRecyclerView) goodsList.findViewById(R.id.lv_goods_more)).getRecyclerView();
        await(() -> ((RecyclerArrayAdapter<?>) goodsRows.getAdapter()).getCount() == 2);
        // The goods screen's notice names the coupon inside 【】.
        assertEquals("以下商品可以使用【水果5元券】的优惠券", text(goodsList.getWindow().getDecorView(), R.id.tv_coupon_goods_list_notification));
    }

    @Test
    public void aGoodCodeAddsItsCouponAndAUsedOneGetsTheServersReason() throws Exception {
        ServerRule.signIn(1);
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        await(() -> ((ViewPager) activity.findViewById(R.id.vp_coupon)).getAdapter() != null);
        // Page 3 of the pager is the exchange page, holding the code box and its button.
        View exchange = page(activity, 3).getView();
        EditText code = (EditText) exchange.findViewById(R.id.et_coupon_text);

        // An empty box sends nothing.
        exchange.findViewById(R.id.tv_coupon_exchange).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        code.setText("HAJ2026");
        exchange.findViewById(R.id.tv_coupon_exchange).performClick();
        // dialogText stays null until a dialog holding that view is showing, so this waits out the
        // exchange request.
        await(() -> dialogText(R.id.tv_item_coupon_dialog_name) != null);
        assertEquals("兑换水果6元券", dialogText(R.id.tv_item_coupon_dialog_name));
        // The loading view must be gone once the reply is in.
        assertFalse(loadingShown());
        // The server added one coupon 201 and marked code HAJ2026 used, which is what makes the
        // second attempt below fail.
        assertEquals(1, OrderCouponState.all("coupons", "couponId", "201").size());
        assertEquals(1, OrderCouponState.find("couponCodes", "couponNo", "HAJ2026").get("used").getAsInt());
        ShadowDialog.getLatestDialog().dismiss();
        // The 待使用 tab reloads with the new coupon (the seed gives user 1 three valid ones).
        RecyclerView valid = list(page(activity, 0), R.id.rv_coupon);
        // 4 is the seed's three valid coupons plus the exchanged one.
        await(() -> ((RecyclerArrayAdapter<?>) valid.getAdapter()).getCount() == 4);

        // The same code sent again brings the server's reason into the failure dialog instead of
        // the success one.
        code.setText("HAJ2026");
        exchange.findViewById(R.id.tv_coupon_exchange).performClick();
        await(() -> dialogText(R.id.tv_coupon_exchange_failure_sorry) != null);
        assertEquals("兑换码已被使用", dialogText(R.id.tv_coupon_exchange_failure_sorry));
        assertFalse(loadingShown());
    }

    @Test
    public void aPackageBoughtByBalanceGivesItsCouponsAndShowsInTheRecords() throws Exception {
        ServerRule.signIn(1);
        CouponPackageDetailActivity detail = Robolectric.buildActivity(CouponPackageDetailActivity.class,
                new Intent().putExtra("packageId", "1")).setup().get();
        // The package detail loads after setup, so its name is polled before the coupon rows are
        // read.
        await(() -> "水果尝鲜券包".equals(text(detail.getWindow().getDecorView(), R.id.tv_package_name)));
        RecyclerView coupons = ((EasyRecyclerView) detail.findViewById(R.id.erv_coupon_info)).getRecyclerView();
        assertEquals("水果10元券", text(row(coupons, 0), R.id.tv_coupon_name));
        detail.findViewById(R.id.tv_buy_now).performClick();
        Intent modes = shadowOf(detail).getNextStartedActivity();
        // Buy now passes the package price, 9.9, on to the pay-modes screen.
        assertEquals(9.9, modes.getDoubleExtra("payPrice", 0), 0.001);

        CouponPackagePayModesActivity pay = payModes(modes);
        // Balance 200.50 is shown with 可用, the text payModes waits for.
        assertEquals("¥200.50可用", text(pay.getWindow().getDecorView(), R.id.tv_user_balance));
        pay.findViewById(R.id.tv_ensure_pay).performClick();
        await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(CouponPackagePaySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Paying by balance leaves 200.50 - 9.9 = 190.6 on the stub user, and OrderCouponState
        // then finds two coupons each with ids 301 and 302.
        assertEquals("190.6", StubServer.user("1").get("balance").getAsString());
        assertEquals(2, OrderCouponState.all("coupons", "couponId", "301").size());
        assertEquals(2, OrderCouponState.all("coupons", "couponId", "302").size());

        // The success screen is built without an intent; its record button opens the purchase
        // records.
        CouponPackagePaySuccessActivity success = Robolectric.buildActivity(CouponPackagePaySuccessActivity.class).setup().get();
        success.findViewById(R.id.tv_package_record).performClick();
        CouponPackageBuyRecordActivity records = Robolectric.buildActivity(CouponPackageBuyRecordActivity.class,
                shadowOf(success).getNextStartedActivity()).setup().get();
        RecyclerView list = ((EasyRecyclerView) records.findViewById(R.id.erv_myorder)).getRecyclerView();
        await(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() == 1);
        row(list, 0).performClick();
        CouponPackageOrderDetailActicity order = Robolectric.buildActivity(CouponPackageOrderDetailActicity.class,
                shadowOf(records).getNextStartedActivity()).setup().get();
        // The order bought above shows 余额 as its pay type.
        await(() -> "余额".equals(text(order.getWindow().getDecorView(), R.id.tv_order_paytype)));
    }

    @Test
    public void weChatAndAlipayLeaveThePackageUnpaid() throws Exception {
        ServerRule.signIn(1);
        // One intent serves both runs, carrying the price and package id the detail screen would
        // pass.
        Intent modes = new Intent().putExtra("payPrice", 9.9).putExtra("packageId", "1");
        String[] toasts = {"请先安装微信", "支付已取消"};
        int[] ways = {R.id.rl_wechat, R.id.rl_alipay};
        for (int i = 0; i < ways.length; i++) {
            // A fresh pay-modes screen for each way, so nothing from the first run carries over.
            CouponPackagePayModesActivity pay = payModes(modes);
            pay.findViewById(ways[i]).performClick();
            // The binder drops a second tap in the same frame.
            shadowOf(Looper.getMainLooper()).idle();
            pay.findViewById(R.id.tv_ensure_pay).performClick();
            String expected = toasts[i];
            // The first way ends with 请先安装微信 (no such package is installed in this test) and the
            // second with 支付已取消; neither starts the success screen.
            await(() -> expected.equals(toast()));
            assertFalse(loadingShown());
            assertNull(shadowOf(pay).getNextStartedActivity());
        }
        // OrderCouponState then finds two package orders with status 0, and the balance stays at
        // 200.5.
        assertEquals(2, OrderCouponState.all("couponPackageOrders", "status", "0").size());
        assertEquals("200.5", StubServer.user("1").get("balance").getAsString());
    }

    private static CouponPackagePayModesActivity payModes(Intent intent) throws InterruptedException {
        CouponPackagePayModesActivity pay = Robolectric.buildActivity(CouponPackagePayModesActivity.class, intent).setup().get();
        // A balance text ending in 可用 means the balance load is in, so the screen is returned
        // ready for taps.
        await(() -> text(pay.getWindow().getDecorView(), R.id.tv_user_balance).endsWith("可用"));
        return pay;
    }

    private static Fragment page(Activity activity, int position) {
        return Screens.page(activity, R.id.vp_coupon, position);
    }

    private static RecyclerView list(Fragment fragment, int id) {
        // Some pages hold an EasyRecyclerView and others a bare RecyclerView; both cases yield the
        // RecyclerView itself.
        View list = fragment.getView().findViewById(id);
        return list instanceof EasyRecyclerView ? ((EasyRecyclerView) list).getRecyclerView() : (RecyclerView) list;
    }

    /** The text of view id on the latest shown dialog, or null. */
    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog counts as absent, so after dismiss() the next await does not match
        // the old dialog's views.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    @Test
    public void aRefreshOfACouponsGoodsThatFailsLeavesLoadingMoreOnTheNextPage() throws Exception {
        ServerRule.signIn(1);
        // Opened with the same extras the use button sends for coupon 101.
        CouponGoodsListActivity goodsList = Robolectric.buildActivity(CouponGoodsListActivity.class,
                new Intent().putExtra("couponId", "101").putExtra("couponName", "水果5元券")).setup().get();
        RecyclerView goodsRows = ((EasyRecyclerView) goodsList.findViewById(R.id.lv_goods_more)).getRecyclerView();
        await(() -> ((RecyclerArrayAdapter<?>) goodsRows.getAdapter()).getCount() == 2);

        // The pull to refresh with the server out of reach, then the error view's retry, as loading more.
        server.unreachableThenBack(() -> goodsList.loadGoods(true), () -> goodsList.loadGoods(false));
        // The two rows loaded first are still there after the failed refresh and the load-more
        // retry, so the count stays at 2.
        assertEquals(2, ((RecyclerArrayAdapter<?>) goodsRows.getAdapter()).getCount());
    }
}
