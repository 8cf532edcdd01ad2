/*
 * LinearLayoutManager whose vertical scrolling can be switched off at run time; it stays on until
 * setScrollEnabled(false) is called.
 */
package com.pelbetra.huiaj.ui.view.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可关闭竖直滚动的 LinearLayoutManager，嵌套在滚动布局中时交给外层滚动
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {
    private boolean scrollEnabled = true;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Horizontal scrolling is untouched; the flag can only veto vertical scrolling that the
        // base class allows.
        return scrollEnabled && super.canScrollVertically();
    }
}
