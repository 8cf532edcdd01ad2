/*
 * Drives the main screen's home tab under Robolectric, with the stub server held by ServerRule,
 * and checks what the tab shows and what its taps start or record. Each test first sets the
 * UserSession fields or signs a user in. It then calls launch() and waits in child() for the home
 * tab's child fragment of the expected type. After that it reads views, using texts() to gather
 * visible text and shown() to find visible views by id. Records the app writes to the server are
 * read back through HomeState, and the test waits with await where the write arrives after the
 * screen has already updated.
 */
package com.pelbetra.huiaj.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.clickText;
import static stubserver.ServerRule.await;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.home.HomeTopBanner;
import com.pelbetra.huiaj.prefs.UserSession;
import com.pelbetra.huiaj.ui.community.SelectCommunityActivity;
import com.pelbetra.huiaj.ui.dialog.NormalDialog;
import com.pelbetra.huiaj.ui.home.status.HomeFragment;
import com.pelbetra.huiaj.ui.home.status.HomeNoActiveAndNoFullFragment;
import com.pelbetra.huiaj.ui.home.status.HomeOpenCityFragment;
import com.pelbetra.huiaj.ui.main.MainActivity;
import com.pelbetra.huiaj.ui.main.NetworkSloveActivity;
import com.pelbetra.huiaj.ui.main.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;
import stubserver.ServerRule;
import stubserver.HomeState;

/** The home tab: the open-city list, the home page of an open community, its popups and its error view. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void openCommunityShowsTheServedSectionsAndTheAdPopupOpensItsPromotionArea() throws Exception {
        // The session values are set before launch() so they are in place when MainActivity is set
        // up; community 1 is the one whose served sections and ad window 31 the assertions below
        // expect.
        UserSession.setAreaCode("440305");
        UserSession.setPrimaryCommunityId("1");
        UserSession.setPrimaryCommunityName("阳光花园");
        MainActivity main = launch();
        HomeFragment home = child(main, HomeFragment.class);
        // The ad popup comes once every gated section has reported and its image has loaded.
        await(() -> home.getChildFragmentManager().findFragmentByTag("showAd") != null);
        RecyclerView list = (RecyclerView) home.getView().findViewById(R.id.recyclerView_home);
        // Adapter item 0 must be the top banner; if the first section were another type, this cast
        // would throw instead of the size checks failing.
        HomeTopBanner banner = (HomeTopBanner) ((MultiTypeAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(3, banner.getBannerList().size());
        assertEquals(3, banner.getBackgroundImageList().size());
        List<String> texts = new ArrayList<>();
        // RecyclerView only binds holders for laid-out positions, so each position is scrolled
        // into view and the main looper is idled before findViewHolderForAdapterPosition, which
        // would otherwise return null.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            texts(list.findViewHolderForAdapterPosition(i).itemView, texts);
        }
        // The collected texts are the failure message, so a missing section prints everything that
        // was on screen.
        assertTrue(texts.toString(), texts.contains("阳光花园今日下单，明早8点前送达"));
        assertTrue(texts.toString(), texts.contains("红富士苹果"));
        assertTrue(texts.toString(), texts.contains("冰糖心苹果"));

        DialogFragment ad = (DialogFragment) home.getChildFragmentManager().findFragmentByTag("showAd");
        // Tapping the ad image must start PromotionListActivity with area "7", the same id that
        // PromotionListActivityTest opens.
        ad.getDialog().findViewById(R.id.iv_dialog_ad_image).performClick();
        Intent promotion = shadowOf(main).getNextStartedActivity();
        assertEquals(PromotionListActivity.class.getName(), promotion.getComponent().getClassName());
        assertEquals("7", promotion.getStringExtra("promotionAreaId"));
        // The click is counted on the server after the tap, so the test waits for clickCount to
        // reach 1; popupCount of 1 then shows the popup was reported exactly once.
        await(() -> adWindow(31).get("clickCount").getAsInt() == 1);
        assertEquals(1, adWindow(31).get("popupCount").getAsInt());
    }

    @Test
    public void noCommunityAndNoLocationListsTheOpenCitiesAndATapPicksItsArea() throws Exception {
        MainActivity main = launch();
        // No session values are set here, so the app first asks about location in a NormalDialog;
        // answering 不允许 leads the tab to the open-city list.
        await(() -> ShadowDialog.getLatestDialog() instanceof NormalDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView(), new ArrayList<>()).contains("是否允许定位"));
        clickText(ask.getWindow().getDecorView(), "不允许");
        HomeOpenCityFragment cities = child(main, HomeOpenCityFragment.class);
        ListView cityList = (ListView) cities.getView().findViewById(R.id.lv_home_open_city);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < cityList.getAdapter().getCount(); i++) {
            names.add((String) cityList.getAdapter().getItem(i));
        }
        assertTrue(names.toString(), names.contains("深圳市") && names.contains("广州市"));
        int shenzhen = names.indexOf("深圳市");
        // performItemClick needs a row view, so one is built from the adapter with a null
        // convertView; the Shenzhen index is passed as both position and id.
        cityList.performItemClick(cityList.getAdapter().getView(shenzhen, null, cityList), shenzhen, shenzhen);
        assertEquals("440300", UserSession.getAreaCode());
        // Picking the city stores its area code and moves straight on to choosing a community.
        assertEquals(SelectCommunityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void communityNotOpenShowsItsStatusPageWhoseButtonAsksToLogIn() throws Exception {
        // 翠竹苑 (community 4) is not open yet and not full.
        UserSession.setAreaCode("440304");
        // Community 4 makes the tab show the not-active, not-full status fragment rather than
        // HomeFragment.
        UserSession.setPrimaryCommunityId("4");
        UserSession.setPrimaryCommunityName("翠竹苑");
        MainActivity main = launch();
        HomeNoActiveAndNoFullFragment status = child(main, HomeNoActiveAndNoFullFragment.class);
        assertEquals("翠竹苑", ((TextView) status.getView().findViewById(R.id.tv_community_name)).getText().toString());
        TextView open = (TextView) status.getView().findViewById(R.id.tv_open_server);
        // No user is signed in during this test, so the status page's button offers login and its
        // tap starts LoginActivity.
        assertEquals("立即登录", open.getText().toString());
        open.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newUserCouponPopupShowsTheUnusedCouponsAndMarksThemRead() throws Exception {
        ServerRule.signIn(1);
        MainActivity main = launch();
        // The coupon popup is found in the activity's own fragment manager by the tag used here,
        // not among the home tab's children.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof DialogFragment);
        View popup = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("")).getDialog().getWindow().getDecorView();
        List<String> texts = texts(popup, new ArrayList<>());
        assertTrue(texts.toString(), texts.contains("您有优惠券待使用"));
        assertTrue(texts.toString(), texts.contains("全场10元券"));
        // Only unused coupons are listed, so 粮油8元券 must not appear; coupon 2 is then marked read
        // on the server, which the test waits for.
        assertFalse(texts.toString(), texts.contains("粮油8元券"));
        await(() -> coupon(2).get("isRead").getAsInt() == 1);
    }

    @Test
    public void unreachableServerShowsTheErrorViewWhoseSolutionLinkOpensNetworkHelp() throws Exception {
        // The server property is pointed at an endpoint that does not answer, so the home requests
        // fail and the base error view appears.
        System.setProperty("huiaj.server", "http://127.0.0.1:1");
        UserSession.setAreaCode("440305");
        UserSession.setPrimaryCommunityId("-1");
        MainActivity main = launch();
        HomeFragment home = child(main, HomeFragment.class);
        // visible() requires the link and every parent to be VISIBLE, so this waits until the
        // error view itself is shown.
        await(() -> visible(home.getView(), R.id.tv_base_retry_solve));
        clickVisible(home.getView(), R.id.tv_base_retry_solve);
        assertEquals(NetworkSloveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    static MainActivity launch() {
        // The "appstart" result extra is the one OldOrNewUserActivity sends when starting
        // MainActivity, so the home tab opens as it does on a normal start.
        Intent start = new Intent().putExtra("result", "appstart");
        start.setClassName("com.pelbetra.huiaj", MainActivity.class.getName());
        // setup() runs the activity through create, start and resume until it is visible, so
        // fragments and views exist when it returns.
        return Robolectric.buildActivity(MainActivity.class, start).setup().get();
    }

    /** Waits until the home tab holds a child of type, and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T child(MainActivity main, Class<T> type) throws InterruptedException {
        // A lambda can only capture effectively final locals, so the found fragment is passed out
        // through a one-element array.
        Object[] found = new Object[1];
        ServerRule.await(() -> {
            // The home tab is the fragment tagged "0" in MainActivity's manager. Among its
            // children, the last one of the requested type that already has a view wins, so a
            // fragment whose view is not yet created does not count.
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("0");
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    found[0] = child;
                }
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static JsonObject adWindow(int id) {
        return HomeState.item(true, "adWindows", id);
    }

    private static JsonObject coupon(int id) {
        return HomeState.item(false, "coupons", id);
    }

    /**
     * The walk is depth-first and checks visibility only on each TextView itself, not on its
     * parents, so text inside a GONE container is still collected. The same list is returned so
     * callers can chain.
     */
    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static boolean visible(View root, int id) {
        return shown(root, id) != null;
    }

    private static void clickVisible(View root, int id) {
        View view = shown(root, id);
        // Asserting first turns a missing or hidden view into a test failure rather than a
        // NullPointerException.
        assertNotNull(view);
        view.performClick();
    }

    /**
     * The search prunes at any view that is not VISIBLE, so an id inside a hidden parent is not
     * found; otherwise it returns the first match in depth-first order.
     */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
