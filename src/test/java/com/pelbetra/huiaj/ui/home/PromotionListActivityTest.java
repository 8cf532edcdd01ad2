/*
 * Opens PromotionListActivity by area id and checks the goods a promotion area serves. For area 7
 * that means its name, a full-width header banner, two pages of goods, corner marks and adding to
 * the server cart. An area with no goods gives an empty list, and an unknown area shows an ended
 * toast. open() builds the activity from an explicit intent, and num() reads the signed-in user's
 * cart through HomeState. The last test runs the same failed-refresh-then-load-more check as the
 * new-goods list.
 */
package com.pelbetra.huiaj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.row;
import static stubserver.Screens.shows;
import static stubserver.Screens.toast;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.ToatalCate.CategoryDetails;
import com.pelbetra.huiaj.ui.adapter.GoodsListAdapter;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.HomeState;
import stubserver.ServerRule;

/** A promotion area's goods, page by page, with add to cart; an ended or empty area. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void promotionAreaShowsItsNameAndPagesItsGoodsAndAddsToTheCart() throws Exception {
        // User 1 is signed in so that the add-to-cart tap below changes that user's server cart.
        ServerRule.signIn(1);
        PromotionListActivity activity = open("7");
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.lv_goods_more)).getRecyclerView();
        await(() -> list.getAdapter() != null && ((GoodsListAdapter) list.getAdapter()).getCount() == 10);
        assertEquals("限时特价", ((TextView) activity.findViewById(R.id.tv_toolbar_middle)).getText().toString());
        GoodsListAdapter adapter = (GoodsListAdapter) list.getAdapter();
        assertEquals("嘎啦苹果", adapter.getItem(0).getAlias());

        // The header banner is row 0, across both columns; the first goods row 1.
        View banner = row(list, 0);
        // The banner is the adapter's header row and spans both grid columns, so its width equals
        // the list's.
        assertEquals(list.getWidth(), banner.getWidth());
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        ClickUtils.resetClickTime();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_goods_item_buy_btn).performClick();
        // The row-1 goods is commodity 4 in user 1's cart; the add goes through the stub server,
        // so the test waits for the count to reach 2 instead of asserting at once.
        await(() -> num(1, 4) == 2);

        // Scrolling to the end asks for page 2, which holds the last two goods.
        list.scrollToPosition(adapter.getItemCount() - 1);
        await(() -> adapter.getCount() == 12);
        List<String> names = new ArrayList<>();
        for (CategoryDetails.HajCommodityBean goods : adapter.getAllData()) {
            names.add(goods.getAlias());
        }
        assertTrue(names.toString(), names.contains("红富士苹果") && names.contains("黄元帅苹果"));

        // 红富士苹果 (row 11) shows its mark 热卖 in the corner; 黄元帅苹果 (row 12) has none and shows no label.
        list.scrollToPosition(11);
        assertTrue(shows(row(list, 11), "热卖"));
        // A goods without a mark must have its mark view GONE, not just empty.
        assertEquals(View.GONE, row(list, 12).findViewById(R.id.mv_goods_item_mark).getVisibility());
    }

    @Test
    public void areaWithoutGoodsShowsAnEmptyListAndAnUnknownAreaHasEnded() throws Exception {
        // Area 10 is served with no goods; the adapter still gets set, and its count stays 0.
        PromotionListActivity empty = open("10");
        RecyclerView list = ((EasyRecyclerView) empty.findViewById(R.id.lv_goods_more)).getRecyclerView();
        await(() -> list.getAdapter() != null);
        assertEquals(0, ((GoodsListAdapter) list.getAdapter()).getCount());

        // Only the toast matters for area 99, so the activity is not kept.
        open("99");
        await(() -> "活动已结束".equals(toast()));
    }

    private static PromotionListActivity open(String promotionAreaId) {
        Intent intent = new Intent().putExtra("promotionAreaId", promotionAreaId);
        intent.setClassName("com.pelbetra.huiaj", PromotionListActivity.class.getName());
        return Robolectric.buildActivity(PromotionListActivity.class, intent).setup().get();
    }

    /** How many pieces of commodityId user's server cart holds. */
    private static int num(int user, int commodityId) {
        // Scans the user's cart lines and returns the num of the first line for the commodity, or
        // 0 when no line has it.
        for (JsonElement line : HomeState.cart(user)) {
            if (line.getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                return line.getAsJsonObject().get("num").getAsInt();
            }
        }
        return 0;
    }

    @Test
    public void aRefreshThatFailsLeavesLoadingMoreOnTheNextPage() throws Exception {
        // No user is signed in here; paging does not depend on the cart.
        PromotionListActivity activity = open("7");
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.lv_goods_more)).getRecyclerView();
        await(() -> list.getAdapter() != null && ((GoodsListAdapter) list.getAdapter()).getCount() == 10);

        // The pull to refresh with the server out of reach, then the error view's retry, as loading more.
        server.unreachableThenBack(() -> activity.loadData(true), () -> activity.loadData(false));
        // 10 + 2 = 12: the retry fetched page 2 rather than page 1 again.
        assertEquals(12, ((GoodsListAdapter) list.getAdapter()).getCount());
    }
}
