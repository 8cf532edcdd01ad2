/*
 * Wraps a list for WheelView, turning each item into text with String.valueOf.
 */
package com.pelbetra.huiaj.ui.view.wheelview;

import java.util.List;

/**
 * 列表数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public String getItem(int index) {
        // Out-of-range indices give null, which WheelView skips when drawing.
        return index >= 0 && index < items.size() ? String.valueOf(items.get(index)) : null;
    }
}
