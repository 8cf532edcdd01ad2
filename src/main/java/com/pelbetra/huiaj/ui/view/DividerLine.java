/*
 * Draws a line of size pixels after each item of a linear RecyclerView. getItemOffsets reserves
 * that gap below or to the right of every child, and onDraw paints a rectangle into the same gap.
 * Both therefore read the same size and orientation.
 */
package com.pelbetra.huiaj.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线：竖直列表在每项下方画横线，水平列表在每项右侧画竖线
 */
public class DividerLine extends RecyclerView.ItemDecoration {
    private final int orientation;
    /**
     * A new Paint draws opaque black until setDividerColor is called.
     */
    private final Paint paint = new Paint();
    private int size = 1;

    /**
     * @param orientation LinearLayoutManager.VERTICAL 或 HORIZONTAL
     */
    public DividerLine(int orientation) {
        this.orientation = orientation;
    }

    /**
     * 线宽，单位 px
     */
    public void setDividerSize(int size) {
        this.size = size;
    }

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Every attached child gets a line, the last one included.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.VERTICAL) {
                // Spans the parent's width inside its left and right padding, from the child's
                // bottom edge down by size.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
