/*
 * Drives the category goods screen the way a user would and checks it against the stub server's
 * state. Each test opens the screen with one JSON category of two third-level entries, with tab 0
 * selected and the area code already set. The test then finds the first tab's page by its fragment
 * arguments and reads that page's list through its adapter and laid-out children. The first test
 * pages the list to its end and adds a row to the signed-in user's server cart. The second test
 * makes the same tap while logged out. The third test checks the guide flag while moving the main
 * looper's clock by hand.
 */
package com.pelbetra.huiaj.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

import stubserver.ServerRule;

/** The goods of a category: a third category's page, paging to the end, add to cart from a row. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyGoodsListActivityTest {

    /**
     * Gives each test the stub server; the static ServerRule helpers (signIn, state, await,
     * awaitQuiet) act on it.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void goodsPageToTheEndAndARowGoesIntoTheCart() throws Exception {
        // Signs in user 1 before the screen opens, so the add to cart below is made for user 1 and
        // its result is read from the "carts" entry "1".
        ServerRule.signIn(1);
        ClassifyGoodsListActivity activity = start();
        RecyclerView list = firstPage(activity);
        // The first page holds 10 goods, and its row 0 is the goods named 红富士苹果.
        await(() -> adapter(list).getCount() == 10);
        assertEquals("红富士苹果", name(list, 0));

        // Scrolling to position 10 (the first one past the loaded rows) makes the list ask for the
        // next page, which brings 2 more goods, for 12 in all.
        list.scrollToPosition(10);
        await(() -> adapter(list).getCount() == 12);
        // Scrolls past the last row and then moves the clock by a second. The count must stay at
        // 12, so no third page is loaded after the end.
        list.scrollToPosition(12);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(12, adapter(list).getCount());

        // Scrolls back to the top first, because getChildAt indexes laid-out children and not
        // adapter positions. Child 0 is row 0 only while the list is at the top.
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.rl_goods_list_buy).performClick();
        TextView badge = (TextView) activity.findViewById(R.id.bv_goodslist_cart_numb);
        // The badge text is padded with one space on each side.
        await(() -> " 1 ".equals(badge.getText().toString()));
        // Compares user 1's whole server cart as JSON, lines in the server's order. The tapped row
        // is expected to leave commodity 1 at 3 pieces, with 4 and 41 at 1 each.
        assertEquals("[{\"commodityId\":1,\"num\":3,\"selected\":1},{\"commodityId\":4,\"num\":1,\"selected\":1},"
                + "{\"commodityId\":41,\"num\":1,\"selected\":1}]",
                ServerRule.state().getAsJsonObject("carts").get("1").toString());
    }

    @Test
    public void loggedOutAddToCartAsksForLogin() throws Exception {
        ClassifyGoodsListActivity activity = start();
        RecyclerView list = firstPage(activity);
        await(() -> adapter(list).getCount() == 10);
        // Takes a string copy of every cart before the tap. An equal string afterwards shows that
        // the logged-out tap changed no cart on the server.
        String carts = ServerRule.state().get("carts").toString();
        list.getChildAt(0).findViewById(R.id.rl_goods_list_buy).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so this reads the one
        // that the tap started.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(carts, ServerRule.state().get("carts").toString());
    }

    @Test
    public void leftWithinHalfASecondTheGuideWaitsForTheNextVisit() throws Exception {
        // Frames, and with them the pages' layout and resume, run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // The flag is already true 100 ms after opening. The screen is then torn down after that
        // same 100 ms of clock, under the half second the test name speaks of.
        ActivityController<ClassifyGoodsListActivity> screen = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(AppSettings.isShowedGoodsGuide());
        // Lets the server finish what it is serving before the screen is destroyed.
        ServerRule.awaitQuiet();
        screen.pause().stop().destroy();
        // Moves the clock a full second after the destroy, past the half second. The flag that is
        // then read back as false lets the guide show on the next visit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(AppSettings.isShowedGoodsGuide());
    }

    private static ClassifyGoodsListActivity start() {
        return open().get();
    }

    private static ActivityController<ClassifyGoodsListActivity> open() {
        // The area code is set before setup, so it is in place when the pages make their first
        // requests.
        UserSession.setAreaCode("440305");
        // The "titles" extra is a category (101) with two third-level entries, 1001 and 1002.
        // Position 0 selects the 1001 tab, 苹果梨.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassifyGoodsListActivity.class)
                .putExtra("titles", "{\"id\":101,\"name\":\"时令水果\",\"threeList\":[{\"id\":1001,\"name\":\"苹果梨\"},{\"id\":1002,\"name\":\"柑橘橙柚\"}]}")
                .putExtra("position", 0)
                .putExtra("FROM", "FROM_CLASSIFY");
        // setup() takes the activity through create, start, resume and visible, so the first
        // page's request is already under way when the activity is returned.
        return Robolectric.buildActivity(ClassifyGoodsListActivity.class, intent).setup();
    }

    /** The list of the first tab's page (苹果梨). */
    private static RecyclerView firstPage(ClassifyGoodsListActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A page is matched by the id inside its "title" argument, so the order in which the
            // fragment manager holds the pages does not matter.
            if (fragment instanceof GoodsListFragment && fragment.getArguments().getString("title").contains("1001")) {
                return ((EasyRecyclerView) fragment.getView().findViewById(R.id.rv_goods_list)).getRecyclerView();
            }
        }
        throw new AssertionError("no page for 苹果梨");
    }

    private static RecyclerArrayAdapter<?> adapter(RecyclerView list) {
        // The cast to RecyclerArrayAdapter gives getCount, the number of data rows without any
        // header or footer rows.
        return (RecyclerArrayAdapter<?>) list.getAdapter();
    }

    private static String name(RecyclerView list, int row) {
        // row is a child index, so it names a laid-out view. It matches the adapter position only
        // while the list is scrolled to the top.
        View item = list.getChildAt(row);
        return ((TextView) item.findViewById(R.id.tv_goods_list_name)).getText().toString();
    }
}
