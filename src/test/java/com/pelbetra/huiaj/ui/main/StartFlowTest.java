/*
 * Follows the start of the app through three screens. The welcome screen is skipped to the
 * new-or-returning choice, choosing new user opens MainActivity with result "appstart", and each
 * of the four tabs is then tapped in turn. Each screen is built from the intent the previous one
 * started. assertShown checks that the tab host, the activity's selectedTab field and the visible
 * fragment agree, with settle() run after each change.
 */
package com.pelbetra.huiaj.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.Screens.settle;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.goods.ClassifyFragment;
import com.pelbetra.huiaj.ui.home.status.HomeManagerFragmentNew;
import com.pelbetra.huiaj.ui.mine.UserFragment;
import com.pelbetra.huiaj.ui.shoppingcart.ShopCartFragmentNew;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The start: guide, new/returning choice, the main screen's four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    @Rule
    public final ServerRule server = new ServerRule();

    @Test
    public void skipThenNewUserShowsTheHomeTabAndEachTabShowsItsFragment() throws Exception {
        WellcomeActivity welcome = Robolectric.buildActivity(WellcomeActivity.class).setup().get();
        welcome.findViewById(R.id.jump_out_welcome).performClick();
        Intent choice = shadowOf(welcome).getNextStartedActivity();
        assertEquals(OldOrNewUserActivity.class.getName(), choice.getComponent().getClassName());
        // The welcome screen must finish as it hands over to the choice screen.
        assertTrue(welcome.isFinishing());

        OldOrNewUserActivity oldOrNew = Robolectric.buildActivity(OldOrNewUserActivity.class, choice).setup().get();
        oldOrNew.findViewById(R.id.tv_new_user).performClick();
        Intent start = shadowOf(oldOrNew).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("appstart", start.getStringExtra("result"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        settle();
        FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(R.id.tabhost);
        // The array index is the tab index, and it is also the fragment's tag in MainActivity's
        // manager.
        Class<?>[] tabs = {HomeManagerFragmentNew.class, ClassifyFragment.class, ShopCartFragmentNew.class, UserFragment.class};
        assertShown(main, tabHost, 0, tabs[0]);
        // Tapping from the last tab back to 0 makes every tap a change, including the final return
        // to the home tab after the others were shown.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tabHost.getTabWidget().getChildTabViewAt(i).performClick();
            settle();
            assertShown(main, tabHost, i, tabs[i]);
        }
    }

    private static void assertShown(MainActivity main, FragmentTabHost tabHost, int tab, Class<?> type) {
        assertEquals(tab, tabHost.getCurrentTab());
        // selectedTab must follow the tab host.
        assertEquals(tab, main.selectedTab);
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        // isVisible() needs the fragment added, not hidden and with its view attached, so a
        // fragment that is merely created does not pass.
        assertTrue(type.getSimpleName(), type.isInstance(fragment) && fragment.isVisible());
    }
}
