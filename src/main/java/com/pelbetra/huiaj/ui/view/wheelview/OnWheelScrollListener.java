/*
 * Callbacks for a WheelView's scrolling starting and finishing, each given the wheel.
 */
package com.pelbetra.huiaj.ui.view.wheelview;

/**
 * 滚轮拖动开始与结束监听
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
