/*
 * Flies an icon from a start point toward a target view along a curved path, then pulses the
 * target and notifies a listener. Each start method stores the activity, target and direction in
 * static fields, makes an ImageView and hands it to doFly. doFly adds a full-screen transparent
 * layer to the window's decor view, places the icon there by margins, and runs X and Y
 * translations whose interpolators differ so the path bends. When the flight ends, the layer is
 * emptied and a YoYo Pulse plays on the target, calling endListener at its start and end. All
 * state is static, so the fields hold one flight at a time.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelbetra.huiaj.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nineoldandroids.animation.Animator;

/**
 * 抛物线飞入动画
 */
public abstract class FlyAnimUtils {

    /**
     * Replaced by each doFly call and read again in that flight's end callback.
     */
    private static ViewGroup decorContainer;
    private static Activity activity;
    private static View flyView;
    private static View targetView;
    /**
     * Called without a null check when the pulse starts and ends, so it must be set before a
     * flight finishes.
     */
    private static OnAnimEndListener endListener;
    /**
     * True only for startFlyAnim; it selects which axis gets the accelerating interpolator in
     * doFly.
     */
    private static boolean isForward;

    public static void setOnEndAnimListener(OnAnimEndListener endAnimListener) {
        endListener = endAnimListener;
    }

    public interface OnAnimEndListener {
        /**
         * 在心动动画start时
         */
        void onStart();

        /**
         * 在心动动画end时
         */
        void onEnd();
    }


    public static void startFlyAnim(Activity mActivity, View mView,
                                    View targetView) {
        // The flight starts at mView's top-left in window coordinates.
        isForward = true;
        activity = mActivity;
        FlyAnimUtils.targetView = targetView;
        final int[] location = new int[2];
        mView.getLocationInWindow(location);
        final int[] temparray = new int[]{location[0], location[1]};

        ImageView imageView = new ImageView(activity);
        //自己设置
        imageView.setImageResource(R.mipmap.sign);
        doFly(imageView, temparray);
    }

    public static void startFlyAnimReverse(Activity mActivity, View mView,
                                           View targetView) {
        isForward = false;
        activity = mActivity;
        FlyAnimUtils.targetView = targetView;
        final int[] location = new int[2];
        mView.getLocationInWindow(location);
        final int[] temparray = new int[]{location[0], location[1]};

        ImageView imageView = new ImageView(activity);
        //自己设置
        imageView.setImageResource(R.mipmap.sign);
        doFly(imageView, temparray);
    }

    /**
     * location is used as given, as window coordinates of the icon's top-left; the array is passed
     * on to placeView, not copied.
     */
    public static void startFlyAnimAt(Activity mActivity, int[] location,
                                      View targetView) {
        isForward = false;
        FlyAnimUtils.targetView = targetView;
        activity = mActivity;

        ImageView imageView = new ImageView(activity);
        //自己设置
        imageView.setImageResource(R.mipmap.sign);
        doFly(imageView, location);
    }

    /**
     * 实现抛物线
     *
     * @param startLoc 起始坐标
     */
    private static void doFly(final View view, final int[] startLoc) {
        decorContainer = null;
        //创建放动画子View的容器
        decorContainer = createContainer();
        decorContainer.addView(view);
        //起始坐标
        flyView = placeView(decorContainer, view, startLoc);
        //目标坐标
        final int[] endLoc = new int[2];
        targetView.getLocationInWindow(endLoc);

        //开始绘制动画
        getScreenWidth(activity);
        // Vertical travel runs from the icon's top to the target's top.
        int tempHeight = endLoc[1] - startLoc[1];//重新计算Y坐标
        // Horizontal travel ends at the target's horizontal centre. Example: start x 100, target x
        // 500 and width 80 give 500 - 100 + 40 = 440.
        int tempWidth = endLoc[0] - startLoc[0] + targetView.getWidth() / 2;


        TranslateAnimation translateAnimationX = new TranslateAnimation(0,
                tempWidth, 0, 0);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, tempHeight);

        // Forward, steady sideways motion combined with growing downward speed gives a falling
        // arc; reverse swaps the interpolators, so the icon moves steadily on the vertical and
        // speeds up sideways.
        if (isForward) {
            translateAnimationX.setInterpolator(new LinearInterpolator());
            translateAnimationY.setInterpolator(new AccelerateInterpolator());
        } else {
            translateAnimationX.setInterpolator(new AccelerateInterpolator());
            translateAnimationY.setInterpolator(new LinearInterpolator());
        }

        translateAnimationX.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);


        translateAnimationY.setRepeatCount(0);
        translateAnimationX.setFillAfter(true);

        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.3f, 1.0f,
                0.3f);

        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setDuration(300);

        // shareInterpolator false keeps each translation's own interpolator; the set's 500 ms
        // duration applies to both, so they start and end together.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        //将组件移动的动画加入组合动画
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(500); // 动画的执行时间
        flyView.startAnimation(set);

        //动画监听事件
        set.setAnimationListener(new Animation.AnimationListener() {
            // 动画的开始
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            // 动画的重复
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // 动画的结束
            @Override
            public void onAnimationEnd(Animation animation) {
                // The icon is hidden and the layer emptied before the target pulses with a bounce
                // for 400 ms; endListener's onStart and onEnd follow the pulse, not the flight.
                view.setVisibility(View.GONE);
                decorContainer.removeAllViews();
                YoYo.with(Techniques.Pulse).withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        endListener.onStart();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        endListener.onEnd();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).interpolate(new BounceInterpolator()).duration(400).playOn(targetView);
            }
        });
    }

    /**
     * @return 创建动画层
     */
    private static ViewGroup createContainer() {
        // The layer fills the decor view, the window's root, so the margins set by placeView are
        // measured from the same origin as getLocationInWindow.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        LinearLayout animContainer = new LinearLayout(activity);
        animContainer
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));
        animContainer.setId(Integer.MAX_VALUE);
        animContainer.setBackgroundResource(android.R.color.transparent);
        decorView.addView(animContainer);
        return animContainer;
    }

    /**
     * @param container parent
     * @param view      content
     * @param location  （x,y）
     * @return 设置view的位置，
     */
    private static View placeView(ViewGroup container, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * 获取屏幕宽度
     */
    public static final int getScreenWidth(Activity activity) {
        // Returns the pixel width read from the default display's metrics.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取宿主的分辨率对像
        return dm.widthPixels;
    }
}
