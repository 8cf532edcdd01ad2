// Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration (com.yqritc, not served):
// the colour and thickness shared by the horizontal and vertical dividers.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider follows every item but the last one.
 */
public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    protected boolean hasDividerAfter(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder> {
        private int color = 0xFFDDDDDD;
        private int size = 2;

        public Builder(Context context) {
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        /**
         * Thickness in pixels.
         */
        public T size(int size) {
            this.size = size;
            return (T) this;
        }
    }
}
