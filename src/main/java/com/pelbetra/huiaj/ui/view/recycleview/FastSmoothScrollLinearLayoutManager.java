/*
 * LinearLayoutManager whose smooth scrolls use a scroller that spends a fifth of the default time
 * on each pixel; instant scrolls are unchanged.
 */
package com.pelbetra.huiaj.ui.view.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * smoothScrollToPosition 比默认快的 LinearLayoutManager，滚回顶部不拖太久
 */
public class FastSmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public FastSmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The speed is milliseconds per pixel: at 480 dpi, 5 / 480 is about 0.0104 ms, so a 10,000
        // px run takes roughly 104 ms.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The default is 25 ms per inch; this is five times faster.
                return 5f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
