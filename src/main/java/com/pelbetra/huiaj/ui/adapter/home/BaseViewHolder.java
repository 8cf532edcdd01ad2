package com.pelbetra.huiaj.ui.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Base view holder constructor.
     *
     * @param itemView the holder root view.
     */
    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Shows the root view with wrap-content height, or hides it and collapses it to zero size.
     *
     * @param isVisible whether the root view is shown.
     */
    public void setContentVisible(boolean isVisible) {
        // The cast holds because the root was inflated against the RecyclerView parent, which
        // gives it RecyclerView.LayoutParams.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        // Reassigning the changed params requests a new layout, so either branch takes effect
        // right away.
        itemView.setLayoutParams(layoutParams);
    }
}
