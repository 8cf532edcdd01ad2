/*
 * Static helpers that open Realm's default instance and build a ShopCartDao on it. getShopCartDao
 * first probes that an instance can be opened, then hands a fresh instance to the DAO. It also
 * stores the cart's highest sortId in preferences, so new cart rows continue numbering after it.
 */
package com.pelbetra.huiaj.dao;

import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import dravalin.com.commonlibrary.log.LogUtil;

import io.realm.Realm;

public class GoodsDao {

    /**
     * Each call adds a reference to the default instance; the caller owns it and must close it,
     * for example with closeRealm.
     */
    public static Realm getRealm() {
        return Realm.getDefaultInstance();
    }

    public static void closeRealm() {
        Realm realm = Realm.getDefaultInstance();
        if (realm != null) {
            // Release the reference acquired here, then the one held by the caller.
            realm.close();
            realm.close();
        }
    }

    /**
     * Returns null instead of throwing when the probe or the query fails, so callers must
     * null-check. The Realm given to the DAO is not closed here. Example: if the cart's largest
     * sortId is 7, goodsSortKey becomes 7 and the next new row gets 8.
     */
    public static ShopCartDao getShopCartDao() {
        ShopCartDao shopCartDao = null;
        checkRealmOpen();
        try {
            shopCartDao = new ShopCartDao(Realm.getDefaultInstance());
            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, shopCartDao.getMaxSortId());
        } catch (Exception e) {
            LogUtil.logVerbose("GoodsDao", e.getMessage());
            shopCartDao = null;
        }
        return shopCartDao;
    }

    private static void checkRealmOpen() {
        // Throws when getDefaultInstance() is null or already closed.
        Realm realm = Realm.getDefaultInstance();
        boolean closed = realm == null || realm.isClosed();
        // Closes the probe instance so the check itself leaves the reference count unchanged.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        if (closed) {
            throw new IllegalStateException("RealmManager: Realm is closed, call open() method first");
        }
    }

}
