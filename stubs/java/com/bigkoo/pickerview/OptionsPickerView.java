// Stand-in for Android-PickerView 2.x com.bigkoo.pickerview.OptionsPickerView (library not served):
// up to three linked wheels (NumberPickers) of options; 确定 hands the chosen indexes to the listener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

/** Picker of one option per level; with linkage each level lists the children of the level above. */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {

    private final TextView titleView;
    private final TextView cancelView;
    private final TextView submitView;
    /**
     * The wheels here are the platform's NumberPickers, so their look and scrolling differ from
     * Android-PickerView 2.x, which draws its own WheelView.
     */
    private final NumberPicker[] wheels = new NumberPicker[3];
    private ArrayList<T> options1 = new ArrayList<>();
    private ArrayList<ArrayList<T>> options2;
    private ArrayList<ArrayList<ArrayList<T>>> options3;
    private boolean linkage;
    private OnOptionsSelectListener optionsSelectListener;

    /** Told the chosen index of each level when 确定 is tapped. */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(0xFFF5F5F5);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        cancelView = barText("取消", pad);
        submitView = barText("确定", pad);
        titleView = barText("", pad);
        titleView.setTextColor(Color.BLACK);
        cancelView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        bar.addView(cancelView, barParams(RelativeLayout.ALIGN_PARENT_LEFT));
        bar.addView(titleView, barParams(RelativeLayout.CENTER_IN_PARENT));
        bar.addView(submitView, barParams(RelativeLayout.ALIGN_PARENT_RIGHT));
        panel.addView(bar);
        LinearLayout wheelRow = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new NumberPicker(context);
            wheels[i].setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheelRow.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        wheels[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel(1, level2(), 0);
                fillWheel(2, level3(), 0);
            }
        });
        wheels[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillWheel(2, level3(), 0);
            }
        });
        panel.addView(wheelRow);
        contentContainer.addView(panel);
    }

    public void setPicker(ArrayList<T> options1, ArrayList<ArrayList<T>> options2,
                          ArrayList<ArrayList<ArrayList<T>>> options3, boolean linkage) {
        this.options1 = options1 == null ? new ArrayList<T>() : options1;
        this.options2 = options2;
        this.options3 = options3;
        this.linkage = linkage;
        setSelectOptions(0, 0, 0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Whether each wheel wraps from its last option round to the first. */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheels[0].setWrapSelectorWheel(cyclic1);
        wheels[1].setWrapSelectorWheel(cyclic2);
        wheels[2].setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fillWheel(0, options1, option1);
        fillWheel(1, level2(), option2);
        fillWheel(2, level3(), option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        optionsSelectListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == submitView && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wheels[0].getValue(), wheels[1].getValue(), wheels[2].getValue());
        }
        dismiss();
    }

    private List<T> level2() {
        if (options2 == null || options2.isEmpty()) return null;
        return options2.get(linkage ? Math.min(wheels[0].getValue(), options2.size() - 1) : 0);
    }

    private List<T> level3() {
        if (options3 == null || options3.isEmpty()) return null;
        List<ArrayList<T>> byLevel2 = options3.get(linkage ? Math.min(wheels[0].getValue(), options3.size() - 1) : 0);
        if (byLevel2 == null || byLevel2.isEmpty()) return null;
        return byLevel2.get(linkage ? Math.min(wheels[1].getValue(), byLevel2.size() - 1) : 0);
    }

    /** Shows items on wheel index (hidden when there are none) with the given one selected. */
    private void fillWheel(int index, List<T> items, int selected) {
        NumberPicker wheel = wheels[index];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMaxValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) labels[i] = String.valueOf(items.get(i));
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(selected, labels.length - 1)));
    }

    private TextView barText(String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(0xFFE74C3C);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static RelativeLayout.LayoutParams barParams(int rule) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        return params;
    }
}
