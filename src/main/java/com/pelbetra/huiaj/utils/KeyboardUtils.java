/*
 * Shows and hides the soft keyboard, and makes a touch outside the focused text field hide it.
 * hideKeyboardOnTouch and hideKeyboardOnTouchIn construct an instance only for its side effects:
 * touch listeners set on a container, which is the activity's content view when none is given, and
 * on chosen views inside it. Each listener calls onActivityTouch, which on a press hides the
 * keyboard when the focused view is not an EditText or the touch lies outside its screen bounds.
 * The static hide and show methods work on their own through InputMethodManager.
 */
package com.pelbetra.huiaj.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 软键盘：显示、隐藏，以及点击输入框外部时隐藏
 */
public class KeyboardUtils {

    public static void hideKeyboardOnTouch(Activity activity) {
        // Nothing keeps the instance; only the listeners its constructor sets matter. Children are
        // scanned once here, so views added later get no listener.
        new KeyboardUtils(activity, null);
    }

    public static void hideKeyboardOnTouchIn(Activity activity, ViewGroup container) {
        new KeyboardUtils(activity, container);
    }

    /**
     * 强制隐藏输入法键盘
     */
    public static void hideKeyboard(Activity activity) {
        // Uses the focused view's window token; when no view has focus, nothing happens.
        View view = activity.getCurrentFocus();
        if (view != null)
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

    }

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 puts no condition on hiding, unlike HIDE_NOT_ALWAYS in the other paths, which
        // leaves open a keyboard shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 让 view 获得焦点并弹出软键盘
     */
    public static void showSoftInput(View view, Context context) {
        // Focus comes first so the view is the input target when the keyboard is requested.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    private KeyboardUtils(final Activity activity, ViewGroup container) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (container == null) {
            // android.R.id.content is the activity's content frame, the parent of the layout set
            // with setContentView.
            container = (ViewGroup) activity.findViewById(android.R.id.content);
        }

        bindTouchListeners(container, activity);
        // The container's own listener receives touches that no child consumed, such as taps on
        // empty areas.
        container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onActivityTouch(activity, event);
            }
        });
    }

    private void bindTouchListeners(ViewGroup container, final Activity activity) {
        if (container == null) return;
        // ScrollView, AbsListView and RecyclerView children get a listener and are not descended
        // into; any other ViewGroup is searched recursively.
        final int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = container.getChildAt(i);
            if (child instanceof ScrollView) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return onActivityTouch(activity, event);
                    }
                });
            } else if (child instanceof AbsListView) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return onActivityTouch(activity, event);
                    }
                });
            }else if (child instanceof RecyclerView){
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return onActivityTouch(activity, event);
                    }
                });
            }else if (child instanceof ViewGroup) {
                bindTouchListeners((ViewGroup) child, activity);
            }
            // This is checked apart from the chain above, so clickable TextViews, Buttons
            // included, also hide the keyboard on touch; an existing touch listener on any of
            // these views is replaced.
            if (child.isClickable() && child instanceof TextView && !(child instanceof EditText)) {
                child.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return onActivityTouch(activity, event);
                    }
                });
            }
        }
    }

    public boolean onActivityTouch(Activity activity, MotionEvent event) {
        // Only ACTION_DOWN is acted on, so each gesture is checked once.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            final View view = activity.getCurrentFocus();
            if (view != null && isOutsideEditText(view, event)) {
                hideSoftInput(activity, view.getWindowToken());
            }
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks still work.
        return false;
    }

    private boolean isOutsideEditText(View view, MotionEvent event) {
        // A focused view that is not an EditText counts as outside, so the keyboard is hidden.
        if (view instanceof EditText) {
            final Rect rect = new Rect();
            final int[] location = new int[2];
            view.getLocationOnScreen(location);
            rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            // Both sides use screen coordinates. Example: an EditText at (40, 300) that is 200 by
            // 50 spans x 40 to 240 and y 300 to 350; a touch at (100, 320) keeps the keyboard,
            // while one at (100, 400) hides it.
            return !rect.contains((int) event.getRawX(), (int) event.getRawY());
        }
        return true;
    }

    private void hideSoftInput(Activity activity, IBinder token) {
        // A view that is not attached to a window has no token, and then nothing is hidden.
        if (token == null) return;

        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
