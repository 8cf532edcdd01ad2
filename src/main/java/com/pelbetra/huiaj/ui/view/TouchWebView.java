/*
 * WebView that takes over a touch stream once its gesture detector reports a mostly horizontal
 * scroll. Returning true from the intercept routes the rest of that gesture to the WebView's own
 * onTouchEvent instead of its children.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class TouchWebView extends WebView{

    private GestureDetector gestureDetector;
    private int touchStartX;
    private int touchStartY;
    View.OnTouchListener touchListener;

    public TouchWebView(Context context, AttributeSet attrs){
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    public TouchWebView(Context context){
        super(context);
        gestureDetector = new GestureDetector(context, new ScrollGestureListener());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The detector sees every event; intercepts when it reports a horizontal swipe
        // or when super intercepts.
        boolean horizontalSwipe = gestureDetector.onTouchEvent(event);
        return super.onInterceptTouchEvent(event) || horizontalSwipe;
    }



    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * distanceX and distanceY are the movement since the previous scroll event, not since the
         * gesture began; dx -12 with dy 5 counts as horizontal because 12 > 5, and an equal pair
         * does not.
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // 若左右滑动的偏移距离大于上下滑动的偏移距离,则被判定为左右滑动
            if (Math.abs(distanceX) > Math.abs(distanceY))
                return true;
            return false;
        }
    };

}
