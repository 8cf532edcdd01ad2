/*
 * Declares the hooks a host implements to bind a XinInnerWebView, take selected ids, refresh, load
 * more and report a status.
 */
package com.pelbetra.huiaj.ui.home;

import com.pelbetra.huiaj.ui.view.XinInnerWebView;

/**
 * <h1>内部H5回调</h1>
 */
public interface InnerWebViewCallback {
    void bindWebView(XinInnerWebView webView);
    void setSelectedIds(int[] selectedIds);
    void onRefresh();
    void onLoadMore();
    int getStatus();
}
