/*
 * Declares the calls that fill the home screen: banner, promotion areas, activities, icons, app
 * config, recommended, liked and special-offer goods, ad and notice. It also declares two ad
 * counters that take only an ad id.
 */
package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.Ad;
import com.pelbetra.huiaj.entity.HomeImageAndIcon;
import com.pelbetra.huiaj.entity.Icon;
import com.pelbetra.huiaj.entity.PromotionEntity;
import com.pelbetra.huiaj.entity.SelectedActivity;
import com.pelbetra.huiaj.entity.home.HomeLikeGoods;
import com.pelbetra.huiaj.entity.home.HomeNotic;
import com.pelbetra.huiaj.entity.home.HomeRecommendGoods;
import com.pelbetra.huiaj.entity.home.HomeSpecialOfferGoods;
import com.pelbetra.huiaj.entity.home.HomeTopBanner;

import java.util.List;

/**
 * Results come back only through callbacks. countAdPopup and countAdClick take no callback,
 * so their outcome is never reported.
 */
public interface HomeApi {

    void getHomeTopBanner(Context context, ResponseCallbackWithData<HomeTopBanner> callback);

    /**
     * Both callbacks have the same type, so swapping newCallback and tradCallback compiles. The
     * signature does not say which fires first.
     */
    void listPromotionAreas(Context context,
                            ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>> newCallback,
                            ResponseCallbackWithData<List<PromotionEntity.PromotionAreaListBean>> tradCallback);

    void listHomeActivities(Context context, ResponseCallbackWithData<List<SelectedActivity.HomeSelectedActivityBean>> callback);

    void listHomeIcons(Context context, ResponseCallbackWithData<List<Icon.IconBean>> callback);

    void getAppConfig(Context context, ResponseCallbackWithData<HomeImageAndIcon.AppConfigBean> callback);

    void getRecommendGoods(Context context, ResponseCallbackWithData<HomeRecommendGoods> callback);

    /**
     * The only home getter with an extra String argument, passed through as given.
     */
    void getHomeLikeGoods(Context context, String extra, ResponseCallbackWithData<HomeLikeGoods> callback);

    void getSpecialOfferGoods(Context context, ResponseCallbackWithData<HomeSpecialOfferGoods> callback);

    void getHomeAd(Context context, ResponseCallbackWithData<Ad> callback);

    void getHomeNotice(Context context, ResponseCallbackWithData<HomeNotic> callback);

    /**
     * countAdPopup and countAdClick share one signature, so only the method name tells the two
     * counts apart.
     */
    void countAdPopup(Context context, String adId);

    void countAdClick(Context context, String adId);
}
