/*
 * Robolectric round-trip checks for UserSession and AppSettings: each value written through a
 * setter must come back from its getter. The three counters get different values (1, 2, 3), so a
 * getter reading another counter's key would fail. The cart count is also read through
 * SharedPrefsHelper under AppState.shopcartNumbKey, tying setCartCount to that raw key.
 */
package com.pelbetra.huiaj.prefs;

import static org.junit.Assert.assertEquals;

import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored values read back under the key they were written with. */
@RunWith(RobolectricTestRunner.class)
public class PrefsKeysTest {

    @Test
    public void loginPasswordIsReadAsWritten() {
        UserSession.setLoginPwd("a1b2c3");
        assertEquals("a1b2c3", UserSession.getLoginPwd());
    }

    @Test
    public void storedDeviceIdIsTheOneSent() {
        AppSettings.setDeviceId("device-42");
        assertEquals("device-42", AppSettings.getDeviceId());
    }

    @Test
    public void countersKeepTheirOwnKeysAndTheBadgeReadsTheCartCount() {
        AppSettings.setTodayOrderNumber(1);
        AppSettings.setOrderCount(2);
        AppSettings.setCartCount(3);
        assertEquals(1, AppSettings.getTodayOrderNumber());
        assertEquals(2, AppSettings.getOrderCount());
        assertEquals(3, AppSettings.getCartCount());
        // the H5 and search badges read the key directly
        assertEquals(3, SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0));
    }
}
