/*
 * Draws a crossfade between two drawables from a list: the one at position and the next one,
 * wrapping to the start. Callers set the list, position and degree. These setters do not redraw,
 * so new values show at the next draw.
 */
package com.pelbetra.huiaj.ui.view.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * 轮播图背景：翻页时当前页背景淡出、下一页背景淡入
 */
public class TransformBackgroundImage extends View {
    private List<Drawable> mDrawableLists;
    private int position;
    private float degree;

    public TransformBackgroundImage(Context context) {
        super(context);
    }

    public TransformBackgroundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmDrawableLists(List<Drawable> drawableLists) {
        this.mDrawableLists = drawableLists;
    }

    /**
     * 当前页位置，超出列表长度时取余
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 翻向下一页的进度，0 到 1
     */
    public void setDegree(float degree) {
        this.degree = degree;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawableLists == null || mDrawableLists.isEmpty()) return;
        int size = mDrawableLists.size();
        // Example: position 4, three drawables and degree 0.25 draw index 1 at alpha 191, then
        // index 2 at alpha 63 over it.
        drawLayer(canvas, mDrawableLists.get(position % size), 1 - degree);
        drawLayer(canvas, mDrawableLists.get((position + 1) % size), degree);
    }

    private void drawLayer(Canvas canvas, Drawable drawable, float alpha) {
        // Zero opacity is skipped, so at degree 0 only the current page is drawn.
        if (drawable == null || alpha <= 0) return;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        // The alpha is set on the Drawable object itself and stays on it after this draw.
        drawable.setAlpha((int) (alpha * 255));
        drawable.draw(canvas);
    }
}
