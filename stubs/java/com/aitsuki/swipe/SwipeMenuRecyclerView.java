// Stand-in for aitsuki's SwipeMenuRecyclerView (SwipeMenuRecyclerView 1.x, not served): a
// RecyclerView that closes the open SwipeItemLayout rows when the list scrolls or another row is
// touched.
package com.aitsuki.swipe;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class SwipeMenuRecyclerView extends RecyclerView {

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeMenus((int) e.getX(), (int) e.getY());
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenus(-1, -1);
        }
    }

    /**
     * Closes every open row that does not hold the point (x, y).
     */
    private void closeMenus(int x, int y) {
        Rect bounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            SwipeItemLayout row = findSwipeItem(getChildAt(i));
            if (row != null && row.isOpen()) {
                getChildAt(i).getHitRect(bounds);
                if (!bounds.contains(x, y)) {
                    row.close();
                }
            }
        }
    }

    private static SwipeItemLayout findSwipeItem(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
