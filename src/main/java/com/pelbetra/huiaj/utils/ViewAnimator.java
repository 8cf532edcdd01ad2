/*
 * Simple view animations: alpha fades that also switch visibility and enabled state, and
 * one-view-height slides. It also collapses a RelativeLayout child to a 60dp strip or expands it
 * to full width. Both of these change layout params and then run a sequential fade-out,
 * bounds-change, fade-in transition over the parent view.
 */
package com.pelbetra.huiaj.utils;

import android.support.transition.ChangeBounds;
import android.support.transition.Fade;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

public class ViewAnimator {


    public static void fadeAlpha(View view, float fromAlpha, float toAlpha, long duration) {
        // Only a view that is not yet VISIBLE is made visible and animated; an already visible
        // view is left untouched.
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation animation = new AlphaAnimation(fromAlpha, toAlpha);
            animation.setDuration(duration);
            view.startAnimation(animation);
        }
    }

    public static void slideIn(View view, boolean upToDown) {
        // The view starts one full view height below its position when upToDown is true, or above
        // it when false, and slides to its laid-out place over 500 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, upToDown ? 1.0f : -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        // setAnimation only schedules the animation, and the visibility change that follows makes
        // the view draw so that it starts.
        view.setAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public static void slideOut(View view, boolean downToUp) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, downToUp ? -1.0f : 1.0f);
        animation.setDuration(500);
        view.setAnimation(animation);
        view.setVisibility(View.GONE);
    }

    public static void fadeIn(View view, long duration) {
        fadeAlpha(view, 0.0f, 1.0f, duration);
        // The view is enabled even when fadeAlpha skipped the animation because the view was
        // already visible.
        view.setEnabled(true);
    }

    public static void fadeOut(View view, long duration) {
        // The view is disabled first so it takes no input while fading; it is set GONE right after
        // the fade starts.
        if (view.getVisibility() == View.VISIBLE) {
            view.setEnabled(false);
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(duration);
            view.startAnimation(animation);
            view.setVisibility(View.GONE);
        }
    }


    public static void collapseLayout(ViewGroup viewGroup, long duration) {
        // The cast requires RelativeLayout params; a view inside any other parent throws
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        layoutParams.width = AppHelper.dp2px(60);
        // The right margin of -60dp cancels out the 60dp width.
        layoutParams.setMargins(AppHelper.dp2px(10), AppHelper.dp2px(10),
                -AppHelper.dp2px(60), AppHelper.dp2px(10));
        viewGroup.setLayoutParams(layoutParams);
        animateLayoutChange(viewGroup, duration);
    }

    public static void expandLayout(ViewGroup viewGroup, long duration) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewGroup.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.setMargins(AppHelper.dp2px(10), AppHelper.dp2px(10),
                AppHelper.dp2px(10), AppHelper.dp2px(10));
        viewGroup.setLayoutParams(layoutParams);
        animateLayoutChange(viewGroup, duration);
    }

    private static void animateLayoutChange(ViewGroup root, long duration) {
        TransitionSet set = new TransitionSet();
        // Sequential ordering runs the fade out, then the bounds change, then the fade in;
        // setDuration applies to each child transition.
        set.setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
                .addTransition(new Fade(Fade.OUT))
                .addTransition(new ChangeBounds())
                .addTransition(new Fade(Fade.IN));
        set.setDuration(duration);
        // The new layout params are applied on the next layout pass, so the transition still
        // records the old bounds as its start values.
        TransitionManager.beginDelayedTransition(root, set);
    }

}
