/*
 * Animates a TextView's text from one decimal number to another over duration milliseconds, using
 * BigDecimal so the values keep their decimal places.
 */
package com.pelbetra.huiaj.ui.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 数字滚动显示：从旧值逐步变到新值，如积分 10 变到 13
 */
@SuppressLint("AppCompatCustomView")
public class NumberAnimTextView extends TextView {
    /**
     * In milliseconds; read by the next setNumberString call.
     */
    private long duration = 1000;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Text that is not a number is shown as it is, without animation.
     */
    public void setNumberString(String from, String to) {
        final BigDecimal start;
        final BigDecimal end;
        try {
            start = new BigDecimal(from.trim());
            end = new BigDecimal(to.trim());
        } catch (NumberFormatException e) {
            setText(to);
            return;
        }
        // Both ends use the larger scale, so 10 to 13.50 shows two decimals throughout.
        final int scale = Math.max(start.scale(), end.scale());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Going through the Float's string keeps the fraction short, such as 0.5 rather
                // than a long binary expansion.
                BigDecimal fraction = new BigDecimal(String.valueOf(animation.getAnimatedValue()));
                BigDecimal value = start.add(end.subtract(start).multiply(fraction));
                // Example: 10 to 13 at fraction 0.5 gives 11.5, which HALF_UP shows as 12. At
                // fraction 1 the text is exactly the end value.
                setText(value.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        });
        animator.start();
    }
}
