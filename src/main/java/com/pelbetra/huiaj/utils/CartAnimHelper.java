/*
 * Plays a fly-to-cart effect: a copy of an image is added to the activity's decor view at the
 * start view's position, then moved toward the cart icon while shrinking. The copy is removed once
 * the animation ends, and the caller's callback is told at the start and after removal, so
 * callback must not be null.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 加入购物车动画：商品图从起点飞到购物车图标并缩小
 */
public class CartAnimHelper {

    private static final long DURATION = 500;

    public interface AnimationCallback {
        /** 开始飞行时 */
        void onAnimationStart();

        /** 到达购物车、飞行的图片移除后 */
        void onAnimationEnd();
    }

    /**
     * @param startView 飞行起点
     * @param image     飞行的图片（复制其内容和大小）
     * @param cartView  购物车图标
     */
    public void startAnimation(Activity activity, View startView, ImageView image, View cartView,
                               final AnimationCallback callback) {
        // The decor view is a FrameLayout, which is why FrameLayout parameters with margins can
        // place the copy.
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final ImageView flying = new ImageView(activity);
        flying.setImageDrawable(image.getDrawable());
        int[] start = new int[2];
        int[] end = new int[2];
        // Both points are window coordinates, matching the decor view that hosts the copy.
        startView.getLocationInWindow(start);
        cartView.getLocationInWindow(end);
        // Sized from the image's current size, so the image should already be laid out.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(image.getWidth(), image.getHeight());
        params.leftMargin = start[0];
        params.topMargin = start[1];
        decor.addView(flying, params);

        // false keeps each child's own interpolator: the move accelerates while the scale keeps
        // the default.
        AnimationSet set = new AnimationSet(false);
        // Example: start at (100, 800), cart at (900, 100) and 60 px wide gives dx = 830 and dy =
        // -700.
        TranslateAnimation move = new TranslateAnimation(0, end[0] - start[0] + cartView.getWidth() / 2f,
                0, end[1] - start[1]);
        move.setInterpolator(new AccelerateInterpolator());
        // Shrinks to 30% with the pivot at the copy's top-left corner.
        set.addAnimation(new ScaleAnimation(1f, 0.3f, 1f, 0.3f));
        set.addAnimation(move);
        set.setDuration(DURATION);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                callback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removed on the next frame: a view cannot leave its parent inside its own draw.
                decor.post(new Runnable() {
                    @Override
                    public void run() {
                        decor.removeView(flying);
                        callback.onAnimationEnd();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flying.startAnimation(set);
    }
}
