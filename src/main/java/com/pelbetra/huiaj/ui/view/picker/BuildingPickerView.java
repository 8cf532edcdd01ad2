/*
 * Picker view for choosing one building from a list of names on a wheel, with a title and optional
 * left and right buttons in a top bar. initView inflates the layout into the base class's
 * contentContainer and tags the two buttons, so a single onClick can tell them apart. setItems
 * loads the names into the WheelView and forwards every change of the selected index to the wheel
 * listener. Callers read or set the choice through getCurrentItem and setCurrentItem, whose index
 * is a position in the list given to setItems.
 */
package com.pelbetra.huiaj.ui.view.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelbetra.huiaj.R;
import com.pelbetra.huiaj.ui.view.wheelview.ArrayWheelAdapter;
import com.pelbetra.huiaj.ui.view.wheelview.OnWheelChangedListener;
import com.pelbetra.huiaj.ui.view.wheelview.OnWheelScrollListener;
import com.pelbetra.huiaj.ui.view.wheelview.WheelView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * 选择楼栋的PickerView
 */
public class BuildingPickerView<T> extends com.bigkoo.pickerview.view.BasePickerView implements View.OnClickListener {

    private static final String LEFT_TAG = "left";  // 左边
    private static final String RIGHT_TAG = "right";  // 右边
    WheelView wheelView;

    // 左边的点击监听
    private OnLeftClickListener leftListener;
    private OnRightClickListener rightListener;
    private OnWheelSelectedListener wheelListener;

    private TextView leftText;
    private TextView rightText;
    private TextView titleText;

    public BuildingPickerView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        mInflater.inflate(R.layout.select_building_view, contentContainer);

        // 左右的点击事件
        leftText = (TextView) findViewById(R.id.topbar_left);
        rightText = (TextView) findViewById(R.id.topbar_right);
        titleText = (TextView) findViewById(R.id.topbar_title);
        wheelView = (WheelView) findViewById(R.id.wv_wheelview);

        // onClick compares these tags, so they must stay equal to LEFT_TAG and RIGHT_TAG.
        leftText.setTag(LEFT_TAG);
        rightText.setTag(RIGHT_TAG);

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    public void setItems(ArrayList<String> buildings) {
        ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<String>(buildings);
        wheelView.setAdapter(arrayWheelAdapter);

        // Passes only the new index to wheelListener, which is not null-checked, so
        // setWheelListener must be called before the wheel can change.
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                wheelListener.onWheelChanged(newValue);
            }
        });

        // Scroll start and finish are received but trigger nothing; only index changes reach the
        // caller.
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });

    }

    public void setSelection(int index) {

    }

    public int getCurrentItem(){
        return wheelView.getCurrentItem();
    }


    public void setCurrentItem(int index){
        wheelView.setCurrentItem(index);
    }

    public void setLabel(String label) {

    }

    public void setCyclic(boolean cyclic) {

    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the two top-bar buttons carry this listener, so any tag other than LEFT_TAG means
        // the right button; a listener that is not set is simply skipped.
        String tag = (String) v.getTag();
        if (tag.equals(LEFT_TAG)) {
            if (leftListener != null) {
                leftListener.onLeftClick();
            }
        } else {
            if (rightListener != null) {
                rightListener.onRightClick();
            }
        }
    }

    /**
     * 左边事件监听
     */
    public static interface OnLeftClickListener {
        public abstract void onLeftClick();
    }

    /**
     * 右边事件监听
     */
    public static interface OnRightClickListener {
        public abstract void onRightClick();
    }

    /**
     * 滚轮选中监听
     */
    public static interface OnWheelSelectedListener {
        public abstract void onWheelChanged(int index);
    }


    public void setLeftListener(OnLeftClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(OnRightClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setTitle(String titleStr) {
        titleText.setText(titleStr);
    }

    public void setLeftText(String leftStr) {
        // An empty string hides the button instead of showing blank text; the argument must not be
        // null.
        if (leftStr.isEmpty()) {
            leftText.setVisibility(View.GONE);
        } else {
            leftText.setVisibility(View.VISIBLE);
            leftText.setText(leftStr);
        }
    }

    public void setRightText(String rightStr) {
        // Follows the same hide-on-empty rule as setLeftText, applied to the right button.
        if (rightStr.isEmpty()) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setText(rightStr);
            rightText.setVisibility(View.VISIBLE);
        }
    }

    public void setWheelListener(OnWheelSelectedListener wheelListener) {
        this.wheelListener = wheelListener;
    }
}
