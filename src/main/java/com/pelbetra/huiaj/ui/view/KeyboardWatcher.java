/*
 * Reports soft keyboard changes. It registers on the decor view's global layout in the constructor
 * and compares the visible window frame with the decor height after each layout. It calls the
 * listener only when the shown state flips.
 */
package com.pelbetra.huiaj.ui.view;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：比较窗口可见区域与根布局高度，差值超过屏幕四分之一视为键盘弹出
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private KeyboardListener listener;
    /**
     * Starts false, so a first layout with no keyboard reports nothing.
     */
    private boolean showing;

    public interface KeyboardListener {
        void onKeyboardChange(boolean show, int height);
    }

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyboardListener(KeyboardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a 1920 px decor with a visible bottom of 1100 gives 820, which is over the 480
        // px quarter, so it counts as shown.
        int height = rootView.getHeight() - visible.bottom;
        boolean show = height > rootView.getHeight() / 4;
        // Only a change between shown and hidden is reported.
        if (show != showing) {
            showing = show;
            // A hidden keyboard is reported with height 0.
            if (listener != null) listener.onKeyboardChange(show, show ? height : 0);
        }
    }
}
