package com.pelbetra.huiaj.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.pelbetra.huiaj.ui.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lazy的View接口
 */

public interface ViewDelegate {

    void showLoading();

    void showLoadingDialog(String msg);

    void hideLoading();

    void showToast(String msg);

    /**
     * In ViewDelegateImpl, call this before the layout, listener and show methods. Until then they
     * do nothing.
     */
    void bindStateView(View view);

    void setLoadingLayout(@LayoutRes int resource);

    void setEmptyLayout(@LayoutRes int resource);

    void setRetryLayout(@LayoutRes int resource);

    void setLoadingClickListener(int resId, StateView.OnLoadingClickListener listener);

    void setEmptyClickListener(int resId, StateView.OnEmptyClickListener listener);

    void setErrorViewListener(StateView.OnRetryClickListener listener);

    void setDefaultRetryListener(boolean childViewLogic, StateView.OnRetryClickListener listener);

    void setRetryClickListener(int resId, boolean childViewLogic, StateView.OnRetryClickListener listener);

    View getErrorView();

    View getEmptyView();

    View getLoadingView();

    void showContent();

    /**
     * Returns null when layout has no view with id swipe_refresh_layout.
     */
    SmartRefreshLayout setupRefreshLayout(View layout, OnRefreshListener listener);
  /**无头部*/
    SmartRefreshLayout setupRefreshLayoutNoHeader(View layout, OnRefreshListener listener);

    /**
     * Has no effect until a setupRefresh call has found a refresh layout.
     */
    void finishRefreshing();

    void setRefreshEnabled(boolean enabled);

    void startActivity(Class<?> clazz);

    /**
     * bundle must not be null; ViewDelegateImpl passes it straight to putExtras.
     */
    void startActivityWithExtras(Bundle bundle, Class<?> clazz);
}
