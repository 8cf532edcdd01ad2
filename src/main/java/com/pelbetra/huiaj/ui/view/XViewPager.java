/*
 * ViewPager whose swipe paging can be switched off: when disabled it neither intercepts nor
 * handles touches, so they stay with its children or go back to its parent.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 滑动屏蔽
 */
public class XViewPager extends ViewPager {


    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean scrollEnabled = true;

    /**
     * 设置其是否能滑动换页
     * @param enabled false 表示不能滑动，true 表示可以滑动
     */
    public void setEnableScroll(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps ViewPager from starting a drag, while page
        // changes made in code are unaffected.
        if (!scrollEnabled) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled) return false;
        return super.onTouchEvent(ev);
    }

}
