// Stand-in for aitsuki's SwipeItemLayout (SwipeMenuRecyclerView 1.x, not served): a list row whose
// last child is the content and whose children with layout_gravity right (or end) and left (or
// start) are menus, uncovered by swiping the content sideways.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A swipe past half a menu's width opens it; a shorter one springs back.
 */
public class SwipeItemLayout extends FrameLayout {

    private final int touchSlop;
    private boolean swipeEnable = true;
    private boolean dragging;
    private boolean open;
    private float downX;
    private float downY;
    private float startTranslation;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Opens the right menu, or the left one when there is no right menu.
     */
    public void open() {
        View menu = menu(Gravity.RIGHT);
        if (menu != null) {
            slideTo(-menu.getWidth());
        } else if ((menu = menu(Gravity.LEFT)) != null) {
            slideTo(menu.getWidth());
        }
    }

    public void close() {
        slideTo(0);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private View menu(int side) {
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int gravity = Gravity.getAbsoluteGravity(((LayoutParams) child.getLayoutParams()).gravity,
                    getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (gravity == side) {
                return child;
            }
        }
        return null;
    }

    private void slideTo(float translation) {
        View content = content();
        if (content != null) {
            open = translation != 0;
            content.animate().translationX(translation).setDuration(200).start();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (!swipeEnable || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startTranslation = content.getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            onInterceptTouchEvent(ev);
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN && swipeEnable || super.onTouchEvent(ev);
        }
        View content = content();
        View right = menu(Gravity.RIGHT);
        View left = menu(Gravity.LEFT);
        float min = right != null ? -right.getWidth() : 0;
        float max = left != null ? left.getWidth() : 0;
        float translation = Math.max(min, Math.min(max, startTranslation + ev.getX() - downX));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(translation);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (translation < 0 && translation <= min / 2) {
                    slideTo(min);
                } else if (translation > 0 && translation >= max / 2) {
                    slideTo(max);
                } else {
                    slideTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
