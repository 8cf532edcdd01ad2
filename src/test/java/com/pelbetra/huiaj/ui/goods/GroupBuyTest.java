/*
 * Plays group buys end to end against the stub server. The first test starts in the group list and
 * opens a number group's detail. It heads a new group of 2 pieces as user 1, pays for it, and
 * checks the group under 我的拼团. It then signs in user 4 to join and fill that group. The other
 * tests cover an ended presell's dialog and disabled button, taps on a detail page whose load
 * failed, and a list refreshed down to one group buy whose countdown must keep running. Intents
 * are read off the shadows rather than followed, and each next screen is built from the read
 * intent.
 */
package com.pelbetra.huiaj.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.page;
import static stubserver.Screens.row;
import static stubserver.ServerRule.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.dialog.GroupShareWayDialog;
import com.pelbetra.huiaj.ui.order.MyGroupOrderListActicity;
import com.pelbetra.huiaj.ui.shoppingcart.EnsureOrderActivity;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Group buy: the list, a number group's head opening and paying a group that another user fills, an ended presell. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {

    /**
     * Each test's server; the signed-in user is switched with ServerRule.signIn partway through
     * the first test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * User 1 heads a group of 2 pieces (39.90, 2.00 off a piece): the order takes 4.00 off and charges 75.80.
     * The 2-person group then waits for one member in 我的拼团 until user 4 joins it.
     */
    @Test
    public void listOpensANumberGroupWhoseHeadPaysAndAnotherUserFillsIt() throws Exception {
        // The area code is set before the list screen is built, so its first request carries it.
        UserSession.setAreaCode("440305");
        GroupGoodsListActivity list = Robolectric.buildActivity(GroupGoodsListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.er_grouppurchase);
        // The list shows 4 group buys, and the one at adapter position 1 is the rice.
        await(() -> rows.getAdapter().getItemCount() == 4);
        // Scrolls and idles so that position 1 has a laid-out view holder before it is read.
        rows.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("东北大米10斤", text(row, R.id.tv_group_commodity_name));
        assertEquals("2人团", text(row, R.id.tv_peopele_num));
        row.findViewById(R.id.tv_buy_group).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(NumberGroupBuyActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is started with GroupGoodsId 2. The same intent is reused below to open the
        // detail again as user 4.
        assertEquals(2, detail.getIntExtra("GroupGoodsId", 0));

        // Sign in comes only after the list, so the list above was loaded logged out.
        ServerRule.signIn(1);
        NumberGroupBuyActivity number = Robolectric.buildActivity(NumberGroupBuyActivity.class, detail).setup().get();
        await(() -> "东北大米10斤".equals(text(number.getWindow().getDecorView(), R.id.tv_group_good_name)));
        // One tap on the plus sign brings the count to the 2 pieces the order carries. At 2.00 off
        // a piece, the page shows 4.00 more off.
        number.findViewById(R.id.iv_group_detail_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(再减¥4.00)", text(number.getWindow().getDecorView(), R.id.tv_discount));
        // Becoming the head starts the order screen, and the intent carries the group's terms.
        // These are count 2, the group flag 1, groupId 2, a headId of 0 and a head discount of
        // 2.00 a piece.
        number.findViewById(R.id.ll_become_group_head).performClick();
        await(() -> shadowOf(number).peekNextStartedActivity() != null);
        Intent order = shadowOf(number).getNextStartedActivity();
        assertEquals(EnsureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(2, order.getIntExtra("count", 0));
        assertEquals(1, order.getIntExtra("isGroupOrder", 0));
        assertEquals(2, order.getIntExtra("groupId", 0));
        // The default of -9 cannot be mistaken for a real value, so reading 0 shows that headId
        // was put into the intent as 0.
        assertEquals(0, order.getIntExtra("headId", -9));
        assertEquals(2.0, order.getDoubleExtra("headDiscountAmount", 0), 0);

        number.findViewById(R.id.iv_share_gray).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is found by the tag it is shown with.
        assertTrue(number.getSupportFragmentManager().findFragmentByTag("") instanceof GroupShareWayDialog);

        EnsureOrderActivity ensure = Robolectric.buildActivity(EnsureOrderActivity.class, order).setup().get();
        // Waits until the pay button is enabled and the balance text is filled, so both the order
        // reply and the balance reply have arrived.
        await(() -> ensure.findViewById(R.id.ensure_topay_button).isEnabled()
                && text(ensure.getWindow().getDecorView(), R.id.current_balance).length() > 0);
        assertEquals("-¥4.00", text(ensure.getWindow().getDecorView(), R.id.tv_discount_total));
        // 2 × 39.90 = 79.80, and 79.80 − 4.00 = 75.80. The text shows the sign and a space before
        // the amount.
        assertEquals("¥ 75.80", text(ensure.getWindow().getDecorView(), R.id.ensure_order_pay));
        // Clears the recorded click time before each pay tap, so ClickUtils does not treat the tap
        // as following too soon after an earlier one.
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        await(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        assertEquals(75.8, shadowOf(ensure).getNextStartedActivity().getDoubleExtra("pay_money", 0), 0.001);
        // After paying, the server's stored balance for user 1 reads 124.70.
        assertEquals(124.7, StubServer.user("1").get("balance").getAsDouble(), 0.001);

        // The paid head's group lists under 我发起的, one place left; 赵六 joins it (去参团) and it forms.
        View head = groupRow(0, "东北大米10斤");
        assertEquals("39", text(head, R.id.tv_good_price_money));
        assertEquals("还差1人拼成", text(head, R.id.tv_order_status));
        // The second user is user 4. The balance of 50 set on the server is enough for the
        // member's order to go through.
        ServerRule.signIn(4);
        StubServer.user("4").addProperty("balance", 50);
        NumberGroupBuyActivity join = Robolectric.buildActivity(NumberGroupBuyActivity.class, detail).setup().get();
        RecyclerView heads = ((EasyRecyclerView) join.findViewById(R.id.rec_quick_group_buy)).getRecyclerView();
        // The rejoined detail lists 2 open heads. Row 1 is 张三, whose group user 4 joins.
        await(() -> heads.getAdapter() != null && heads.getAdapter().getItemCount() == 2);
        View zhang = row(heads, 1);
        assertEquals("张三", text(zhang, R.id.tv_name));
        zhang.findViewById(R.id.tv_join_imme).performClick();
        await(() -> shadowOf(join).peekNextStartedActivity() != null);
        // Builds the order screen from the intent that the join tap started, and takes that intent
        // off the queue.
        EnsureOrderActivity joined = Robolectric.buildActivity(EnsureOrderActivity.class, shadowOf(join).getNextStartedActivity()).setup().get();
        await(() -> joined.findViewById(R.id.ensure_topay_button).isEnabled()
                && text(joined.getWindow().getDecorView(), R.id.current_balance).length() > 0);
        ClickUtils.resetClickTime();
        joined.findViewById(R.id.ensure_topay_button).performClick();
        await(() -> shadowOf(joined).peekNextStartedActivity() != null);
        // Checks user 4's 我参与的 tab and then user 1's 我发起的 tab. The group is 已拼成 in both.
        assertEquals("已拼成", text(groupRow(1, "东北大米10斤"), R.id.tv_order_status));
        ServerRule.signIn(1);
        assertEquals("已拼成", text(groupRow(0, "东北大米10斤"), R.id.tv_order_status));
    }

    /** The row named name in the signed-in user's 我的拼团 tab (0 我发起的, 1 我参与的). */
    private static View groupRow(int tab, String name) throws InterruptedException {
        // A new list screen is built on each call, so it loads the groups of whichever user is
        // signed in at that moment.
        MyGroupOrderListActicity lists = Robolectric.buildActivity(MyGroupOrderListActicity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) page(lists, R.id.vp_history_order, tab).getView().findViewById(R.id.erv_myorder)).getRecyclerView();
        // Waits for the tab's first reply, and the loop then looks for the row by its group name.
        await(() -> ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount() > 0);
        for (int i = 0; i < ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount(); i++) {
            if (name.equals(text(row(list, i), R.id.tv_group_name))) {
                return row(list, i);
            }
        }
        // Fails the test when no row on that tab has the name.
        throw new AssertionError("no row " + name);
    }

    @Test
    public void anEndedPresellSaysSoAndItsButtonStops() throws Exception {
        ServerRule.signIn(1);
        // Group buy 3 is one whose presell has ended.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PresellGroupBuyActivity.class).putExtra("GroupGoodsId", 3);
        PresellGroupBuyActivity presell = Robolectric.buildActivity(PresellGroupBuyActivity.class, intent).setup().get();
        await(() -> "泰国山竹3斤".equals(text(presell.getWindow().getDecorView(), R.id.tv_group_good_name)));
        TextView ensure = (TextView) presell.findViewById(R.id.tv_group_detail_ensure);
        // The bottom button states that the group buy has ended.
        assertEquals("团购已结束", ensure.getText().toString());
        ensure.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog ended = ShadowDialog.getLatestDialog();
        assertEquals("团购已结束", text(ended.getWindow().getDecorView(), R.id.tv_normal_dialog_message));
        // The left button closes the dialog. After that the button is disabled and no activity has
        // been started.
        ended.findViewById(R.id.tv_normal_dialog_left).performClick();
        assertFalse(ensure.isEnabled());
        assertEquals(null, shadowOf(presell).getNextStartedActivity());
    }

    /** A group buy the server no longer has: its detail fails, and 参团 / 我要开团 tapped on that page start nothing. */
    @Test
    public void joinAndHeadTapsAfterAFailedDetailStartNothing() throws Exception {
        ServerRule.signIn(1);
        // The server has no group buy 99, so loading the detail fails.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NumberGroupBuyActivity.class).putExtra("GroupGoodsId", 99);
        NumberGroupBuyActivity number = Robolectric.buildActivity(NumberGroupBuyActivity.class, intent).setup().get();
        // The retry view may not be in the layout until the failure shows it, so a null view is
        // checked before isShown.
        await(() -> number.findViewById(R.id.tv_base_retry_reload) != null && number.findViewById(R.id.tv_base_retry_reload).isShown());
        number.findViewById(R.id.tv_join_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        number.findViewById(R.id.ll_become_group_head).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Neither tap opened a dialog or started a screen.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(number).getNextStartedActivity());
    }

    /** A refresh that brings fewer group buys than the rows shown before: the countdown goes on for the one left. */
    @Test
    public void aRefreshToFewerGroupBuysKeepsTheCountdownTicking() throws Exception {
        UserSession.setAreaCode("440305");
        GroupGoodsListActivity list = Robolectric.buildActivity(GroupGoodsListActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.er_grouppurchase);
        await(() -> rows.getAdapter().getItemCount() == 4);
        // Reaches row 1, so the list has shown more rows than the refresh will keep.
        row(rows, 1);
        // Holds the server's lock while the list is cut, so no request is served in the middle of
        // the change. Removing from the end keeps only the first group buy.
        synchronized (StubServer.class) {
            JsonArray groupBuys = StubServer.state().getAsJsonArray("groupBuys");
            while (groupBuys.size() > 1) {
                groupBuys.remove(groupBuys.size() - 1);
            }
        }
        // Pulling the refresh layout down asks for the list again, and the list then holds 1 row.
        pull(list.findViewById(R.id.swipe_refresh_layout));
        await(() -> rows.getAdapter().getItemCount() == 1);
        // 3 days left: two ticks after the refresh it reads 02天23:59:59, then counts on.
        await(() -> text(row(rows, 0), R.id.tv_stop_time).startsWith("02天23:"));
        assertEquals("红富士苹果5斤装", text(row(rows, 0), R.id.tv_group_commodity_name));
    }

    /**
     * Returns null when the parent has no view with that id. An equality assert on the result then
     * fails instead of throwing.
     */
    private static String text(View parent, int id) {
        TextView view = (TextView) parent.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** Pulls layout (a SmartRefreshLayout) down from its top far past its header, and lets go. */
    private static void pull(View layout) {
        // Every event shares the same down and event time t, and x stays at 100.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Moves every 40 px from y 40 to y 880, which is 22 moves, and then lets go at y 900.
        for (int y = 40; y <= 900; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 900, 0));
    }
}
