package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

/**
 * Every value travels as a String through the callback. Each submit method takes a key-like
 * argument followed by a second String.
 */
public interface ConfigApi {

    void fetchHint(Context context, String deliveryTime, ResponseCallbackWithData<String> callback);

    void fetchTip(Context context, String expresstip, ResponseCallbackWithData<String> callback);

    void fetchNotice(Context context, String notice, ResponseCallbackWithData<String> callback);

    void fetchAgreement(Context context, String delivery, ResponseCallbackWithData<String> callback);

    void fetchConfigValue(Context context, String key, ResponseCallbackWithData<String> callback);

    void fetchTemplate(Context context, String order, ResponseCallbackWithData<String> callback);

    void submitConfigValue(Context context, String key, String extra, ResponseCallbackWithData<String> callback);

    void submitNotice(Context context, String notice, String extra, ResponseCallbackWithData<String> callback);

    void submitAgreement(Context context, String delivery, String extra, ResponseCallbackWithData<String> callback);

    /**
     * Unlike the other submit methods, the second argument is named address rather than extra.
     */
    void submitTemplate(Context context, String cfl, String address, ResponseCallbackWithData<String> callback);
}
