/*
 * Base type that keeps a caller-supplied IndexedCallback<String> in a protected field for
 * subclasses.
 */
package com.pelbetra.huiaj.api2;

import com.pelbetra.huiaj.callback.IndexedCallback;

public class BaseListener {
    protected IndexedCallback<String> listener;

    public BaseListener(IndexedCallback<String> listener) {
        this.listener = listener;
    }
}
