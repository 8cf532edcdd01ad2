/*
 * Shows popups on a bare FragmentActivity and checks that none outlives a change of the host. The
 * first test shows each popup with its content or fields handed in and idles the main looper so
 * the show transactions commit. It then recreates the activity and asserts that no tag is found on
 * the new instance's support or framework fragment manager. The second test shows SignDialog and
 * OpenCityListDialog and picks a city. It then pauses, saves state and stops the host before two
 * seconds of looper time, and asserts that both popups closed anyway.
 */
package com.pelbetra.huiaj.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.widget.ListView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.entity.Coupon;
import com.pelbetra.huiaj.entity.CouponInfo;
import com.pelbetra.huiaj.entity.groupgoods.GroupHeadVosBean;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Popups whose caller hands in their content or listeners on the instance: a rotation recreates them without it. Popups
 * that close themselves after a delay: the app may have gone to the background in between.
 */
@RunWith(RobolectricTestRunner.class)
public class RecreatedPopupsTest {

    @Test
    public void popupsThatARotationRecreatesClose() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity screen = host.get();
        // Support-library popups go on getSupportFragmentManager, while GroupShareDialog and
        // PaySuccessSharedDialog go on the framework getFragmentManager, which is why the checks
        // below look in two managers.
        ActivityDialog.newInstance(new Ad.AdBean(), null).show(screen.getSupportFragmentManager(), "ad");
        CouponsExchangeSucceedDialog.newInstance(screen, new CouponInfo.CouponInfoBean()).show(screen.getSupportFragmentManager(), "exchanged");
        SystemCouponsDialog.newInstance(screen, 1, new ArrayList<>()).show(screen.getSupportFragmentManager(), "coupons");
        GroupShareDialog share = new GroupShareDialog();
        // shareUrl and shareDescription are plain fields on the instance, which a recreation does
        // not restore.
        share.shareUrl = "https://www.shop.example/appH5/shareDetails/ordinary.html?goodId=1";
        share.shareDescription = "红富士苹果";
        share.show(screen.getFragmentManager(), "share");
        PaySuccessSharedDialog.newInstance("https://www.shop.example/invite", "", "分享领红包", "下单有礼").show(screen.getFragmentManager(), "paid");
        FragmentManager popups = screen.getSupportFragmentManager();
        OrderDownTimeDialog.newInstance("22:00", null).show(popups, "downTime");
        OpenCityListDialog.newInstance(screen, new ArrayList<>(Arrays.asList("广州市", "深圳市"))).show(popups, "cities");
        NewUserCouponsDialog.newInstance(screen, Arrays.asList(new Coupon.CouponListBean())).show(popups, "newUser");
        QuickSpellGroupDialog.newInstance(screen, Arrays.asList(new GroupHeadVosBean())).show(popups, "groups");
        CouponsExchangeFaileDialog.newInstance(screen, "兑换码无效").show(popups, "exchangeFailed");
        GroupShareWayDialog.newInstance(screen, GroupShareWayDialog.collageDetailPathWithQuery + "groupBuyingId=1", "1", "",
                "", "红富士苹果", 9.9, "两人成团", 12.8).show(popups, "groupShareWay");
        OverDiscountDialog.newInstance().show(popups, "overDiscount");
        new LocationPermissionTipDialog().show(popups, "location");
        new PayPwdCloseDialog().show(popups, "payPwdClose");
        new PayPwdInputDialog().show(popups, "payPwd");
        new CouponExchangeDialog().show(popups, "exchange");
        new PushRequestDialog().show(popups, "push");
        // show() only queues a transaction; idling commits them all, so the popups are really
        // added before the recreation.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate() builds a new activity, so host.get() below returns the new instance and its
        // managers.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[]{"ad", "exchanged", "coupons", "downTime", "cities", "newUser", "groups", "exchangeFailed",
                "groupShareWay", "overDiscount", "location", "payPwdClose", "payPwd", "exchange", "push"}) {
            assertNull(tag, host.get().getSupportFragmentManager().findFragmentByTag(tag));
        }
        // The two popups shown on the framework fragment manager.
        for (String tag : new String[]{"share", "paid"}) {
            assertNull(tag, host.get().getFragmentManager().findFragmentByTag(tag));
        }
    }

    @Test
    public void popupsThatCloseThemselvesDoSoWithTheAppInTheBackground() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentManager popups = host.get().getSupportFragmentManager();
        new SignDialog().show(popups, "sign");
        OpenCityListDialog cities = OpenCityListDialog.newInstance(host.get(), new ArrayList<>(Arrays.asList("广州市", "深圳市")));
        List<String> chosen = new ArrayList<>();
        cities.setOnItemClickListener(chosen::add);
        cities.show(popups, "cities");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) cities.getView().findViewById(R.id.dialog_content);
        // Item position 1 delivers 广州市, the first city in the list handed in, to the listener.
        list.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("广州市"), chosen);

        // After saveInstanceState a plain commit() throws IllegalStateException, so the delayed
        // close has to work with the host in this state.
        host.pause().saveInstanceState(new Bundle()).stop();
        // Two seconds of main-looper time let both popups' delayed closes run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(popups.findFragmentByTag("sign"));
        assertNull(popups.findFragmentByTag("cities"));
    }
}
