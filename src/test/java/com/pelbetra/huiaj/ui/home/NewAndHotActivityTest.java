/*
 * Checks the new-goods list in two ways. One test reaches it from the home tab's icon row, using
 * HomeTabTest's launch() and child(), checks the intent extras and the first page of 10 goods,
 * then the rest load on scroll. The other test opens the list directly and shows that a failed
 * pull to refresh, followed by a retry as loading more, ends with all 12 goods.
 */
package com.pelbetra.huiaj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.ui.home.status.HomeFragment;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** The home icon 新品尝鲜 opens the new goods list. */
@RunWith(RobolectricTestRunner.class)
public class NewAndHotActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void newIconOpensTheServedNewGoods() throws Exception {
        UserSession.setAreaCode("440305");
        UserSession.setPrimaryCommunityId("-1");
        MainActivity main = HomeTabTest.launch();
        HomeFragment home = HomeTabTest.child(main, HomeFragment.class);
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerView_home);
        RecyclerView[] icons = new RecyclerView[1];
        // The row and its nested icon list may not be bound on the first try, so the scroll and
        // lookup are repeated inside await. Two children are required because the icon at position
        // 1 is tapped.
        await(() -> {
            // The icon row is the fourth section.
            list.scrollToPosition(3);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(3);
            icons[0] = row == null ? null : (RecyclerView) row.itemView.findViewById(R.id.rv_home_icon_list);
            return icons[0] != null && icons[0].getChildCount() >= 2;
        });
        // The second icon starts NewAndHotActivity with mark "new".
        icons[0].findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_home_icon).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewAndHotActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("new", next.getStringExtra("mark"));

        // The captured intent is reused, so the activity gets exactly the extras the home tab
        // sent.
        NewAndHotActivity newGoods = Robolectric.buildActivity(NewAndHotActivity.class, next).setup().get();
        assertEquals("新品尝鲜", ((TextView) newGoods.findViewById(R.id.tv_toolbar_middle)).getText().toString());
        RecyclerView goods = ((EasyRecyclerView) newGoods.findViewById(R.id.lv_goods_more)).getRecyclerView();
        // The first page holds 10 of the 12 new goods; the list asks for the rest when scrolled.
        await(() -> goods.getAdapter() != null && ((GoodsListAdapter) goods.getAdapter()).getCount() >= 10);
        assertEquals("冰糖心苹果", ((GoodsListAdapter) goods.getAdapter()).getItem(0).getAlias());
    }

    @Test
    public void aRefreshThatFailsLeavesLoadingMoreOnTheNextPage() throws Exception {
        UserSession.setAreaCode("440305");
        // The activity is built straight from EXTRA_MARK and EXTRA_TITLE, with no home tab
        // involved.
        NewAndHotActivity newGoods = Robolectric.buildActivity(NewAndHotActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NewAndHotActivity.class).putExtra(NewAndHotActivity.EXTRA_MARK, "new").putExtra(NewAndHotActivity.EXTRA_TITLE, "新品尝鲜")).setup().get();
        RecyclerView goods = ((EasyRecyclerView) newGoods.findViewById(R.id.lv_goods_more)).getRecyclerView();
        // A count of exactly 10 means only the first page has arrived before the failing refresh
        // starts.
        await(() -> goods.getAdapter() != null && ((GoodsListAdapter) goods.getAdapter()).getCount() == 10);

        // The pull to refresh with the server out of reach, then the error view's retry, as loading more.
        server.unreachableThenBack(() -> newGoods.loadData(true), () -> newGoods.loadData(false));
        // Twelve is the 10 kept from page 1 plus the last 2 from page 2; had the retry fetched
        // page 1 again, or had the failed refresh cleared the list, the count would differ.
        assertEquals(12, ((GoodsListAdapter) goods.getAdapter()).getCount());
    }
}
