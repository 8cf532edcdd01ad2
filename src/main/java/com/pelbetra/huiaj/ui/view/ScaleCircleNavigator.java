/*
 * A page indicator for MagicIndicator that draws one dot per page in a centered row, with all
 * sizes scaled by screen density. The pager callbacks store the current page, wrapped by
 * circleCount, and the scroll offset. onDraw grows the current dot toward maxRadius and shrinks it
 * as the next page slides in, switching the color past the halfway point.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点指示器：当前页的圆点放大并换色，翻页时在两点之间渐变
 */
public class ScaleCircleNavigator extends View implements IPagerNavigator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float minRadius;
    private final float maxRadius;
    private final float spacing;
    private int circleCount;
    private int normalCircleColor = Color.LTGRAY;
    private int selectedCircleColor = Color.GRAY;
    private int currentIndex;
    private float offset;

    public ScaleCircleNavigator(Context context) {
        super(context);
        // Example at density 2: radii of 6 and 8 px, and spacing of 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        minRadius = 3 * density;
        maxRadius = 4 * density;
        spacing = 8 * density;
    }

    /**
     * onMeasure and onDraw size and draw from this count; this setter does not invalidate or
     * request layout.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
    }

    public void setNormalCircleColor(int normalCircleColor) {
        this.normalCircleColor = normalCircleColor;
        invalidate();
    }

    public void setSelectedCircleColor(int selectedCircleColor) {
        this.selectedCircleColor = selectedCircleColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Leaves room for every dot at full size plus the gaps: five dots at density 2 need 5 × 16
        // + 4 × 16 = 144 px, plus padding.
        int width = (int) (circleCount * maxRadius * 2 + Math.max(0, circleCount - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (maxRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (circleCount <= 0) return;
        float total = circleCount * maxRadius * 2 + (circleCount - 1) * spacing;
        // Starts at the first dot's centre, so the row sits in the middle when the view is wider
        // than needed.
        float x = (getWidth() - total) / 2 + maxRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            // 1 for the current page, 0 for the others, in between while scrolling to the next.
            float fraction = i == currentIndex ? 1 - offset : i == (currentIndex + 1) % circleCount ? offset : 0;
            // Example at density 2 with offset 0.3: the current dot gets fraction 0.7, radius 7.4
            // and the selected color, and the next dot gets 0.3, radius 6.6 and the normal color.
            // At exactly 0.5, neither fraction is above 0.5, so both dots use the normal color.
            paint.setColor(fraction > 0.5f ? selectedCircleColor : normalCircleColor);
            canvas.drawCircle(x, y, minRadius + (maxRadius - minRadius) * fraction, paint);
            x += maxRadius * 2 + spacing;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The guard keeps the modulo below from dividing by zero.
        if (circleCount <= 0) return;
        // Wraps large positions from a looping pager; for example, position 7 with 5 dots is dot
        // 2.
        currentIndex = position % circleCount;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (circleCount <= 0) return;
        currentIndex = position % circleCount;
        // A settled page has no offset, so its dot is drawn full size.
        offset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }
}
