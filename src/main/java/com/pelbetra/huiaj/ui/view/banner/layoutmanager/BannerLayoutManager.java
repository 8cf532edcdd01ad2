/*
 * Lays items out in a single non-reversed line and reports which item is in view, so banner code
 * can tell where the user has settled.
 */
package com.pelbetra.huiaj.ui.view.banner.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 轮播图布局管理器，每页占满一屏
 */
public class BannerLayoutManager extends LinearLayoutManager {

    public BannerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    /**
     * 当前显示的位置：完整可见的一项，滑动中取第一项
     */
    public int getCurrentPosition() {
        int position = findFirstCompletelyVisibleItemPosition();
        // -1 from both finders means nothing is laid out, and that -1 is passed on to the caller.
        return position != -1 ? position : findFirstVisibleItemPosition();
    }
}
