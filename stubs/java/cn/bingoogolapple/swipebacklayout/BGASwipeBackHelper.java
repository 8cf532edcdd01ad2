// Stand-in for BGASwipeBackLayout's BGASwipeBackHelper (cn.bingoogolapple, not served): wraps an
// activity's window content in a frame that follows a rightward swipe and, past the threshold,
// tells the activity's Delegate, which finishes it with swipeBackward.
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Nothing is wrapped when the Delegate does not support swipe back.
 */
public class BGASwipeBackHelper {

    /**
     * The activity's side of the swipe.
     */
    public interface Delegate {
        boolean isSupportSwipeBack();

        /**
         * slideOffset runs from 0 (in place) to 1 (swiped off).
         */
        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    private SwipeBackLayout layout;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private boolean weChatStyle = true;
    private Drawable shadow;
    private boolean needShowShadow = true;
    private boolean shadowAlphaGradient = true;
    private float threshold = 0.3f;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        if (delegate.isSupportSwipeBack()) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            View content = decor.getChildAt(0);
            decor.removeView(content);
            layout = new SwipeBackLayout(activity);
            layout.addView(content);
            decor.addView(layout, 0);
        }
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    /**
     * With true, only a swipe that starts at the left edge moves the page.
     */
    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyLeftEdge) {
        onlyTrackingLeftEdge = onlyLeftEdge;
        return this;
    }

    /**
     * With true, the page below follows the swipe from a third of the width to the left.
     */
    public BGASwipeBackHelper setIsWeChatStyle(boolean isWeChatStyle) {
        weChatStyle = isWeChatStyle;
        return this;
    }

    public BGASwipeBackHelper setShadowResId(@DrawableRes int shadowResId) {
        shadow = ContextCompat.getDrawable(activity, shadowResId);
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean isNeedShowShadow) {
        needShowShadow = isNeedShowShadow;
        return this;
    }

    /**
     * With true, the shadow fades as the page moves away.
     */
    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        shadowAlphaGradient = isShadowAlphaGradient;
        return this;
    }

    /**
     * The share of the width past which a released swipe finishes the activity.
     */
    public BGASwipeBackHelper setSwipeBackThreshold(float swipeBackThreshold) {
        threshold = swipeBackThreshold;
        return this;
    }

    /**
     * True while the page follows a finger or settles after it.
     */
    public boolean isSliding() {
        return layout != null && layout.sliding;
    }

    /**
     * Finishes the activity without a window animation, since the page has already slid away.
     */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    private class SwipeBackLayout extends FrameLayout {
        private final int touchSlop;
        private final int edgeSize;
        private boolean sliding;
        private float downX;
        private float downY;
        private float slideOffset;

        SwipeBackLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            edgeSize = (int) (24 * getResources().getDisplayMetrics().density);
        }

        private boolean canStart() {
            return swipeBackEnable && delegate.isSupportSwipeBack() && getChildCount() > 0;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!canStart()) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !sliding) {
                float dx = ev.getX() - downX;
                sliding = (!onlyTrackingLeftEdge || downX <= edgeSize)
                        && dx > touchSlop && dx > Math.abs(ev.getY() - downY);
            }
            return sliding;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!sliding) {
                return super.onTouchEvent(ev);
            }
            float offset = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    moveTo(offset / getWidth());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    settle(ev.getActionMasked() == MotionEvent.ACTION_UP && slideOffset >= threshold);
                    break;
                default:
                    break;
            }
            return true;
        }

        private void moveTo(float offset) {
            slideOffset = Math.min(1, offset);
            getChildAt(0).setTranslationX(slideOffset * getWidth());
            Activity previous = BGASwipeBackManager.getInstance().getPreviousActivity(activity);
            if (weChatStyle && previous != null) {
                previous.getWindow().getDecorView().setTranslationX(
                        slideOffset >= 1 || slideOffset <= 0 ? 0 : -(1 - slideOffset) * getWidth() / 3);
            }
            invalidate();
            delegate.onSwipeBackLayoutSlide(slideOffset);
        }

        /**
         * Slides the page off and tells the delegate, or slides it back and cancels.
         */
        private void settle(final boolean execute) {
            ValueAnimator animator = ValueAnimator.ofFloat(slideOffset, execute ? 1 : 0);
            animator.setDuration(200);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    sliding = false;
                    if (execute) {
                        delegate.onSwipeBackLayoutExecuted();
                    } else {
                        delegate.onSwipeBackLayoutCancel();
                    }
                }
            });
            animator.start();
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (needShowShadow && shadow != null && slideOffset > 0 && slideOffset < 1) {
                int left = (int) getChildAt(0).getTranslationX();
                int width = shadow.getIntrinsicWidth() > 0 ? shadow.getIntrinsicWidth() : touchSlop;
                shadow.setBounds(left - width, 0, left, getHeight());
                shadow.setAlpha(shadowAlphaGradient ? (int) (255 * (1 - slideOffset)) : 255);
                shadow.draw(canvas);
            }
        }
    }
}
