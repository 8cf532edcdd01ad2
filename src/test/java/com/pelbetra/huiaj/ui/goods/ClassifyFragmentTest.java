/*
 * Tests the categories tab of MainActivity on Robolectric against the stub server. openCategories
 * sets area code 440305, switches to tab 1 and waits for four first categories and the first one's
 * second levels. The tests then tap the second first category and read the right list row by row
 * through rowName, whose row 0 is a banner header. One test follows a third-level cell to the
 * goods-list intent. The other strips the third levels from the stub data to check that a reused
 * row shows none of the old cells.
 */
package com.pelbetra.huiaj.ui.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The categories tab: first categories, a tapped one's second and third levels, a third level's goods list. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyFragmentTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void tappingACategoryShowsItsLevelsAndACellOpensItsGoodsList() throws Exception {
        MainActivity main = openCategories();
        ListView left = (ListView) main.findViewById(R.id.lv_classify);
        RecyclerView right = ((EasyRecyclerView) main.findViewById(R.id.rv_classify_right)).getRecyclerView();

        // Tapping row 1 of the left list loads that category's second levels into the right list.
        left.performItemClick(left.getChildAt(1), 1, 1);
        await(() -> "叶菜类".equals(rowName(right, 1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("根茎类", rowName(right, 2));
        assertEquals(View.VISIBLE, right.getChildAt(1).findViewById(R.id.expandable_classify_right).getVisibility());

        // Each second-level row holds its own RecyclerView of third-level cells, found here inside
        // row 1.
        RecyclerView cells = ((EasyRecyclerView) right.getChildAt(1).findViewById(R.id.rv_classify_right)).getRecyclerView();
        cells.getChildAt(0).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifyGoodsListActivity.class.getName(), list.getComponent().getClassName());
        // The intent carries FROM_CLASSIFY, the tapped cell's position 0 and the titles as JSON
        // text that holds 青菜.
        assertEquals("FROM_CLASSIFY", list.getStringExtra("FROM"));
        assertEquals(0, list.getIntExtra("position", -1));
        assertTrue(list.getStringExtra("titles"), list.getStringExtra("titles").contains("\"name\":\"青菜\""));
    }

    /** 叶菜类 has no third levels: its row, reusing 时令水果's, shows none of 时令水果's cells. */
    @Test
    public void aSecondCategoryWithoutThirdLevelsShowsNoCellsOfTheOneBefore() throws Exception {
        // The shared stub state is edited under the StubServer class lock, and before the activity
        // is built, so the first load already sees it.
        synchronized (StubServer.class) {
            StubServer.state().getAsJsonArray("categories").get(1).getAsJsonObject()
                    .getAsJsonArray("twoAndThreeList").get(0).getAsJsonObject().remove("threeList");
        }
        MainActivity main = openCategories();
        ListView left = (ListView) main.findViewById(R.id.lv_classify);
        RecyclerView right = ((EasyRecyclerView) main.findViewById(R.id.rv_classify_right)).getRecyclerView();

        left.performItemClick(left.getChildAt(1), 1, 1);
        await(() -> "叶菜类".equals(rowName(right, 1)));
        RecyclerView cells = ((EasyRecyclerView) right.getChildAt(1).findViewById(R.id.rv_classify_right)).getRecyclerView();
        // Zero cells: the reused row's cell adapter was emptied rather than keeping 时令水果's items.
        assertEquals(0, cells.getAdapter().getItemCount());
    }

    /** Opens the categories tab and waits for the first category's second levels. */
    private static MainActivity openCategories() throws Exception {
        // Set before the activity is built, so its first category load already uses this area
        // code.
        UserSession.setAreaCode("440305");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(1).performClick();
        // The tab's fragment is added after the click, so lv_classify is polled for before it is
        // cast and read.
        await(() -> main.findViewById(R.id.lv_classify) != null);
        ListView left = (ListView) main.findViewById(R.id.lv_classify);
        await(() -> left.getAdapter().getCount() == 4);
        RecyclerView right = ((EasyRecyclerView) main.findViewById(R.id.rv_classify_right)).getRecyclerView();
        await(() -> "时令水果".equals(rowName(right, 1)));
        return main;
    }

    /** The second-level name in the right list's row at position (the banner header is row 0). */
    private static String rowName(RecyclerView right, int position) {
        // getChildAt counts laid-out children, so position is an on-screen row index; a missing
        // row or name gives null, which lets the awaits keep polling without throwing.
        View row = right.getChildAt(position);
        TextView name = row == null ? null : (TextView) row.findViewById(R.id.tv_item_classify_head_name);
        return name == null ? null : name.getText().toString();
    }
}
