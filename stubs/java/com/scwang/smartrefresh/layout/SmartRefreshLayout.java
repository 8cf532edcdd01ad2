// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): a frame around one
// content view that can be pulled down to show a header and, once pulled past the header's
// height, calls its OnRefreshListener until finishRefresh closes the header again.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull moves the content by half the finger's travel. There is no load-more footer here.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private RefreshHeader header;
    private OnRefreshListener refreshListener;
    private int headerHeight;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float lastX;
    private float lastY;
    private int offset;
    private ValueAnimator animator;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A header written in the layout is taken as this layout's header.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RefreshHeader) {
                RefreshHeader inflated = (RefreshHeader) getChildAt(i);
                removeViewAt(i);
                setRefreshHeader(inflated);
                break;
            }
        }
    }

    @Override
    public SmartRefreshLayout setRefreshHeader(RefreshHeader newHeader) {
        if (header != null) {
            removeView(header.getView());
        }
        header = newHeader;
        View view = header.getView();
        view.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        addView(view, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        moveTo(offset);
        return this;
    }

    @Override
    public SmartRefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        if (header != null) {
            ViewGroup.LayoutParams params = header.getView().getLayoutParams();
            params.height = headerHeight;
            header.getView().setLayoutParams(params);
        }
        return this;
    }

    /**
     * Kept for the callers; this stand-in has no footer, so it never loads more.
     */
    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return header;
    }

    /**
     * Ends a refresh: the header shows its finished state for the time it asks, then closes.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        if (!refreshing) {
            return this;
        }
        refreshing = false;
        int delay = header != null ? header.onFinish(this, success) : 0;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!refreshing && !dragging) {
                    animateTo(0);
                }
            }
        }, Math.max(delay, 0));
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (isEnabled() && !refreshing && header != null && dy > touchSlop
                        && Math.abs(ev.getX() - lastX) < dy && !canChildScrollUp(this, lastX, lastY)) {
                    dragging = true;
                    downY = ev.getY() - offset * 2;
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
            // No child took the touch: follow it here, so a pull on plain content works too.
            onInterceptTouchEvent(ev);
            if (!dragging) {
                return ev.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled() && header != null
                        || super.onTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                cancelAnimator();
                // The pull has no upper limit here. SmartRefreshLayout itself slows a pull once it
                // passes the header's height and stops it at a maximum.
                moveTo((int) Math.max(0, (ev.getY() - downY) / 2));
                header.onPullingDown(offset / (float) headerHeight, offset, headerHeight, headerHeight);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (offset >= headerHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                } else {
                    animateTo(0);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void startRefresh() {
        refreshing = true;
        animateTo(headerHeight);
        header.onStartAnimator(this, headerHeight, headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * True when a view under the touch point can still scroll towards its top.
     */
    private static boolean canChildScrollUp(View view, float x, float y) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0
                        && cx < child.getWidth() && cy < child.getHeight()
                        && canChildScrollUp(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void animateTo(int target) {
        cancelAnimator();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        final boolean releasing = target == 0;
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Integer) animation.getAnimatedValue());
                if (releasing && header != null) {
                    header.onReleasing(offset / (float) headerHeight, offset, headerHeight, headerHeight);
                }
            }
        });
        animator.start();
    }

    private void cancelAnimator() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Moves every child but the header down by newOffset; the header follows or stays by its
     * spinner style.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        View headerView = header != null ? header.getView() : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                child.setTranslationY(offset);
            }
        }
        if (headerView != null) {
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            headerView.setTranslationY(header.getSpinnerStyle() == SpinnerStyle.FixedBehind
                    ? 0 : offset - headerHeight);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
