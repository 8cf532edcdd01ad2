package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.growingio.android.sdk.agent.VdsAgent;

/**
 * This is an in-window message bar inflated into the Activity's content view, shared through a
 * single instance.
 */
public class ContentToast {

    private View rootView;
    private ViewGroup contentView;
    private LinearLayout container;
    private static TextView messageView;
    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;
    private final int DURATION = 600; //动画的执行时长
    private int displayDuration = 2000;//默认的显示时长
    private boolean isAnimating = false;//动画执行标记
    /**
     * The Handler binds to the looper of the thread that first calls getInstance. That call must
     * therefore happen on a thread with a looper, normally the main thread.
     */
    private Handler handler = new Handler();

    private static ContentToast instance;

    /** Singleton. */
    private ContentToast() {
    }

    /**
     * Returns the unique instance of this class.
     *
     * @return    the unique instance.
     */
    public static ContentToast getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Holds unique instance of ContentToast.
     */
    private static class InstanceHolder {

        /** The unique instance. */
        private static ContentToast INSTANCE = new ContentToast();

    }
    public void show(final Context context, final String msg) {
        hide();
        // The context must be an Activity because of the cast. The bar is inflated once per
        // Activity content view, and later calls from the same Activity reuse that view.
        ViewGroup currentContent = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        if (rootView == null || contentView != currentContent) {
            contentView = currentContent;
            // With contentView as the root, inflate returns contentView itself, so the later
            // lookups search the whole content view.
            rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.toast_layout, contentView);//关联布局文件
        }
        container = (LinearLayout) rootView.findViewById(R.id.mbContainer);
        // The container is hidden here so that showWithAnimation starts the fade-in from a hidden
        // state.
        container.setVisibility(View.GONE);
        messageView = (TextView) rootView.findViewById(R.id.mbMessage);
        messageView.setText(msg);//设置显示文本
        // This class is never a Dialog, so showWithAnimation always runs.
        if(!((Object) this instanceof Dialog)){
            showWithAnimation();
        } else {
            VdsAgent.showDialog((Dialog) (Object) this);
        }
    }

    /**
     * 执行窗口显示的动画
     */

    public void showWithAnimation() {

        // A call while a message is still shown does nothing; show hides that message first, so
        // the hide timer restarts.
        if (!isAnimating) {//动画正常才能进行
            isAnimating = true;
            showAnimation = new AlphaAnimation(0, 1);
            hideAnimation = new AlphaAnimation(1, 0);
            hideAnimation.setDuration(DURATION);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The flag is cleared when the fade-out starts, not when it ends.
                    isAnimating = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    container.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            container.setVisibility(View.VISIBLE);
            showAnimation.setDuration(DURATION);
            container.startAnimation(showAnimation);
            // The fade-out starts displayDuration ms after showing begins. The 600 ms fade-in runs
            // within that time.
            handler.postDelayed(hideRunnable, displayDuration);
        }
    }

    /**
     * 动画不满足情况立即隐藏
     */
    public void hide() {
        // This only acts while a message is shown and before its fade-out has started. It also
        // cancels the pending fade-out.
        if (isAnimating) {
            isAnimating = false;
            container.setVisibility(View.GONE);
            handler.removeCallbacks(hideRunnable);
        }
    }

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            container.startAnimation(hideAnimation);
        }
    };
}
