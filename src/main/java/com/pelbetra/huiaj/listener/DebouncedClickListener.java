/*
 * Base click listener; subclasses override onDebouncedClick. Each click is first reported to the
 * analytics agent. It is then dropped if ClickUtils flags it as a fast click, forwarded if the
 * network is available, and otherwise answered with a no-network toast.
 */
package com.pelbetra.huiaj.listener;

import android.view.View;

import com.pelbetra.huiaj.utils.AppHelper;
import com.pelbetra.huiaj.utils.ClickUtils;
import com.pelbetra.huiaj.utils.NetworkUtils;
import com.pelbetra.huiaj.utils.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 防抖点击监听 防小白连续点击两次以上
 */

public abstract class DebouncedClickListener implements View.OnClickListener {
    // 最后点击时间
    private static long lastClickTime;

    // 点击间隔
    private int intervalMillis = 600;

    public DebouncedClickListener() {
    }

    public DebouncedClickListener(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    /**
     * <p>是否仍处于防抖间隔内</p>
     */
    private synchronized boolean isDebounced() {
        boolean isDebouncing;
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastClickTime > intervalMillis) {
            lastClickTime = currentTimeMillis;
            isDebouncing = false;
        } else {
            isDebouncing = true;
        }

        return isDebouncing;
    }

    /**
     * <p>需要被防抖的点击事件</p>
     */
    public void onDebouncedClick(View v) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Runs before any filtering, so dropped and offline clicks are still reported to the
        // agent.
        VdsAgent.onClick(this, v);
        if (ClickUtils.isFastClick()) {
            // 点击过快的不做反应
        } else if (NetworkUtils.isNetworkAvailable(AppHelper.getAppContext())) {
            onDebouncedClick(v);
        } else {
            ToastUtils.getInstance().show(AppHelper.getAppContext(), "您的网络不知去向了");
        }
    }
}
