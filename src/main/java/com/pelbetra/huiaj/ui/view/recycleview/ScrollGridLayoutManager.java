/*
 * GridLayoutManager with a switch that turns off vertical scrolling; while it is off, the
 * RecyclerView leaves vertical drags to its parents.
 */
package com.pelbetra.huiaj.ui.view.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖直滚动的 GridLayoutManager，嵌套在滚动布局中时交给外层滚动
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Both must hold: the flag is set and the base class, with its vertical orientation,
        // allows scrolling.
        return scrollEnabled && super.canScrollVertically();
    }
}
