// Stand-in for LargeImageView's com.shizhefei.view.largeimage.UpdateImageView (library not served):
// a plain view that draws its drawable across its whole area.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Image view for pictures loaded into it later (e.g. by a Glide target). */
public class UpdateImageView extends View {

    private Drawable drawable;

    public UpdateImageView(Context context) {
        super(context);
    }

    public UpdateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) return;
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
