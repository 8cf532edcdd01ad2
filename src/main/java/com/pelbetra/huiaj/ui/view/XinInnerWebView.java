/*
 * A WebView that only passes context and XML attributes through its two constructors and adds no
 * behaviour.
 */
package com.pelbetra.huiaj.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 内部 H5 页面用的 WebView
 */
public class XinInnerWebView extends WebView {

    public XinInnerWebView(Context context) {
        super(context);
    }

    public XinInnerWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
