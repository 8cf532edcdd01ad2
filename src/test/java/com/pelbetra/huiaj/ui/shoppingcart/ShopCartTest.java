/*
 * Opens MainActivity's cart tab for user 1 before each test and checks the cart fragment's rows,
 * totals and actions against the server's cart array. Most changes reach the screen only after the
 * server replies, so each action is followed by ServerRule.await on a visible value, and rows()
 * idles the main looper 50 ms before counting so pending adapter updates apply. text(id) looks
 * first in the bar that holds the select-all control, because the recommended goods reuse the
 * price view ids. Totals are read as a whole part and decimals: 2 × 8.10 + 9.30 = 25.50 shows "25"
 * and ".50".
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.toast;

import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.ServerRule;
import stubserver.StubServer;

/**
 * The cart tab against the server's cart: user 1 has 苹果 ×2 (8.10), 嘎啦苹果 ×1 (9.30, limit 2)
 * and 生抽 (off the shelf).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ShopCartTest {

    @Rule
    public final ServerRule server = new ServerRule();

    private View cart;

    @Before
    public void openCartTab() throws Exception {
        ServerRule.signIn(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab's ad popup opens once its picture is in, before the user moves on.
        settle();
        ((FragmentTabHost) main.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(2).performClick();
        settle();
        // The cart fragment's tag "2" matches the third tab, index 2, tapped above.
        cart = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // Three rows: the two goods on sale and the off-shelf one.
        ServerRule.await(() -> rows() == 3);
    }

    @Test
    public void cartShowsRowsTotalsOffShelfGoodsAndBadge() {
        // The title count sums the quantities, 2 + 1 + 1 = 4, the same number kept in AppSettings
        // below.
        assertEquals("购物车(4)", text(R.id.tv_toolbar_middle_fragment));
        assertEquals("25", text(R.id.tv_goods_item_price_money));
        assertEquals(".50", text(R.id.tv_goods_item_price_decimal));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.tv_shopcart_clear_unSale).getVisibility());
        assertEquals("下架", ((TextView) row(2).findViewById(R.id.dishes_weight)).getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_guess_like).getVisibility());
        assertEquals(4, AppSettings.getCartCount());
    }

    /** The goods screens' cart button opens the same cart as a screen of its own, with its own bar. */
    @Test
    public void cartScreenShowsTheSameCart() throws Exception {
        ShopCartActivity screen = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        ServerRule.await(() -> screen.findViewById(R.id.tv_toolbar_middle) != null
                && "购物车(4)".equals(((TextView) screen.findViewById(R.id.tv_toolbar_middle)).getText().toString()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_shopcart_activity_toolbar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.rl_shopcart_fragment_toolbar).getVisibility());
        screen.findViewById(R.id.ll_toolbar_left).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changesReachTheServerCart() throws Exception {
        row(0).findViewById(R.id.img_order_add).performClick();
        // A third 苹果: 3 × 8.10 + 9.30 = 33.60, shown as "33".
        ServerRule.await(() -> "3".equals(((TextView) row(0).findViewById(R.id.tv_order_num)).getText().toString()));
        assertEquals("33", text(R.id.tv_goods_item_price_money));
        row(0).findViewById(R.id.img_order_reduce).performClick();
        ServerRule.await(() -> "25".equals(text(R.id.tv_goods_item_price_money)));

        // Unticking the 9.30 row leaves 2 × 8.10 = 16.20; the first select-all tap ticks
        // everything again (25), the second unticks everything (0).
        row(1).findViewById(R.id.ll_item_shopcart_check_item).performClick();
        ServerRule.await(() -> "16".equals(text(R.id.tv_goods_item_price_money)));
        cart.findViewById(R.id.ll_shopcart_check_all).performClick();
        ServerRule.await(() -> "25".equals(text(R.id.tv_goods_item_price_money)));
        cart.findViewById(R.id.ll_shopcart_check_all).performClick();
        ServerRule.await(() -> "0".equals(text(R.id.tv_goods_item_price_money)));

        // Clearing the off-shelf goods removes them both from the list and from the server cart,
        // and hides the clear control.
        cart.findViewById(R.id.tv_shopcart_clear_unSale).performClick();
        ServerRule.await(() -> rows() == 2);
        assertEquals(2, serverCart().size());
        assertEquals(View.GONE, cart.findViewById(R.id.tv_shopcart_clear_unSale).getVisibility());

        row(1).findViewById(R.id.tv_shopcart_right_menu_del).performClick();
        ServerRule.await(() -> rows() == 1);
        assertEquals(1, serverCart().size());
        assertEquals("红富士苹果", ((TextView) row(0).findViewById(R.id.dishes_name)).getText().toString());

        // The toolbar's right control asks first; the dialog's left button confirms, after which
        // the title loses its count and the stored cart count drops to 0.
        cart.findViewById(R.id.ll_toolbar_right_fragment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_normal_dialog_left).performClick();
        ServerRule.await(() -> rows() == 0);
        assertEquals("购物车", text(R.id.tv_toolbar_middle_fragment));
        assertEquals(0, serverCart().size());
        assertEquals(0, AppSettings.getCartCount());
    }

    @Test
    public void addsGoodsWithTheLimitReply() throws Exception {
        // The limited goods go from 1 to 2, then to 3, past the limit of 2, which brings the limit
        // toast.
        row(1).findViewById(R.id.img_order_add).performClick();
        ServerRule.await(() -> "2".equals(((TextView) row(1).findViewById(R.id.tv_order_num)).getText().toString()));
        row(1).findViewById(R.id.img_order_add).performClick();
        ServerRule.await(() -> "3".equals(((TextView) row(1).findViewById(R.id.tv_order_num)).getText().toString()));
        assertEquals("该商品每人限购2份，超出部分按原价结算", toast());
        // Two at 9.30, the third at its original 12.00.
        assertEquals("46", text(R.id.tv_goods_item_price_money));
        assertEquals(".80", text(R.id.tv_goods_item_price_decimal));

        RecyclerView like = (RecyclerView) cart.findViewById(R.id.rv_guess_you_like);
        // The recommended item is added on the server as a fourth entry, commodity 2, and the
        // toast asks for a pull to refresh.
        like.getChildAt(0).findViewById(R.id.tv_goods_item_buy).performClick();
        ServerRule.await(() -> "已加入购物车，请下拉刷新查看".equals(toast()));
        assertEquals(4, serverCart().size());
        assertEquals(2, serverCart().get(3).getAsJsonObject().get("commodityId").getAsInt());
    }

    @Test
    public void submitWithNothingSelectedAsksToTick() throws Exception {
        cart.findViewById(R.id.ll_shopcart_check_all).performClick();
        ServerRule.await(() -> "0".equals(text(R.id.tv_goods_item_price_money)));
        // The toast is checked right after the tap with no wait, so this refusal comes from the
        // cart itself, without a server round trip.
        cart.findViewById(R.id.tvSubmit).performClick();
        assertEquals("未选中任何商品，请勾选", toast());
    }

    private JsonArray serverCart() {
        return StubServer.state("carts").getAsJsonObject().getAsJsonArray("1");
    }

    private int rows() {
        settle();
        return ((RecyclerView) cart.findViewById(R.id.lv_shopcart_goods_ListView)).getAdapter().getItemCount();
    }

    private View row(int i) {
        return ((RecyclerView) cart.findViewById(R.id.lv_shopcart_goods_ListView)).getChildAt(i);
    }

    /** A text of the cart's own bar (the recommended goods reuse the price ids). */
    private String text(int id) {
        // The bar is the parent of the select-all control; if it lacks the id, the whole cart view
        // is searched instead.
        View bar = (View) cart.findViewById(R.id.ll_shopcart_check_all).getParent();
        return ((TextView) (bar.findViewById(id) != null ? bar : cart).findViewById(id)).getText().toString();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
