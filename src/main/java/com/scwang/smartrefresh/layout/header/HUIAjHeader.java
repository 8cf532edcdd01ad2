/*
 * Builds a pull-to-refresh header in code: a row with a spinner and a title, over a tip line. The
 * refresh layout calls onPullingDown and onReleasing during the drag, onStartAnimator when
 * refreshing starts and onFinish at the end. The title follows these states, and the pull calls
 * are passed on to an optional RefreshHeaderListener. A successful finish records the time, and
 * updateTip picks what the tip line shows: the set text first, else the last update time if
 * enabled, else nothing. Setters return the header for chaining.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 惠爱家下拉刷新头部: a spinner and a title that follows the pull, over a tip line. The tip line
 * shows the text the screens set (the delivery fee notice) or, without one, the last update time.
 */
public class HUIAjHeader extends LinearLayout implements RefreshHeader {

    /**
     * Told of the pull as the header is told.
     */
    public interface RefreshHeaderListener {
        void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

        void onReleasing(float percent, int offset, int headerHeight, int extendHeight);
    }

    private final TextView titleText;
    private final TextView tipText;
    private final ImageView progressView;
    private final ProgressDrawable progressDrawable = new ProgressDrawable();
    /**
     * Returned by getSpinnerStyle, which the refresh layout reads to decide how the header moves
     * with the pull.
     */
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;
    private int finishDuration = 500;
    private boolean enableLastTime = true;
    private String tip = "";
    /**
     * Null until the first successful refresh, so no time line shows before then.
     */
    private Date lastTime;
    private RefreshHeaderListener refreshHeaderListener;

    public HUIAjHeader(Context context) {
        // The cast picks the (Context, AttributeSet) constructor, which builds all the child
        // views.
        this(context, (AttributeSet) null);
    }

    public HUIAjHeader(Context context, boolean enableLastTime) {
        this(context, (AttributeSet) null);
        // Runs after the views exist, and updateTip redraws the tip with the new setting.
        setEnableLastTime(enableLastTime);
    }

    public HUIAjHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        // Spinner size in pixels: 18 dp at density 2 gives 36 px.
        int spinnerSize = dp(18);
        progressView = new ImageView(context);
        progressView.setImageDrawable(progressDrawable);
        // Hidden until onStartAnimator shows it for the refresh.
        progressView.setVisibility(GONE);
        LayoutParams spinnerParams = new LayoutParams(spinnerSize, spinnerSize);
        spinnerParams.rightMargin = dp(8);
        titleRow.addView(progressView, spinnerParams);
        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setText("下拉刷新");
        titleRow.addView(titleText);
        addView(titleRow);
        tipText = new TextView(context);
        tipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipText.setTextColor(Color.GRAY);
        tipText.setGravity(Gravity.CENTER);
        addView(tipText);
        // With no tip and no lastTime yet, the tip line starts hidden.
        updateTip();
    }

    public HUIAjHeader setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public HUIAjHeader setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * An empty or null text hides the tip and shows the last update time in its place.
     */
    public HUIAjHeader setTipText(String text) {
        // Null is turned into "" so that updateTip can call isEmpty on it.
        tip = text == null ? "" : text;
        updateTip();
        return this;
    }

    public HUIAjHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        updateTip();
        return this;
    }

    /**
     * How long, in milliseconds, the finished state shows before the header closes.
     */
    public HUIAjHeader setFinishDuration(int delay) {
        finishDuration = delay;
        return this;
    }

    public void setRefreshHeaderListener(RefreshHeaderListener listener) {
        refreshHeaderListener = listener;
    }

    private void updateTip() {
        String text = tip;
        // A set tip text always wins. The time shows only when the tip is empty, the time line is
        // enabled and a refresh has succeeded.
        if (text.isEmpty() && enableLastTime && lastTime != null) {
            // A refresh that succeeded at 14:05 shows "上次更新 14:05".
            text = "上次更新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(lastTime);
        }
        tipText.setText(text);
        tipText.setVisibility(text.isEmpty() ? GONE : VISIBLE);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds the result: 18 dp at density 2.75 is 49.5 + 0.5 = 50
        // px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        // percent reaches 1 when the header is pulled to its full height, so 0.8 shows 下拉刷新 and
        // 1.0 shows 释放立即刷新.
        titleText.setText(percent >= 1 ? "释放立即刷新" : "下拉刷新");
        if (refreshHeaderListener != null) {
            refreshHeaderListener.onPullingDown(percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        if (refreshHeaderListener != null) {
            refreshHeaderListener.onReleasing(percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        titleText.setText("正在刷新...");
        progressView.setVisibility(VISIBLE);
        progressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // A failed refresh keeps the previous lastTime, so the tip still shows the last successful
        // time.
        progressDrawable.stop();
        progressView.setVisibility(GONE);
        titleText.setText(success ? "刷新完成" : "刷新失败");
        if (success) {
            lastTime = new Date();
            updateTip();
        }
        return finishDuration;
    }
}
