// Stand-in for BulletinView (me.bakumon.library.view.BulletinView; library not served): shows the adapter's
// entries one after another, each sliding up in place of the last.
package me.bakumon.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import me.bakumon.library.adapter.BulletinAdapter;

/** Vertical bulletin board that slides to the next entry every three seconds. */
public class BulletinView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    /** Flips on its own timer: ViewFlipper's own one waits for a visible window. */
    private final Runnable flipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public BulletinView(Context context) {
        this(context, null);
    }

    public BulletinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /** Shows the adapter's entries in place of the earlier ones; flips only with two or more. */
    public void setAdapter(BulletinAdapter adapter) {
        removeCallbacks(flipTask);
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
        restartFlipping();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipTask);
        super.onDetachedFromWindow();
    }

    private void restartFlipping() {
        removeCallbacks(flipTask);
        if (getChildCount() > 1) postDelayed(flipTask, INTERVAL);
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }
}
