package com.pelbetra.huiaj.api;

import android.app.Activity;
import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;
import com.pelbetra.huiaj.entity.OrderPostFeeBean;

/**
 * Methods without a callback (clear, init, openPostFeeView, refresh, reset) report no result, so
 * callers cannot learn whether they succeeded.
 */
public interface OrderFeeApi {

    void loadPostFee(Context context, ResponseCallbackWithData<String> callback);

    void loadPostFeeByArea(Context context, String pname, String cname, ResponseCallbackWithData<String> callback);

    void clearPostFee(Context context);

    void loadPostFeeForActivity(Activity activity, ResponseCallbackWithData<String> callback);

    void initPostFee(Context context);

    void openPostFeeView(Activity activity);

    void refreshPostFee(Context context);

    /**
     * This is the only fee call whose callback receives a typed ResultBean; the others deliver a
     * String.
     */
    void getPostFeeResult(Context context, ResponseCallbackWithData<OrderPostFeeBean.ResultBean> callback);

    void resetPostFee(Context context);

    void submitPostFee(Context context, ResponseCallbackWithData<String> callback);

    void cancelPostFee(Context context, ResponseCallbackWithData<String> callback);

    void requestPostFeeRule(Context context, ResponseCallbackWithData<String> callback);
}
