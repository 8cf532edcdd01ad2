/*
 * An ImageView whose height follows the drawable's aspect ratio at the width given by its parent.
 */
package com.pelbetra.huiaj.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 宽度占满、高度按图片宽高比计算的 ImageView
 */
@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // With no drawable, or one with no intrinsic width such as a plain color, the normal
        // ImageView measure applies.
        if (d != null && d.getIntrinsicWidth() > 0) {
            // Example: a 750x300 image in a 1080 px wide view is 432 px high.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // The height spec is ignored here. The result is rounded up, so a fractional height
            // does not lose a pixel row.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
