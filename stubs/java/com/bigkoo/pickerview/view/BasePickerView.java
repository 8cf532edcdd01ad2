// Stand-in for Android-PickerView 2.x com.bigkoo.pickerview.view.BasePickerView (library not served):
// a panel at the bottom of the activity over a dimmed backdrop, shown and dismissed on demand.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Base of the pickers: subclasses put their views into contentContainer. */
public class BasePickerView {

    protected final Context context;
    /** The panel at the bottom that holds the picker's own views. */
    protected ViewGroup contentContainer;
    private final ViewGroup decorView;
    private final ViewGroup rootView;

    public BasePickerView(Context context) {
        this.context = context;
        decorView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(0xFFFFFFFF);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void show() {
        if (!isShowing()) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }

    /** When cancelable, a tap on the backdrop outside the panel dismisses the picker. */
    public BasePickerView setCancelable(boolean isCancelable) {
        rootView.setOnClickListener(isCancelable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        } : null);
        rootView.setClickable(true);
        return this;
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }
}
