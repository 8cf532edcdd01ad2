/*
 * Pays user 1's 25.50 order by balance, then builds PaySucceedActivity from the intent the confirm
 * screen started and exercises its share and recommendation features against the stub server.
 * Sharing goes through a DialogFragment found by an empty tag: first with no WeChat package
 * installed, giving a toast, then with a package named com.tencent.mm registered in Robolectric's
 * package manager, after which the screen switches to its shared state and the server holds a new
 * coupon for user 1. A second share of the same order is refused, and a buy tap on a recommended
 * item appends it to the server cart.
 */
package com.pelbetra.huiaj.ui.shoppingcart;

import static com.pelbetra.huiaj.ui.shoppingcart.EnsureOrderTest.openEnsureOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.text;
import static stubserver.Screens.toast;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.utils.ClickUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The payment success screen: amount, award bulletin, share for a coupon, recommended goods. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class PaySucceedTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void sharingThePaidOrderWinsACouponAndRecommendedGoodsGoToTheCart() throws Exception {
        EnsureOrderActivity ensure = openEnsureOrder(1);
        ClickUtils.resetClickTime();
        ensure.findViewById(R.id.ensure_topay_button).performClick();
        // The paid intent is taken from the confirm screen, not started, so the success screen is
        // built from exactly what the app would pass.
        ServerRule.await(() -> shadowOf(ensure).peekNextStartedActivity() != null);
        Intent paid = shadowOf(ensure).getNextStartedActivity();

        PaySucceedActivity succeed = Robolectric.buildActivity(PaySucceedActivity.class, paid).setup().get();
        RecyclerView like = (RecyclerView) succeed.findViewById(R.id.rv_guess_you_like);
        // Both the bulletin and the recommended list load from the server after setup, so the wait
        // covers both before any reading.
        ServerRule.await(() -> succeed.findViewById(R.id.rl_bulletin_view).getVisibility() == View.VISIBLE
                && like.getAdapter().getItemCount() > 0);
        // The amount is split into its whole part and its decimals: 25.50 becomes "25" and ".50".
        assertEquals("25", text(succeed, R.id.dishes_money));
        assertEquals(".50", text(succeed, R.id.dishes_money_dot));
        assertEquals(View.VISIBLE, succeed.findViewById(R.id.iv_before_shared).getVisibility());
        assertEquals(4, like.getAdapter().getItemCount());

        // Without WeChat the share sheet only says so.
        share(succeed);
        assertEquals("您暂未安装微信", toast());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        share(succeed);
        // The share result comes back from the server, so the wait is on the switch to the shared
        // layout.
        ServerRule.await(() -> succeed.findViewById(R.id.rl_after_shared).getVisibility() == View.VISIBLE);
        assertEquals("5元", text(succeed, R.id.tv_coupon_price));
        assertEquals(View.GONE, succeed.findViewById(R.id.iv_before_shared).getVisibility());
        JsonArray coupons = StubServer.state("coupons").getAsJsonArray();
        // The gift coupon is the last one in the server's list, owned by user 1 and worth 5.0,
        // matching the "5元" shown.
        JsonElement gift = coupons.get(coupons.size() - 1);
        assertEquals(1, gift.getAsJsonObject().get("userId").getAsInt());
        assertEquals(5.0, gift.getAsJsonObject().get("couponMoney").getAsDouble(), 0.001);

        // The same order earns one coupon only.
        shadowOf(Looper.getMainLooper()).idle();
        succeed.findViewById(R.id.tv_share_again).performClick();
        dialogClick(succeed);
        ServerRule.await(() -> "该订单已领取过分享红包".equals(toast()));

        like.getChildAt(0).findViewById(R.id.tv_goods_item_buy).performClick();
        ServerRule.await(() -> "已加入购物车".equals(toast()));
        JsonArray cart = StubServer.state("carts").getAsJsonObject().getAsJsonArray("1");
        // The buy tap appends commodity 13, the first recommended item, to the end of user 1's
        // server cart.
        assertEquals(13, cart.get(cart.size() - 1).getAsJsonObject().get("commodityId").getAsInt());
    }

    /** Taps the share picture, then WeChat in the share dialog. */
    private static void share(PaySucceedActivity succeed) {
        shadowOf(Looper.getMainLooper()).idle();
        succeed.findViewById(R.id.iv_before_shared).performClick();
        dialogClick(succeed);
    }

    private static void dialogClick(PaySucceedActivity succeed) {
        shadowOf(Looper.getMainLooper()).idle();
        // The share dialog is found as the fragment with the empty tag, and it must be showing
        // before its WeChat option is tapped.
        DialogFragment dialog = (DialogFragment) succeed.getFragmentManager().findFragmentByTag("");
        assertTrue(dialog.getDialog().isShowing());
        dialog.getDialog().findViewById(R.id.ll_share_wechat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
