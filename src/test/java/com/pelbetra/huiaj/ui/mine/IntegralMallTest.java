/*
 * Runs the points mall for user "1", who holds 10 points. It checks the rows the server returns,
 * the not-enough-points refusal and an 8-point exchange that leaves 2 points, both on the server
 * and in the session. It then checks the reloaded list and the particulars screen reached from the
 * header's detail link. Rows are read through row, which scrolls to a position and idles the
 * looper so that a view holder exists there.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.UserSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The points mall: too few points refused, an exchange lowers the points, the particulars list it. */
@RunWith(RobolectricTestRunner.class)
public class IntegralMallTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void exchangesAnItemAndListsTheChange() throws Exception {
        ServerRule.signIn(1);
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) mall.findViewById(R.id.er_integral)).getRecyclerView();
        // getCount counts only the data items; position 0 is the header with the current points,
        // so the three items sit at positions 1 to 3.
        ServerRule.await(() -> count(list) == 3);
        assertEquals("10", text(list, 0, R.id.tv_current_integral));
        assertEquals("已抢光", text(list, 3, R.id.tv_exchange));

        // The adapter is kept so the wait below can tell when the list has been reloaded.
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // 30 points asked, 10 held.
        row(list, 2, R.id.tv_exchange).performClick();
        assertEquals("您当前积分不足", dialogText(R.id.tv_simple_dialog_message));

        row(list, 1, R.id.tv_exchange).performClick();
        // The item costs 8 of the 10 points, which leaves the 2 points checked after the exchange.
        assertEquals("确定使用8积分兑换？", dialogText(R.id.tv_normal_dialog_message));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_right).performClick();
        ServerRule.await(() -> "兑换成功！".equals(dialogText(R.id.tv_simple_dialog_title)));
        assertEquals(2, StubServer.user("1").get("rating").getAsInt());
        assertEquals(2, UserSession.getRating());
        // The reload swaps in a new adapter, so the test waits for a different adapter that again
        // holds three items.
        ServerRule.await(() -> list.getAdapter() != adapter && count(list) == 3);
        assertEquals("已兑换", text(list, 1, R.id.tv_exchange));
        assertEquals("2", text(list, 0, R.id.tv_current_integral));

        // The detail link sits in the header row at position 0.
        row(list, 0, R.id.tv_integral_detail).performClick();
        Intent particulars = shadowOf(mall).getNextStartedActivity();
        IntegralParticularsActivity details = Robolectric.buildActivity(IntegralParticularsActivity.class, particulars).setup().get();
        RecyclerView detailList = ((EasyRecyclerView) details.findViewById(R.id.er_integral_detail)).getRecyclerView();
        ServerRule.await(() -> count(detailList) == 3);
        assertEquals("兑换5元无门槛券", text(detailList, 0, R.id.tv_detail_describe));
    }

    private static int count(RecyclerView list) {
        // RecyclerArrayAdapter.getCount leaves out the header, so it differs from getItemCount.
        return ((RecyclerArrayAdapter<?>) list.getAdapter()).getCount();
    }

    /** The view id of the row at position, scrolled into sight. */
    private static View row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition is null for a row that is not laid out, so the test
        // scrolls to it and idles before the lookup.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = dialog.findViewById(id);
        // Returns null when the latest dialog has no view with that id, as with a dialog of
        // another layout.
        return view == null ? null : view.getText().toString();
    }
}
