/*
 * Tests small home-screen jobs against the stub server. The detection report test opens the latest
 * report, follows its toolbar to the area's report list, and opens the older report from there.
 * The order instructions test leaves the instructions screen with 不再提示 and checks that the home
 * brand row is then hidden. The WeChat test checks that the service WeChat id is shown and copied,
 * and what happens when WeChat is missing. The home screen is launched through HomeTabTest's
 * helpers. List texts are collected by scrolling each row into view.
 */
package com.pelbetra.huiaj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.clickText;
import static stubserver.Screens.intent;
import static stubserver.ServerRule.await;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.home.status.HomeFragment;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import stubserver.Screens;
import stubserver.ServerRule;

/** Detection reports, order instructions and the service WeChat id. */
@RunWith(RobolectricTestRunner.class)
public class HomeSmallJobsTest {

    /**
     * Each test's server; the area code is set before every test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void area() throws Exception {
        UserSession.setAreaCode("440305");
    }

    @Test
    public void latestReportShowsItsItemsAndTheListOpensAnOlderOne() throws Exception {
        ServerRule.signIn(1);
        // No reportId is given, so the screen shows the latest report. Its items include 肉禽 and
        // 蛋品.
        DetectionReportDetailActivity latest = Robolectric.buildActivity(DetectionReportDetailActivity.class, intent(DetectionReportDetailActivity.class)).setup().get();
        assertShows(list(latest, R.id.erv_detection_detail), "肉禽", "蛋品");
        // The toolbar's right button opens the list of reports.
        latest.findViewById(R.id.ll_toolbar_right).performClick();
        Intent listIntent = shadowOf(latest).getNextStartedActivity();
        assertEquals(DetectionReportListActivity.class.getName(), listIntent.getComponent().getClassName());

        DetectionReportListActivity reports = Robolectric.buildActivity(DetectionReportListActivity.class, listIntent).setup().get();
        RecyclerView rows = ((EasyRecyclerView) reports.findViewById(R.id.erv_detection_report)).getRecyclerView();
        // Area 440305's two reports (the item count would also count the list's footer).
        await(() -> rows.getAdapter() != null && ((RecyclerArrayAdapter<?>) rows.getAdapter()).getCount() == 2 && rows.getChildCount() >= 2);
        // Collects the laid-out rows' texts through HomeTabTest.texts. The newer date must come
        // before the older one.
        List<String> dates = HomeTabTest.texts(rows, new ArrayList<>());
        assertTrue(dates.toString(), dates.indexOf("2026-12-15") < dates.indexOf("2026-12-14"));
        // Adapter position 1 is the older report, which is opened with reportId 51.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_report_item).performClick();
        Intent older = shadowOf(reports).getNextStartedActivity();
        assertEquals(51, older.getIntExtra("reportId", 0));
        DetectionReportDetailActivity detail = Robolectric.buildActivity(DetectionReportDetailActivity.class, older).setup().get();
        // The older report's items include 蔬菜 and 水果.
        assertShows(list(detail, R.id.erv_detection_detail), "蔬菜", "水果");
    }

    @Test
    public void orderInstructionsNotShownAgainHideTheHomeBrandRow() throws Exception {
        UserSession.setPrimaryCommunityId("-1");
        MainActivity main = HomeTabTest.launch();
        HomeFragment home = HomeTabTest.child(main, HomeFragment.class);
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerView_home);
        View[] brand = new View[1];
        // The scroll runs inside the wait, so each retry lays the list out again until position 5
        // has a holder.
        await(() -> {
            // The brand row is the sixth section.
            list.scrollToPosition(5);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(5);
            brand[0] = row == null ? null : row.itemView;
            return brand[0] != null;
        });
        // Before the instructions are dismissed, the brand row is visible and tapping it opens
        // them.
        assertEquals(View.VISIBLE, brand[0].getVisibility());
        brand[0].performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderInstructionActivity.class.getName(), next.getComponent().getClassName());

        OrderInstructionActivity instructions = Robolectric.buildActivity(OrderInstructionActivity.class, next).setup().get();
        // Leaving through the toolbar asks first with a NormalDialog. Choosing 不再提示 finishes the
        // screen.
        instructions.findViewById(R.id.ll_toolbar_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof NormalDialog);
        clickText(ask.getWindow().getDecorView(), "不再提示");
        assertTrue(instructions.isFinishing());
        // Back on the home list, the same row is now GONE instead of removed, so it still has a
        // holder at position 5.
        await(() -> {
            list.scrollToPosition(5);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(5);
            return row != null && row.itemView.getVisibility() == View.GONE;
        });
    }

    @Test
    public void serviceWeChatIdIsShownAndCopied() throws Exception {
        // The WeChat id shown depends on the community, so the community id is set before the
        // screen is built.
        UserSession.setCommunityId(1);
        AddXiaoerActivity xiaoer = Robolectric.buildActivity(AddXiaoerActivity.class, intent(AddXiaoerActivity.class)).setup().get();
        TextView copy = (TextView) xiaoer.findViewById(R.id.copy_xiaoer_wechat);
        await(() -> copy.getText().toString().equals("点击复制微信号：huiaj_xiaoer01"));
        assertEquals("添加小二微信获取每日特价", ((TextView) xiaoer.findViewById(R.id.tv_description)).getText().toString());
        // Clears the recorded click time, so ClickUtils does not ignore the copy tap.
        ClickUtils.resetClickTime();
        copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts only the id on the clipboard, without the text around it.
        assertEquals("huiaj_xiaoer01", clipboard.getText().toString());
        Dialog open = ShadowDialog.getLatestDialog();
        // WeChat is not installed under Robolectric, so 打开微信 only shows a toast.
        clickText(open.getWindow().getDecorView(), "打开微信");
        assertEquals("您暂未安装微信应用", Screens.toast());
    }

    /** Waits for the report's items and returns their texts, row by row, joined. */
    private static String list(android.app.Activity screen, int id) throws InterruptedException {
        // The report's list is an EasyRecyclerView, and its inner RecyclerView holds the rows.
        RecyclerView items = ((EasyRecyclerView) screen.findViewById(id)).getRecyclerView();
        // The items come in one reply; a header or footer row alone is not them.
        await(() -> items.getAdapter() != null && ((RecyclerArrayAdapter<?>) items.getAdapter()).getCount() > 0 && items.getChildCount() >= 1);
        List<String> texts = new ArrayList<>();
        // getItemCount includes any header and footer rows. Each position is scrolled to and laid
        // out so that its texts can be read, and texts already read may be added again.
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            items.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            HomeTabTest.texts(items, texts);
        }
        // Joins the texts as "[a, b, …]", so assertShows can only check that a text is contained.
        return texts.toString();
    }

    private static void assertShows(String texts, String first, String second) {
        // The joined texts double as the failure message.
        assertTrue(texts, texts.contains(first) && texts.contains(second));
    }
}
