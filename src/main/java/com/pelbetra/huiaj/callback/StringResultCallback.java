/*
 * Used by HttpManager: response body on success, exception message on failure.
 */
package com.pelbetra.huiaj.callback;

/**
 * 网络请求结果回调
 */

public interface StringResultCallback<T> {
    void onSuccess(T data);

    void onFailure(String errorMsg);
}
