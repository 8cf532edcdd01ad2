// Stand-in for SmartRefreshLayout 1.x's ProgressDrawable (com.scwang.smartrefresh, not served): a
// spinner of twelve spokes that turns while it runs.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * The spokes fade from faint to full, so a colour given without alpha still shows.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private static final int SPOKES = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofInt(0, SPOKES);
    private int step;

    public ProgressDrawable() {
        paint.setColor(0xffaaaaaa);
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                step = (Integer) animation.getAnimatedValue() % SPOKES;
                invalidateSelf();
            }
        });
    }

    /**
     * rgb gives the spokes' colour; its alpha is not used.
     */
    public void setColor(int rgb) {
        paint.setColor(rgb);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float spokeWidth = size / 12f;
        RectF spoke = new RectF(-spokeWidth / 2, -size / 2, spokeWidth / 2, -size / 4);
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        canvas.rotate(step * 360f / SPOKES);
        for (int i = 0; i < SPOKES; i++) {
            paint.setAlpha(255 * (i + 1) / SPOKES);
            canvas.drawRoundRect(spoke, spokeWidth / 2, spokeWidth / 2, paint);
            canvas.rotate(360f / SPOKES);
        }
        canvas.restore();
    }

    @Override
    public void start() {
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
