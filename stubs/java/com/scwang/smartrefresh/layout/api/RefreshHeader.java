// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh, not served): the
// view shown above the content while it is pulled and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    View getView();

    SpinnerStyle getSpinnerStyle();

    /**
     * While the finger pulls: percent is offset / headerHeight.
     */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * While the content springs back after the finger lifts.
     */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /**
     * The refresh has started.
     */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight);

    /**
     * The refresh has ended; returns how many milliseconds the header stays before it closes.
     */
    int onFinish(RefreshLayout layout, boolean success);
}
