/*
 * Checks the app's H5 screens by calling their JavaScript bridge objects directly, then reading
 * the views, the started intents and the carts. The first test reads user 1's cart first. It then
 * adds a goods through a page's bridge, checks the server cart and the stored count, and drives
 * the bridge calls that open other screens. The second test adds a goods to the local cart from a
 * detail page's bridge and opens the cart screen from that page. The third test drives the simple
 * web page's bridge. Bridge methods are found by name and argument count through reflection.
 */
package com.pelbetra.huiaj.ui.h5;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.intent;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.api2.ShopcartRepository;
import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.dao.GoodsDao;
import com.pelbetra.huiaj.entity.ShopcartBean;
import com.pelbetra.huiaj.prefs.AppSettings;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.goods.GoodDetailActivity;
import com.pelbetra.huiaj.ui.mine.SimpleWebViewActivity;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import stubserver.HomeState;
import stubserver.ServerRule;
import stubserver.StubServer;

/**
 * H5 pages: Robolectric runs no page script, so each test calls the page's JS bridge as the page
 * would, then checks what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Each test's server, with user 1 signed in and the area code set before every test.
     */
    @Rule
    public final ServerRule server = new ServerRule();

    @Before
    public void signIn() throws Exception {
        ServerRule.signIn(1);
        UserSession.setAreaCode("440305");
    }

    @Test
    public void pageAddsToTheServerCartAndTheBadgeShowsItsCountAndOpensDetailPages() throws Exception {
        // The main screen has read the cart (3 pieces) before any page opens.
        boolean[] read = {false};
        // The callback only sets the flag. A failed read leaves it false, so the wait below does
        // not pass.
        ShopcartRepository.getInstance().getCart(RuntimeEnvironment.getApplication(), new ResponseCallbackWithData<ShopcartBean>() {
            @Override
            public void onSuccess(String code, String message, ShopcartBean data) {
                read[0] = true;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        await(() -> read[0]);
        // The page title is passed as "listtitle" and shows in the toolbar.
        ActivityController<WebviewActivty> controller = Robolectric.buildActivity(WebviewActivty.class,
                intent(WebviewActivty.class).putExtra("detailUrl", "https://www.app.example/appH5/activity/spring.html").putExtra("listtitle", "春季特惠")).setup();
        WebviewActivty page = controller.get();
        assertEquals("春季特惠", ((TextView) page.findViewById(R.id.tv_toolbar_middle)).getText().toString());
        // The bridge is registered under the name "methods".
        Object methods = shadowOf((WebView) page.findViewById(R.id.wv_group_purchase)).getJavascriptInterface("methods");
        // The server answers once the bridge call has returned, as a phone's network is slower
        // than the tap's own work (the stand-in serves one request at a time under this lock).
        synchronized (StubServer.class) {
            call(methods, "addCommodity", "{\"id\":5,\"width3\":\"10\",\"height3\":\"20\"}");
        }
        // The flight adds one to the stored count, and the served whole cart counts 5 too; the
        // badge shows it (Robolectric draws no flight, so it is read when the page shows again).
        await(() -> num(5) == 1 && AppSettings.getCartCount() == 5);
        controller.pause().resume();
        // The badge shows the served count of 5, padded with a space on each side.
        assertEquals(" 5 ", ((TextView) page.findViewById(R.id.tvCount_toolbar_right)).getText().toString());

        // The arguments are the detail URL, the name, a share URL and a share title. The intent
        // carries the share URL under the key "shraedUrl", as spelled there.
        call(methods, "startDetailAcivity", "https://www.app.example/appH5/goods/5.html", "冰糖心苹果", "https://www.app.example/share/5.html", "分享冰糖心苹果");
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(H5DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("冰糖心苹果", detail.getStringExtra("detailName"));
        assertEquals("https://www.app.example/share/5.html", detail.getStringExtra("shraedUrl"));

        // A new page is opened as another WebviewActivty, and its title goes into "listtitle".
        call(methods, "openNewPage", "https://www.app.example/appH5/activity/fruit.html", "水果节");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WebviewActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("水果节", next.getStringExtra("listtitle"));

        // The id is passed as an int, so the bridge method found is the one that takes a single
        // argument.
        call(methods, "commodityDetail", 5);
        assertEquals(GoodDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void detailPageAddsToTheLocalCartAndItsCartButtonOpensTheCart() throws Exception {
        // The database is opened before the shop-cart DAO is used. Clearing the DAO makes the
        // count below start from 0.
        GoodsDao.getRealm();
        GoodsDao.getShopCartDao().clearAll();
        H5DetailActivity detail = Robolectric.buildActivity(H5DetailActivity.class,
                intent(H5DetailActivity.class).putExtra("detailUrl", "https://www.app.example/appH5/goods/5.html").putExtra("detailName", "冰糖心苹果")).setup().get();
        Object methods = shadowOf((WebView) detail.findViewById(R.id.detail_webview)).getJavascriptInterface("detailmethods");
        // totalNum "2" is the number of pieces, so the local cart holds 2 of id 5.
        call(methods, "addcommity", "{\"id\":5,\"name\":\"冰糖心苹果\",\"shelves\":\"1\",\"totalNum\":\"2\"}");
        assertEquals(2, GoodsDao.getShopCartDao().getCountById(5));

        // The title's cart button opens the cart screen.
        detail.findViewById(R.id.rl_title_cart).performClick();
        assertEquals(ShopCartActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void simplePageOpensGoodsDetailAndANewPage() throws Exception {
        // This screen takes its extras as "url" and "title", not the keys WebviewActivty uses.
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class,
                intent(SimpleWebViewActivity.class).putExtra("url", "https://www.app.example/appH5/guide.html").putExtra("title", "会员指南")).setup().get();
        assertEquals("会员指南", ((TextView) page.findViewById(R.id.tv_toolbar_middle)).getText().toString());
        Object methods = shadowOf((WebView) page.findViewById(R.id.about_haj_webview)).getJavascriptInterface("methods");
        // commodityDetail puts the id into the intent as "commodityId".
        call(methods, "commodityDetail", 13);
        Intent goods = shadowOf(page).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(13, goods.getIntExtra("commodityId", 0));

        call(methods, "openNewPage", "https://www.app.example/appH5/rules.html", "规则");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("规则", next.getStringExtra("title"));
    }

    /** Calls the bridge's method as the page's script would. */
    private static void call(Object bridge, String name, Object... args) throws Exception {
        // getDeclaredMethods lists only the bridge class's own methods, not inherited ones. The
        // first method with the same name and argument count is used, and boxed arguments are
        // unboxed to the parameter types on invoke.
        for (Method method : bridge.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                method.invoke(bridge, args);
                return;
            }
        }
        // No declared method matched both the name and the argument count.
        throw new AssertionError("no bridge method " + name);
    }

    /** How many pieces of commodityId user 1's server cart holds. */
    private static int num(int commodityId) {
        // Reads the cart lines the server holds for user 1. A commodity with no line counts as 0.
        for (JsonElement line : HomeState.cart(1)) {
            if (line.getAsJsonObject().get("commodityId").getAsInt() == commodityId) {
                return line.getAsJsonObject().get("num").getAsInt();
            }
        }
        return 0;
    }
}
