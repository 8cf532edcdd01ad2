// Stand-in for ExpandableLayout (net.cachapa.expandablelayout.ExpandableLayout; library not served):
// a frame that shows its children at a fraction of their height, animating between collapsed and expanded.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Vertically expanding frame; starts collapsed. */
public class ExpandableLayout extends FrameLayout {

    private int duration = 300;
    /** 0 collapsed, 1 expanded. */
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        // The attributes go only to FrameLayout, while the library reads its duration and expanded
        // state from XML attributes; this stub always starts collapsed.
        super(context, attrs);
        setExpansion(0f);
    }

    /** Length of the expand and collapse animations, in milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        moveTo(1f, animate);
    }

    public void collapse(boolean animate) {
        moveTo(0f, animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    private void moveTo(float target, boolean animate) {
        if (animator != null) animator.cancel();
        if (!animate || target == expansion) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setExpansion((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setExpansion(float expansion) {
        this.expansion = expansion;
        setVisibility(expansion == 0f ? GONE : VISIBLE);
        requestLayout();
    }
}
