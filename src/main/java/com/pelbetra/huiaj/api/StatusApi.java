package com.pelbetra.huiaj.api;

import android.content.Context;

import com.pelbetra.huiaj.callback.ResponseCallbackWithData;

/**
 * Every method returns void, so status data reaches the caller only through the callback, and
 * always as a raw String.
 */
public interface StatusApi {

    void getStatus(Context context, ResponseCallbackWithData<String> callback);

    void getStatusByKey(Context context, String key, ResponseCallbackWithData<String> callback);

    void updateStatus(Context context, String key, String param, ResponseCallbackWithData<String> callback);

    void setStatusFlag(Context context, String key, boolean flag, ResponseCallbackWithData<String> callback);

    /**
     * Takes a flag but no key, unlike setStatusFlag, which needs both.
     */
    void getStatusFlag(Context context, boolean flag, ResponseCallbackWithData<String> callback);
}
