/*
 * Custom view that draws adapter items in a vertical column, with the selected one in a band at
 * the centre, and lets the user drag to pick another. During a drag only scrollOffset changes,
 * which shifts the drawn text. On release the offset is rounded to a whole number of item steps
 * and applied through setCurrentItem, which clamps, notifies change listeners and redraws. Scroll
 * listeners are called at touch down and at release or cancel.
 */
package com.pelbetra.huiaj.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：显示 5 项，中间一项为选中项；拖动后停在最近的一项
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * 40 dp in pixels; used for measuring, for the centre band and for turning drag distance into
     * steps.
     */
    private final int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    /**
     * Drag distance in pixels since the touch went down; positive when dragged up.
     */
    private float scrollOffset;
    /**
     * Y of the previous touch event, so each move adds only the distance since then.
     */
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Reset to the first item without notifying change listeners.
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Clamped to the adapter's range; listeners hear of a real change only.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return;
        // Example: with 10 items, 12 becomes 9 and -2 becomes 0.
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
        // Redraws even when the index is unchanged, so a short drag that rounds to 0 steps snaps
        // back into place.
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for five items, e.g. 200 dp; resolveSize lets an exact or smaller limit from
        // the parent win.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The two lines bound the one-item-high centre band where the selected item sits.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (adapter == null) return;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Offset from a text's vertical centre to its baseline, so each item's text is centred on
        // its y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        // Runs from -3 to +3, one item beyond each edge of the five shown, so items sliding in
        // during a drag are already drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = adapter.getItem(currentItem + i);
            if (text == null) continue;
            // Example: with 40 px items and scrollOffset 10, the item at i = 1 is drawn 30 px
            // below the centre.
            float y = centerY + i * itemHeight - scrollOffset;
            // Black only for the item whose centre lies within half an item of the view's centre.
            textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? Color.BLACK : Color.GRAY);
            canvas.drawText(text, getWidth() / 2f, y + baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the touch is not consumed, so the gesture goes to other views.
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Each drag starts from zero; no offset is carried over from an earlier gesture.
                scrollOffset = 0;
                for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingStarted(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes the offset grow, which shifts the text up and brings
                // higher indices toward the centre.
                scrollOffset += lastY - event.getY();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Example: a 100 px drag up with 40 px items moves the selection down by 3.
                int steps = Math.round(scrollOffset / itemHeight);
                // Cleared before setCurrentItem so that its redraw shows the items resting in
                // their slots.
                scrollOffset = 0;
                setCurrentItem(currentItem + steps);
                for (OnWheelScrollListener listener : scrollingListeners) listener.onScrollingFinished(this);
                return true;
        }
        // Other actions, such as a second pointer going down, get the default handling.
        return super.onTouchEvent(event);
    }
}
