/*
 * Small view helpers for detaching a view from its parent, pushing layout requests up the tree,
 * hit-testing a touch against a view's on-screen bounds, typed findViewById, and setting margins
 * in px or dp.
 */
package com.pelbetra.huiaj.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class ViewUtils {

    public static void removeFromParent(View itemView) {
        if (itemView != null) {
            final ViewParent parent = itemView.getParent();
            // A view with no parent, or whose parent is not a ViewGroup, is left as it is.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(itemView);
            }
        }
    }

    /**
     * 向上请求布局
     */
    public static void requestLayoutAncestors(final View view, boolean includeRoot) {
        ViewParent parent = view.getParent();

        // The loop walks up only while the parent is a View, so it stops below a non-View root
        // parent.
        while (parent != null && parent instanceof View) {

            // Ancestors that already have a pending layout request are skipped, but the walk goes
            // on; without includeRoot it stops after the first new request.
            if (!parent.isLayoutRequested()) {
                parent.requestLayout();

                if (!includeRoot) {
                    break;
                }
            }

            parent = parent.getParent();
        }
    }

    public static boolean isTouchInView(MotionEvent ev, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        final float x = ev.getRawX();
        final float y = ev.getRawY();
        // Both the raw touch point and the view location are screen coordinates, and the edges
        // count as inside: a view at (100, 200) that is 50 wide accepts x from 100 to 150.
        return x >= location[0] && x <= location[0] + view.getWidth()
                && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static <T extends View> T findView(View parentView, int resId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        return (T) parentView.findViewById(resId);
    }

    public static ViewGroup.LayoutParams setViewMargins(View view, boolean isToDp, int marginLeft, int marginRight, int marginTop, int marginBottom) {
        ViewGroup.MarginLayoutParams granchParams = null;
        if (view == null) return granchParams;

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            granchParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            // Params without margin support are wrapped in new MarginLayoutParams that keep only
            // their width and height.
            granchParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }

        if (isToDp) {
            marginLeft = AppHelper.dp2px(marginLeft); // left 转换 px
            marginRight = AppHelper.dp2px(marginRight);
            marginTop = AppHelper.dp2px(marginTop);
            marginBottom = AppHelper.dp2px(marginBottom);
        }

        // The parameters arrive in the order left, right, top, bottom but setMargins takes left,
        // top, right, bottom, hence the reordering here.
        granchParams.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        view.setLayoutParams(granchParams);
        return granchParams;
    }
}
