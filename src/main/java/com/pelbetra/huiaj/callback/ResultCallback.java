/*
 * Callback delivering typed data on success, or a code and message.
 */
package com.pelbetra.huiaj.callback;

/**
 * @Description:响应之后的统一回调接口
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    void onFailure(String code, String message);
}
