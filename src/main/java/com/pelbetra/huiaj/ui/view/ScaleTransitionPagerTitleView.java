/*
 * A color-changing pager title that also scales with selection, from minScale up to full size as
 * it enters and back down as it leaves.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 颜色渐变并缩放的指示器标题：选中时原大小，未选中时缩到 minScale
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Example with minScale 0.75: enterPercent 0.4 gives 0.75 + 0.25 × 0.4 = 0.85.
        setScale(minScale + (1.0f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // With leavePercent 0.4 the scale is 1 − 0.25 × 0.4 = 0.9.
        setScale(1.0f - (1.0f - minScale) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Takes effect at the next onEnter or onLeave; the current scale is not changed.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
