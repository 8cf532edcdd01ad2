/*
 * Checks that MainActivity's "result" extra picks the current tab, both at setup and when a new
 * intent reaches the running activity, and that the cart tab's badge shows the server cart's piece
 * count. start() builds each explicit intent with a given result.
 */
package com.pelbetra.huiaj.ui.main;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.await;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.ServerRule;

/** The main screen's "result" extras pick the tab; the cart tab's badge counts the server cart. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void resultExtrasPickTheTabAndTheBadgeCountsTheCart() throws Exception {
        // User 1's server cart holds 2 + 1 + 1 pieces.
        ServerRule.signIn(1);
        // "shoppingCart_food" makes the main screen open on tab 1.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, start("shoppingCart_food")).setup();
        MainActivity main = controller.get();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(R.id.tabhost);
        // The cart badge lives in the tab view at index 2.
        TextView badge = (TextView) tabHost.getTabWidget().getChildTabViewAt(2).findViewById(R.id.bv_shopCart_numb);
        // The badge text is padded with spaces, and 2 + 1 + 1 gives " 4 ".
        await(() -> badge.getVisibility() == View.VISIBLE && " 4 ".equals(badge.getText().toString()));
        assertEquals(" 4 ", badge.getText().toString());
        assertEquals(1, tabHost.getCurrentTab());

        // pause, newIntent, resume delivers a new result to the same activity: "Notification"
        // moves to tab 3 and "orderPaySuccess" to tab 2.
        controller.pause().newIntent(start("Notification")).resume();
        assertEquals(3, tabHost.getCurrentTab());
        controller.pause().newIntent(start("orderPaySuccess")).resume();
        assertEquals(2, tabHost.getCurrentTab());
    }

    private static Intent start(String result) {
        Intent intent = new Intent().putExtra("result", result);
        intent.setClassName("com.pelbetra.huiaj", MainActivity.class.getName());
        return intent;
    }
}
