/*
 * Called with the wheel and its previous and new selected item values.
 */
package com.pelbetra.huiaj.ui.view.wheelview;

/**
 * 滚轮选中项变化监听
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
