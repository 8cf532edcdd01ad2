/*
 * A RecyclerView that does not claim ambiguous gestures. On a press it records the start point and
 * returns false, so children still get taps. On a move it lets RecyclerView intercept only when
 * the drag passes touchSlop along an axis the layout manager scrolls and is longer than the drag
 * on the other axis.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 嵌套在可滚动父布局中的 RecyclerView：只在沿自身可滚动方向的拖动超过 touchSlop 时拦截触摸，
 * 点击和另一方向的拖动留给子项和父布局
 */
public class BetterRecyclerView extends RecyclerView {
    private final int touchSlop;
    private float downX, downY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            // RecyclerView still sees the press, so its own drag start matches this one.
            super.onInterceptTouchEvent(e);
            return false;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && getLayoutManager() != null) {
            float dx = Math.abs(e.getX() - downX);
            float dy = Math.abs(e.getY() - downY);
            // Example on a vertical list with touchSlop 16: dx 30 and dy 20 set neither flag, so
            // false is returned and the parent can take the drag; dx 5 and dy 20 pass to super.
            boolean horizontal = getLayoutManager().canScrollHorizontally() && dx > touchSlop && dx > dy;
            boolean vertical = getLayoutManager().canScrollVertically() && dy > touchSlop && dy > dx;
            // The && skips super when neither flag holds, so RecyclerView does not see those
            // moves.
            return (horizontal || vertical) && super.onInterceptTouchEvent(e);
        }
        return super.onInterceptTouchEvent(e);
    }
}
