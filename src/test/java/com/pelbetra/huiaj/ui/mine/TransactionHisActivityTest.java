/*
 * Opens TransactionHisActivity for user 1 and checks the balance header and the paged trade list
 * in its RecyclerArrayAdapter. Paging is driven by scrolling to the last row, which loads page 2
 * and then nothing further. Every row is then checked not to start with 会员年费, and the toolbar's
 * right item opens ExplainBalanceActivity.
 */
package com.pelbetra.huiaj.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.TransactionHisBean;
import com.pelbetra.huiaj.utils.StringUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The balance screen: the stored balance, the user's trades page by page, the explanation. */
@RunWith(RobolectricTestRunner.class)
public class TransactionHisActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void showsTheBalanceAndPagesThroughTheTradesWithoutMembershipFees() throws Exception {
        ServerRule.signIn(1);
        TransactionHisActivity activity = Robolectric.buildActivity(TransactionHisActivity.class).setup().get();
        RecyclerView list = ((EasyRecyclerView) activity.findViewById(R.id.swipe_target)).getRecyclerView();
        RecyclerArrayAdapter<?> adapter = (RecyclerArrayAdapter<?>) list.getAdapter();
        // Page 1 holds four trades; the balance is compared through StringUtils.formatPrice, so
        // the test does not fix the number format itself.
        ServerRule.await(() -> adapter.getCount() == 4);
        assertEquals(StringUtils.formatPrice(200.5), ((TextView) activity.findViewById(R.id.tv_trans_balance)).getText().toString());

        // Scrolled to the end, the list asks for page 2 (two more rows), then finds no page 3.
        list.scrollToPosition(adapter.getItemCount() - 1);
        ServerRule.await(() -> adapter.getCount() == 6);
        // A second scroll to the new end must not add rows: after idling, the count stays 6, so
        // there is no page 3.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, adapter.getCount());
        for (Object row : adapter.getAllData()) {
            assertFalse(((TransactionHisBean.TradingListBean) row).getTradingContent().startsWith("会员年费"));
        }
        // Index 4 is the first row of page 2.
        assertEquals("余额充值：充200送30", ((TransactionHisBean.TradingListBean) adapter.getItem(4)).getTradingContent());

        Shown.tap(activity, R.id.ll_toolbar_right);
        assertEquals(ExplainBalanceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
