// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration (com.yqritc, not
// served): a line of the builder's colour and size below each item.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space always goes below the item here, even when the layout manager is reversed; the
        // library's decoration puts it above the item in a reversed layout.
        outRect.set(0, 0, 0, hasDividerAfter(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDividerAfter(child, parent)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                float top = child.getBottom() + params.bottomMargin + child.getTranslationY();
                canvas.drawRect(child.getLeft() + child.getTranslationX(), top,
                        child.getRight() + child.getTranslationX(), top + size, paint);
            }
        }
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
