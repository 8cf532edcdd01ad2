/*
 * Drives the community picker on Robolectric against the stub server behind ServerRule, reading
 * results off the rendered list, the latest dialog and the latest toast. One test gives a position
 * through system properties and picks a nearby community while logged out. One runs with no
 * position and expects the 定位失败 toast. One searches by keyword while signed in as user 1 and binds
 * the choice on the server. ServerRule.await polls until each asynchronous load has landed, and
 * the helpers names and toastText turn views back into plain strings for the asserts.
 */
package com.pelbetra.huiaj.ui.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ServerRule;
import stubserver.StubServer;

/** Choosing a community: nearby from the position, or by keyword; kept for the next login or bound. */
@RunWith(RobolectricTestRunner.class)
public class SelectCommunityActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    /**
     * Runs after every test, so a position set by one test never gives a later test a fix through
     * the JVM-wide system properties.
     */
    @After
    public void forgetPosition() {
        System.clearProperty("huiaj.location.lat");
        System.clearProperty("huiaj.location.lng");
        System.clearProperty("huiaj.location.city");
    }

    @Test
    public void nearbyCommunitiesNearestFirstAndTheChoiceIsKeptForTheNextLoginWhenLoggedOut() throws Exception {
        System.setProperty("huiaj.location.lat", "22.5401");
        System.setProperty("huiaj.location.lng", "113.9431");
        System.setProperty("huiaj.location.city", "深圳市");
        // isNeedLocation true makes the screen locate; the search test leaves the extra out and
        // gets the keyword box instead.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCommunityActivity.class).putExtra("isNeedLocation", true);
        SelectCommunityActivity activity = Robolectric.buildActivity(SelectCommunityActivity.class, intent).setup().get();
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.rv_community_select)).getRecyclerView();
        // The nearby list arrives from the stub server after setup returns, so the row count is
        // polled rather than asserted; names skips the footer, so 3 means three community rows.
        ServerRule.await(() -> names(list).size() == 3);
        // Within 5 km of the position, nearest first; the Futian and Guangzhou communities are too far.
        assertEquals("[阳光花园, 南山书香苑, 海景小区]", names(list).toString());

        // Tapping the first row raises a confirm dialog whose message is the community name, and
        // its positive button saves the choice.
        list.getChildAt(0).performClick();
        assertEquals("阳光花园", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Logged out, the choice goes to the primary community kept in UserSession (id 1 for 阳光花园)
        // and the screen finishes.
        assertEquals("1", UserSession.getPrimaryCommunityId());
        assertEquals("阳光花园", UserSession.getPrimaryCommunityName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAFixLocatingEndsWithLocationFailed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCommunityActivity.class).putExtra("isNeedLocation", true);
        SelectCommunityActivity activity = Robolectric.buildActivity(SelectCommunityActivity.class, intent).setup().get();
        // Both checks are needed: getLatestToast is null until some toast shows, and toastText
        // would fail on null.
        ServerRule.await(() -> ShadowToast.getLatestToast() != null && "定位失败".equals(toastText()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With no fix the position text still reads 深圳市, no dialog stays up and the screen stays
        // open.
        assertEquals("深圳市", ((TextView) activity.findViewById(R.id.currentPosition_text)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchShowsNoMatchThenBindsTheChosenCommunityWhenLoggedIn() throws Exception {
        // Signing in user 1 makes the choice go to the account on the server rather than to the
        // primary community.
        ServerRule.signIn(1);
        SelectCommunityActivity activity = Robolectric.buildActivity(SelectCommunityActivity.class).setup().get();
        TextView search = (TextView) activity.findViewById(R.id.et_search_text);
        // Without a position the screen opens the search box for a keyword.
        ServerRule.await(search::isFocusable);

        search.setText("不存在的小区");
        // ll_toolbartotla_right sends the keyword; a keyword with no match ends in the 没有相关小区
        // toast.
        activity.findViewById(R.id.ll_toolbartotla_right).performClick();
        ServerRule.await(() -> ShadowToast.getLatestToast() != null && "没有相关小区".equals(toastText()));

        // No tap follows this setText, so the test relies on the text change alone to bring up the
        // single match.
        search.setText("海景");
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.rv_community_select)).getRecyclerView();
        ServerRule.await(() -> names(list).size() == 1);
        assertEquals("[海景小区]", names(list).toString());
        list.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        // Binding goes through the server first, so the finish is polled rather than asserted.
        ServerRule.await(activity::isFinishing);

        // User 1 on the stub server now has villageId 2, the session holds 海景小区 as community 2,
        // and the primary community stays empty because a logged-in choice is bound, not kept.
        assertEquals(2, StubServer.user("1").get("villageId").getAsInt());
        assertEquals("2", UserSession.getCommunityId());
        assertEquals("海景小区", UserSession.getResidential());
        assertEquals("", UserSession.getPrimaryCommunityId());
    }

    /** The community names on the list's rows (the footer has none). */
    static List<String> names(RecyclerView list) {
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its row views
        // under Robolectric, where nothing draws, so getChildAt has rows to read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.item_community_name_text);
            // Rows without the name view, such as the footer, are skipped.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    static String toastText() {
        // Reads the text from the toast's own view through R.id.text, so it works only for a toast
        // with such a view and fails if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text)).getText().toString();
    }
}
