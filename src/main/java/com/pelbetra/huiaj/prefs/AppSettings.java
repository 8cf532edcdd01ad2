/*
 * Static facade over SharedPrefsHelper that keeps app-wide flags, counters and cached strings
 * under fixed keys, each read or written through AppHelper's application context. Every getter
 * passes its own default: mostly false, 0 or an empty string, but the menu*Conf flags default to
 * true and getDeviceId falls back to AppManager's id. Most keys are string literals written in
 * this class; the counter, unShelves and refresh keys come from AppState constants. getPostFee is
 * the one method that parses. It turns the cached needPostFee string into a PostFee through
 * GsonUtils and returns null on failure. The class holds no fields of its own; every value goes
 * through SharedPrefsHelper on each call.
 */
package com.pelbetra.huiaj.prefs;

import com.pelbetra.huiaj.constants.AppState;
import com.pelbetra.huiaj.entity.PostFee;
import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.AppManager;
import com.pelbetra.huiaj.utils.GsonUtils;
import com.pelbetra.huiaj.utils.SharedPrefsHelper;

/**
 * 应用配置相关配置
 */
public class AppSettings {

    /**
     * Reads false until setTest has stored a value.
     */
    public static boolean isTest() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "isTest", false);
    }

    public static void setTest(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isTest", flag);
    }


    /**
     * 获取设备id
     *
     */
    public static String getDeviceId() {
        // The id stored by setDeviceId wins; without one, AppManager's id is used.
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "DEVICEID", AppManager.getDeviceId());
    }

    /**
     * After this call getDeviceId returns the stored id instead of AppManager's.
     */
    public static void setDeviceId(String id) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "DEVICEID", id);
    }

    /**
     * Paired with setLocationTip further down, which writes the same LOCATION_TIP key.
     */
    public static boolean isLocationTip() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "LOCATION_TIP", false);
    }

    public static boolean isShowedUserGuide() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "ShowedUserGuide", false);
    }

    public static void setShowedUserGuide(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "ShowedUserGuide", flag);
    }

    /**
     * 是否已经显示首页商品引导
     *
     * @return boolean
     */
    public static boolean isShowedGoodsGuide() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "ShowedGoodsGuide", false);
    }

    public static void setShowedGoodsGuide(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "ShowedGoodsGuide", flag);
    }

    /**
     * 显示首页公告类型的广告
     */
    public static boolean isShowHomeNoticBanner() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "ShowHomeNoticBanner", false);
    }

    /**
     * 首页广告
     */
    public static void setShowHomeNoticBanner(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "ShowHomeNoticBanner", flag);
    }

    /**
     * 推送通知开关状态请求标识状态
     */
    public static boolean isPushTurnedOnRequest() {
        // Kept under its own key, separate from PushTurnedOn below, so setting one leaves the
        // other unchanged.
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "PushTurnedOnRequest", false);
    }

    public static void setPushTurnedOnRequest(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "PushTurnedOnRequest", flag);
    }

    /**
     * 推送通知是否开启
     */
    public static boolean isPushTurnedOn() {
        // Reads false until setPushTurnedOn stores a value, so a fresh install reports push as
        // off.
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "PushTurnedOn", false);
    }

    public static void setPushTurnedOn(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "PushTurnedOn", flag);
    }

    public static boolean isPayPwdTipsShowed() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "isPayPwdTipsShowed", false);
    }

    public static void setPayPwdTipsShowed(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isPayPwdTipsShowed", flag);
    }

    public static void setLocationTip(boolean tip) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "LOCATION_TIP", tip);
    }

    public static boolean isNoticeTip() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "NOTICE_TIP", false);
    }

    public static void setNoticeTip(boolean tip) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "NOTICE_TIP", tip);
    }

    /**
     * Stored under "ad", a different key string from the "Ad" used by setAdFlag and isAdFlag.
     */
    public static void setAd(String ad) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "ad", ad);
    }

    public static String getAd() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "ad", "");
    }

    public static void setTomorrowWeather(String weather) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "TomorrowWeather", weather);
    }

    public static String getTomorrowWeather() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "TomorrowWeather", "");
    }

    public static void setSystemCouponHasGet(boolean systemCouponHasGet) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "systemCouponHasGet", systemCouponHasGet);
    }

    public static boolean isSystemCouponHasGet() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "systemCouponHasGet", false);
    }

    /**
     * Boolean kept under "Ad"; it is not linked to the string that setAd stores.
     */
    public static void setAdFlag(boolean Ad) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "Ad", Ad);
    }

    public static boolean isAdFlag() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "Ad", false);
    }

    public static void setSystemCouponDialog(boolean systemCouponDialog) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "systemCouponDialog", systemCouponDialog);
    }

    public static boolean isSystemCouponDialog() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "systemCouponDialog", false);
    }

    public static void setSpellOrderSpell(boolean spellOrderSpell) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "spellOrderSpell", spellOrderSpell);
    }

    public static boolean isSpellOrderSpell() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "spellOrderSpell", false);
    }

    public static void setOverDiscountDialog(boolean overDiscountDialog) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "OverDiscountDialog", overDiscountDialog);
    }

    public static boolean isOverDiscountDialog() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "OverDiscountDialog", false);
    }

    public static void setSpellOrderOk(boolean spellOrderOk) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "spellOrderOk", spellOrderOk);
    }

    public static boolean isSpellOrderOk() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "spellOrderOk", false);
    }

    /**
     * Stores the text unchanged; getPostFee later expects it to be something GsonUtils can read as
     * a PostFee.
     */
    public static void setNeedPostFee(String needPostFee) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "needPostFee", needPostFee);
    }

    /**
     * 解析缓存的运费配置，失败时返回 null
     */
    public static PostFee getPostFee() {
        // Starts as null so that any failure below leaves null as the result.
        PostFee fee = null;
        try {
            // Reads the empty default when setNeedPostFee was never called.
            String postFee = SharedPrefsHelper.getString(AppHelper.getAppContext(), "needPostFee", "");

            // Any exception thrown while parsing, for example on malformed text, is caught below
            // and fee stays null.
            fee = GsonUtils.fromJson(postFee, PostFee.class);
        } catch (Exception e) {
            // The error is only printed, not rethrown, so callers must handle a null PostFee.
            e.printStackTrace();
        }
        // Returns the parsed object, or null when reading or parsing threw.
        return fee;
    }


    /** 今日订单数 */
    public static void setTodayOrderNumber(int counter) {
        // Key comes from AppState.simpleOrderNumbKey, so any other code reading that constant sees
        // the same counter.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.simpleOrderNumbKey, counter);
    }


    public static int getTodayOrderNumber() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.simpleOrderNumbKey, 0);
    }

    /** 订单数，0 表示首单 */
    public static void setOrderCount(int counter) {
        // Stored under AppState.orderNumbKey; the value replaces the old count rather than adding
        // to it.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.orderNumbKey, counter);
    }


    public static int getOrderCount() {
        // Defaults to 0 when never set, which by the setter's rule reads as the first order.
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.orderNumbKey, 0);
    }


    /** 购物车商品数，角标显示 */
    public static void setCartCount(int counter) {
        // Replaces the cart badge count under AppState.shopcartNumbKey; no bounds are checked.
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, counter);
    }


    public static int getCartCount() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.shopcartNumbKey, 0);
    }


    /**
     * Counter under AppState.vegetableNumbKey, read back with a default of 0.
     */
    public static void setVegetableNumb(int counter) {
        SharedPrefsHelper.putInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, counter);
    }

    public static int getVegetableNumb() {
        return SharedPrefsHelper.getInt(AppHelper.getAppContext(), AppState.vegetableNumbKey, 0);
    }

    /**
     * Stored as text; getOrderDownTime returns an empty string until this is called.
     */
    public static void setOrderDownTime(String orderDownTime) {
        SharedPrefsHelper.putString(AppHelper.getAppContext(), "orderDownTime", orderDownTime);
    }

    public static String getOrderDownTime() {
        return SharedPrefsHelper.getString(AppHelper.getAppContext(), "orderDownTime", "");
    }


    /**
     * Key from AppState.unShelvesKey, default false.
     */
    public static boolean isUnShelves() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), AppState.unShelvesKey, false);
    }


    public static void setUnShelves(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.unShelvesKey, flag);
    }


    /**
     * Flag under AppState.refreshKey; it stays set until setRefresh stores another value.
     */
    public static boolean isRefresh() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), AppState.refreshKey, false);
    }


    public static void setRefresh(boolean flag) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), AppState.refreshKey, flag);
    }


    public static boolean isMenuFoodConf() {
        // Menu flags default to true, so an entry counts as enabled until its setter stores false;
        // for example, isMenuFoodConf reads true on a fresh install.
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuFoodConf", true);
    }

    public static void setMenuFoodConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuFoodConf", valid);
    }

    /**
     * 水果蔬菜
     */
    public static boolean isMenuFruitConf() {
        // Same default-true rule as the food menu flag, under its own key menuFruitConf.
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuFruitConf", true);
    }

    public static void setMenuFruitConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuFruitConf", valid);
    }

    public static boolean isMenuBreConf() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuBreConf", true);
    }

    public static void setMenuBreConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuBreConf", valid);
    }

    public static boolean isMenuGroupConf() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuGroupConf", true);
    }

    public static void setMenuGroupConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuGroupConf", valid);
    }

    public static boolean isMenuNewConf() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuNewConf", true);
    }

    public static void setMenuNewConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuNewConf", valid);
    }

    public static boolean isMenuHotConf() {
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "menuHotConf", true);
    }

    public static void setMenuHotConf(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "menuHotConf", valid);
    }

    /**
     * Writes key isCompleteAddress, read back by isCompleteAddress with default false.
     */
    public static void setCompleteAddress(boolean valid) {
        SharedPrefsHelper.putBoolean(AppHelper.getAppContext(), "isCompleteAddress", valid);
    }

    public static boolean isCompleteAddress() {
        // Returns false until setCompleteAddress(true) has been stored.
        return SharedPrefsHelper.getBoolean(AppHelper.getAppContext(), "isCompleteAddress", false);
    }

}
