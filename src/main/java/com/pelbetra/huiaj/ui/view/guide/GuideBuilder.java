/*
 * Shows a series of guide views one at a time over a dimmed full-screen dialog, each placed under
 * the view it points at. Steps are collected with addSteps; show then builds the layer and dialog,
 * sets the index to 0 and displays the first step. Each tap on the layer moves the index on and
 * calls showStep, which clears the layer and adds the next guide view, and a tap after the last
 * step dismisses the dialog. The index, layer and dialog are instance state that a later show
 * replaces.
 */
package com.pelbetra.huiaj.ui.view.guide;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导：在全屏半透明层上逐步显示引导图，点击进入下一步，最后一步点击后关闭
 */
public class GuideBuilder {
    private final Activity activity;
    /**
     * Kept in the order added; duplicates are allowed and each one is shown as its own step.
     */
    private final List<GuideStep> steps = new ArrayList<>();
    private FrameLayout layer;
    private Dialog dialog;
    /**
     * Index into steps of the guide view now on screen; each show resets it to 0.
     */
    private int current;

    public GuideBuilder(Activity activity) {
        this.activity = activity;
    }

    public void addSteps(GuideStep[] newSteps) {
        for (GuideStep step : newSteps) {
            steps.add(step);
        }
    }

    /**
     * @param cancelable 返回键能否关闭引导
     */
    public void show(boolean cancelable) {
        // With no steps there is nothing to show, and a finishing activity gets no dialog.
        if (steps.isEmpty() || activity.isFinishing()) return;
        layer = new FrameLayout(activity);
        // Alpha 0x99 out of 0xFF gives black at about 60% opacity.
        layer.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current++;
                if (current < steps.size()) {
                    showStep(steps.get(current));
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.setContentView(layer);
        dialog.setCancelable(cancelable);
        current = 0;
        showStep(steps.get(0));
        dialog.show();
    }

    private void showStep(GuideStep step) {
        layer.removeAllViews();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View target = step.targets.length > 0 ? step.targets[0] : null;
        if (target != null) {
            // The guide goes below the first target, lined up with its left or right edge.
            int[] location = new int[2];
            // Screen coordinates can be used as margins because the dialog fills the whole screen.
            target.getLocationOnScreen(location);
            lp.topMargin = location[1] + target.getHeight() + step.offsetY;
            if (step.gravity == Gravity.RIGHT) {
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                // Example: screen 1080 px, target at x 900 and 100 px wide, offsetX 0, gives
                // margin 80, so the guide's right edge meets the target's right edge at 1000; a
                // positive offsetX moves it right, as in the left case.
                lp.rightMargin = screenWidth - location[0] - target.getWidth() - step.offsetX;
            } else {
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                lp.leftMargin = location[0] + step.offsetX;
            }
        } else {
            lp.gravity = Gravity.CENTER;
        }
        // A view can have only one parent, so a guide view still held by the layer from an earlier
        // show is detached before it is added again.
        ViewGroup parent = (ViewGroup) step.guideView.getParent();
        if (parent != null) parent.removeView(step.guideView);
        layer.addView(step.guideView, lp);
    }

    /**
     * 一步引导：引导图、对齐方式（Gravity.LEFT 或 RIGHT）与指向的 View
     */
    public static class GuideStep {
        final View guideView;
        final int gravity;
        final View[] targets;
        int offsetX, offsetY;

        public GuideStep(View guideView, int gravity, View[] targets) {
            this.guideView = guideView;
            this.gravity = gravity;
            this.targets = targets;
        }

        /**
         * 位置偏移，单位 px
         */
        public void setOffset(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
        }
    }
}
