/*
 * Item animator that slides added RecyclerView rows in from the left while they fade in; other
 * changes keep the default animations.
 */
package com.pelbetra.huiaj.ui.view.recycleview;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 新增项从左侧滑入并淡入
 */
public class FadeInLeftAnimator extends DefaultItemAnimator {

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        // The fade comes from DefaultItemAnimator; the slide runs alongside it.
        View view = holder.itemView;
        boolean result = super.animateAdd(holder);
        // Starts a quarter of the root view's width to the left, e.g. -270 px on a 1080 px wide
        // root.
        view.setTranslationX(-view.getRootView().getWidth() * 0.25f);
        view.animate().translationX(0).setDuration(getAddDuration()).start();
        return result;
    }
}
