package com.pelbetra.huiaj.api;

import android.app.Activity;
import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.OrderPostFeeBean;

/**
 * Methods without a callback (loadUserOrderCount, loadCommodityAttrConfig, showOrderDownTimeDialogIfPast,
 * loadTodayOrderNumber, loadOrderDownTime) report no result, so callers cannot learn whether they succeeded.
 */
public interface OrderFeeApi {

    void loadTomorrowWeather(Context context, ResponseCallbackWithData<String> callback);

    void loadServiceConfig(Context context, String key, String tag, ResponseCallbackWithData<String> callback);

    void loadUserOrderCount(Context context);

    void loadServerTime(Activity activity, ResponseCallbackWithData<String> callback);

    void loadCommodityAttrConfig(Context context);

    void showOrderDownTimeDialogIfPast(Activity activity);

    void loadTodayOrderNumber(Context context);

    /**
     * This is the only call here whose callback receives a typed ResultBean; the others deliver a
     * String.
     */
    void getPostFeeResult(Context context, ResponseCallbackWithData<OrderPostFeeBean.ResultBean> callback);

    void loadOrderDownTime(Context context);

    void loadPostFeeByCity(Context context, ResponseCallbackWithData<String> callback);

    void loadCommunityInfo(Context context, ResponseCallbackWithData<String> callback);

    void loadCartTip(Context context, ResponseCallbackWithData<String> callback);
}
