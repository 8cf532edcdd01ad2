/*
 * Vertical ticker built on ViewSwitcher. Once a content layout is set, the factory inflates the
 * two alternating views. Every switchInterval a posted SwitchTask has the listener fill the hidden
 * view for the current index, slides it in and reposts itself. Direction, duration, interval and
 * distance come from XML attributes or defaults and are fixed when the constructor builds the
 * animations.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ViewSwitcher;

import com.pelbetra.huiaj.R;

import java.lang.ref.WeakReference;

/**
 * 上下轮播控件
 */
public class UpDownViewSwitcher extends ViewSwitcher {

    public interface OnSwitchNextViewListener {
        void onSwitchNext(View nextView, int currentIndex);
    }

    private static class SwitchTask implements Runnable {

        /**
         * A weak reference keeps a pending post from holding the switcher; once the switcher is
         * collected, the loop simply stops.
         */
        private final WeakReference<UpDownViewSwitcher> switcherRef;

        private SwitchTask(UpDownViewSwitcher switcher) {
            this.switcherRef = new WeakReference<>(switcher);
        }

        @Override
        public void run() {
            UpDownViewSwitcher switcher = switcherRef.get();
            if (switcher != null) {
                switcher.switchToNext();
                // Reposting here keeps the loop going until stopAutoSwitch removes the pending
                // task.
                switcher.startAutoSwitch();
            }
        }
    }

    public UpDownViewSwitcher(Context context) {
        this(context, null);
    }

    public UpDownViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read first, because initAnimations uses their values.
        readAttributes(context, attrs);
        initSwitcher();
    }

    private void readAttributes( Context context, AttributeSet attrs ) {
        if( attrs != null ){
            // Styleable indices 0 to 3 give direction, duration in ms, interval in ms and
            // distance, with defaults true, 300, 3000 and 40 px; without attributes the duration
            // default is 400 and the distance comes from a dimen resource.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes( attrs, R.styleable.UpDownViewSwitcher , 0, 0);
            upDown = typedArray.getBoolean(0, true);
            animDuration = typedArray.getInteger(1, 300);
            switchInterval = typedArray.getInteger(2, 3000);
            translateDistance = typedArray.getDimension(3, 40);
            typedArray.recycle();
        }else{
            upDown = true;
            animDuration = 400;
            switchInterval = 3000;
            translateDistance = getResources().getDimension(R.dimen.animator_translate_distance);
        }
    }

    public void setContentLayout(@LayoutRes int contentLayoutRes) {
        // Only the first non-zero layout is accepted and later calls are ignored, so the factory
        // is installed at most once.
        if (this.contentLayoutRes == 0) {
            this.contentLayoutRes = contentLayoutRes;
            setFactory();
        }
    }

    private int currentIndex;
    private boolean upDown;
    private int animDuration;
    @LayoutRes
    private int contentLayoutRes;
    private int switchInterval;
    private float translateDistance;
    private SwitchTask switchTask;
    private OnSwitchNextViewListener nextListener;

    private void initSwitcher() {
        switchTask = new SwitchTask(this);
        initAnimations();
    }

    public void setFactory() {
        if (contentLayoutRes != 0) {
            setFactory(new ViewFactory() {
                @Override
                public View makeView() {
                    return View.inflate(getContext(), contentLayoutRes, null);
                }
            });
            // Shows the first content at once and then schedules the loop; if no listener is set
            // yet, nothing switches but the loop still starts.
            switchToNext();
            startAutoSwitch();
        }
    }

    private void initAnimations() {
        // When true, the incoming view slides down from translateDistance above and the outgoing
        // view slides down by the same distance; when false, both move upward instead.
        if (upDown) {
            TranslateAnimation animationFromBottom = new TranslateAnimation(
                    0.0f, 0.0f, -translateDistance, 0.0f);
            animationFromBottom.setDuration(animDuration);
            setInAnimation(animationFromBottom);
            TranslateAnimation animationToTop = new TranslateAnimation(
                    0.0f, 0.0f, 0.0f, translateDistance
            );
            animationToTop.setDuration(animDuration);
            setOutAnimation(animationToTop);
        } else {
            TranslateAnimation animationFromTop = new TranslateAnimation(
                    0.0f, 0.0f, translateDistance, 0.0f);
            animationFromTop.setDuration(animDuration);
            setInAnimation(animationFromTop);
            TranslateAnimation animationToBottom = new TranslateAnimation(
                    0.0f, 0.0f, 0.0f, -translateDistance
            );
            animationToBottom.setDuration(animDuration);
            setOutAnimation(animationToBottom);
        }
    }

    public void switchToNext() {
        if (nextListener != null) {
            // The listener fills the hidden view before showNext brings it in. currentIndex counts
            // switches and is never wrapped, so after three switches it is 3.
            nextListener.onSwitchNext(getNextView(), currentIndex);
            showNext();
            currentIndex++;
        }
    }

    public void startAutoSwitch() {
        // Each call posts the task again, so calling it while a loop is running starts a second
        // chain; stopAutoSwitch removes every pending post of the task.
        postDelayed(switchTask, switchInterval);
    }

    public void stopAutoSwitch() {
        if (switchTask != null) {
            removeCallbacks(switchTask);
        }
    }

    public void setSwitcheNextViewListener(OnSwitchNextViewListener listener) {
        this.nextListener = listener;
    }

}
