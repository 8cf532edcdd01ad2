/*
 * Answers, for each tag position, whether that tag counts as selected.
 */
package com.pelbetra.huiaj.ui.view.tag;

/**
 * 标签选中状态
 */
public interface TagSelector {

    boolean isSelected(int position);
}
