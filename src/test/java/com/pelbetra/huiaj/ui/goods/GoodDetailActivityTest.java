/*
 * Opens the goods detail for commodity 4 as signed-in user 1. The test waits for the server's name
 * to appear, checks the promotion price, the original price and the per-person limit, then taps
 * add to cart. After the tap it checks the count badge and user 1's server cart.
 */
package com.pelbetra.huiaj.ui.goods;

import static org.junit.Assert.assertEquals;
import static stubserver.Screens.text;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ServerRule;

/** The goods detail: name, prices and limit from the server, add to cart raising the count. */
@RunWith(RobolectricTestRunner.class)
public class GoodDetailActivityTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void detailShowsThePromotionAndAddToCartRaisesTheCount() throws Exception {
        ServerRule.signIn(1);
        // commodityId is the only extra. Everything shown on the screen comes from the server
        // reply for commodity 4.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("commodityId", 4);
        GoodDetailActivity activity = Robolectric.buildActivity(GoodDetailActivity.class, intent).setup().get();
        TextView name = (TextView) activity.findViewById(R.id.tv_good_name);
        // The other texts are read only after the name is shown, so all of them come from the same
        // reply.
        await(() -> name.getText().toString().equals("嘎啦苹果"));
        assertEquals("9", text(activity, R.id.tv_good_price_money));
        // The promotion price is compared as the view shows it ("9"). The original price carries
        // the currency sign and two decimals.
        assertEquals("￥12.00", text(activity, R.id.tv_good_original_price));
        assertEquals("每人仅限购2份", text(activity, R.id.tv_limitation));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_limitation).getVisibility());

        activity.findViewById(R.id.tv_add_shopcart).performClick();
        await(() -> " 1 ".equals(text(activity, R.id.tvCount_single_goods)));
        // After the tap, commodity 4's line reads 2 pieces. The other lines of user 1's cart are
        // listed beside it in the server's order.
        assertEquals("[{\"commodityId\":1,\"num\":2,\"selected\":1},{\"commodityId\":4,\"num\":2,\"selected\":1},"
                + "{\"commodityId\":41,\"num\":1,\"selected\":1}]",
                ServerRule.state().getAsJsonObject("carts").get("1").toString());
    }
}
