package com.pelbetra.huiaj.callback;

/**
 * 带有状态码和数据的回调接口
 */
public interface ResponseCallbackWithData<T> {

    void onSuccess(String enityName, String code, T data);

    void onFailure(String enityName, String code);
}
