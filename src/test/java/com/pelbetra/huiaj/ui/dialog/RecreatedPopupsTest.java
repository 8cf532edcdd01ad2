package com.pelbetra.huiaj.ui.dialog;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.entity.CouponInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Popups whose caller hands in their ad, coupons or share on the instance: a rotation recreates them without it. */
@RunWith(RobolectricTestRunner.class)
public class RecreatedPopupsTest {

    @Test
    public void popupsThatARotationRecreatesClose() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity screen = host.get();
        ActivityDialog.newInstance(new Ad.AdBean(), null).show(screen.getSupportFragmentManager(), "ad");
        CouponsExchangeSucceedDialog.newInstance(screen, new CouponInfo.CouponInfoBean()).show(screen.getSupportFragmentManager(), "exchanged");
        SystemCouponsDialog.newInstance(screen, 1, new ArrayList<>()).show(screen.getSupportFragmentManager(), "coupons");
        GroupShareDialog share = new GroupShareDialog();
        share.shareUrl = "https://www.shop.example/appH5/shareDetails/ordinary.html?goodId=1";
        share.shareDescription = "红富士苹果";
        share.show(screen.getFragmentManager(), "share");
        PaySuccessSharedDialog.newInstance("https://www.shop.example/invite", "", "分享领红包", "下单有礼").show(screen.getFragmentManager(), "paid");
        shadowOf(Looper.getMainLooper()).idle();

        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        for (String tag : new String[]{"ad", "exchanged", "coupons"}) {
            assertNull(tag, host.get().getSupportFragmentManager().findFragmentByTag(tag));
        }
        for (String tag : new String[]{"share", "paid"}) {
            assertNull(tag, host.get().getFragmentManager().findFragmentByTag(tag));
        }
    }
}
