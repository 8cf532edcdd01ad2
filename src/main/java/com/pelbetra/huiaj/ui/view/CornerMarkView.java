/*
 * A TextView that shows a mark text and hides itself when there is none.
 */
package com.pelbetra.huiaj.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 商品角标，显示 mark 文字，如“热卖”；没有 mark 时不显示
 */
@SuppressLint("AppCompatCustomView")
public class CornerMarkView extends TextView {

    public CornerMarkView(Context context) {
        super(context);
    }

    public CornerMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the text first, then uses GONE rather than INVISIBLE for null or empty, so an absent
     * mark takes no space in the layout.
     */
    public void setMark(String mark) {
        setText(mark);
        if (TextUtils.isEmpty(mark)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
