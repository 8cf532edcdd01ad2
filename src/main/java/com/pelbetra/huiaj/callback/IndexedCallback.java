/*
 * Callback that pairs each success or failure with an int index.
 */
package com.pelbetra.huiaj.callback;

/**
 * <p>带索引的回调</p>
 */

public interface IndexedCallback<T> {

    void onSuccess(int index, T data);

    void onFailure(int index, String errorMsg);
}
