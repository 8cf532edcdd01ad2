/*
 * Callback giving a status code and message, plus data on success.
 */
package com.pelbetra.huiaj.callback;

/**
 * 带有状态码和数据的回调接口
 */
public interface ResponseCallbackWithData<T> {

    void onSuccess(String code, String message, T data);

    void onFailure(String code, String message);
}
