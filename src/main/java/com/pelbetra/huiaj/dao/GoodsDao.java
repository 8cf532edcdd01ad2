package com.pelbetra.huiaj.dao;

import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.dao.cart.ShopCartDao;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

import dravalin.com.commonlibrary.log.LogUtil;

import io.realm.f;

public class GoodsDao {

    public static f getRealm() {
        return f.s();
    }

    public static void closeRealm() {
        if (f.s() != null) {
            f.s().close();
        }
    }

    /**
     * Throws IllegalStateException before the try block if the check fails. Any later exception
     * returns null, so callers must handle null. It also seeds goodsSortKey with the current
     * largest sortId so new rows continue the numbering.
     */
    public static ShopCartDao getShopCartDao() {
        ShopCartDao shopCartDao = null;
        checkRealmOpen();
        try {
            shopCartDao = new ShopCartDao(f.s());
            SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.goodsSortKey, shopCartDao.getMaxSortId());
        } catch (Exception e) {
            LogUtil.logVerbose("GoodsDao", e.getMessage());
            shopCartDao = null;
        }
        return shopCartDao;
    }

    private static void checkRealmOpen() {
        // Throws when f.s() is null or its o() returns true.
        if (f.s() == null || f.s().o()) {
            throw new IllegalStateException("RealmManager: Realm is closed, call open() method first");
        }
    }

}
