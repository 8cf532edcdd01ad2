/*
 * Callback receiving an ObservableScrollView's new scroll offsets together with its previous ones.
 */
package com.pelbetra.huiaj.ui.view;

public interface ScrollChangedListener {
    void onScrollChanged(ObservableScrollView scrollView, int newX, int newY,
                         int lastScrollX, int lastScrollY);
}
