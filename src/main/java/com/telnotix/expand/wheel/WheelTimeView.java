/*
 * Draws a vertical picker from a WheelAdapter and turns vertical drags into steps of the current
 * item. onTouchEvent adds finger movement to scrollOffset and calls setCurrentItem each time the
 * offset passes half a row. Drags and direct calls therefore share one path, which wraps or drops
 * out-of-range indexes and notifies the changing listeners. onDraw places the rows from
 * currentItem and scrollOffset. Row height comes from TEXT_SIZE and the padding, and measuring,
 * drawing and dragging all use it.
 */
package com.telnotix.expand.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnotix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker wheel showing five rows of its adapter's items, the current one in the middle and
 * darker, with the label after it. Dragging turns the wheel one row per row height moved; with
 * cyclic set it wraps around at the ends. Every change of the current item, by drag or by
 * setCurrentItem, goes to the changing listeners with the old and new positions.
 */
public class WheelTimeView extends View {

    private static final int VISIBLE_ITEMS = 5;

    /** Text size of the items in pixels. */
    public int TEXT_SIZE;

    private WheelAdapter adapter;
    private boolean cyclic;
    private String label = "";
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rowPadding;
    private float lastY;
    private float scrollOffset;

    public WheelTimeView(Context context) {
        this(context, null);
    }

    public WheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TEXT_SIZE = DensityUtils.dp2px(context, 16);
        rowPadding = DensityUtils.dp2px(context, 12);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves to index; out of range it wraps when cyclic and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            // The double modulo keeps negative indexes in range: with 12 items, -1 becomes 11 and
            // 13 becomes 1.
            index = ((index % count) + count) % count;
        }
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int getItemHeight() {
        // With 16 dp text and 12 dp padding a row is about 40 dp tall, so the wheel asks for about
        // 200 dp plus its padding.
        return TEXT_SIZE + rowPadding * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        if (count == 0) {
            return;
        }
        int itemHeight = getItemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f + scrollOffset;
        paint.setTextSize(TEXT_SIZE);
        // Ascent is negative and descent positive, so subtracting half their sum from a row's
        // centre y centres the text on that row.
        float baseline = (paint.descent() + paint.ascent()) / 2;
        // Seven rows, from -3 to 3 around the current one, are drawn so that rows coming in past
        // the top and bottom edges during a drag are already there.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? 0xFF333333 : 0xFFAAAAAA);
            canvas.drawText(adapter.getItem(index), centerX, centerY + i * itemHeight - baseline, paint);
        }
        // setAdapter keeps currentItem, so this check skips the label when a shorter adapter
        // leaves currentItem past the end. The label stays on the centre line, unmoved by
        // scrollOffset, half the row padding to the right of the middle item's text.
        if (label != null && label.length() > 0 && currentItem < count) {
            paint.setColor(0xFF333333);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + paint.measureText(adapter.getItem(currentItem)) / 2 + rowPadding / 2,
                    getHeight() / 2f - baseline, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        paint.setColor(0xFFDDDDDD);
        canvas.drawLine(0, getHeight() / 2f - itemHeight / 2f, getWidth(), getHeight() / 2f - itemHeight / 2f, paint);
        canvas.drawLine(0, getHeight() / 2f + itemHeight / 2f, getWidth(), getHeight() / 2f + itemHeight / 2f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCount() == 0) {
            return false;
        }
        int itemHeight = getItemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking the vertical drag away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down brings earlier items to the middle, dragging up later ones.
                while (scrollOffset > itemHeight / 2f) {
                    // Without cyclic the first item is an end: the offset is held at half a row
                    // and the item stays.
                    if (!cyclic && currentItem == 0) {
                        scrollOffset = Math.min(scrollOffset, itemHeight / 2f);
                        break;
                    }
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // A fast move can cross several rows in one event, and each loop steps once per
                // row. Example: with rows 120 px tall, an offset of -250 steps twice and leaves
                // -10, calling the listeners on each step.
                while (scrollOffset < -itemHeight / 2f) {
                    if (!cyclic && currentItem == getCount() - 1) {
                        scrollOffset = Math.max(scrollOffset, -itemHeight / 2f);
                        break;
                    }
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back to the current row, with no settling animation.
                scrollOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
