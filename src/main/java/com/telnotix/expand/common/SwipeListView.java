package com.telnotix.expand.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * A ListView whose rows slide left under the finger to uncover an action area on their right.
 * Each row is wider than the list: its right part, rightViewWidth wide, lies past the right edge
 * until the row is swiped. A row let go past half that width stays open until another row is
 * touched. A width of 0 turns swiping off.
 */
public class SwipeListView extends ListView {

    private int rightViewWidth;
    private final int touchSlop;
    private float downX, downY;
    private int downScrollX;
    private boolean swiping;
    private View touchedRow;
    private View openRow;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRightViewWidth(int width) {
        rightViewWidth = width;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (rightViewWidth <= 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                swiping = false;
                int position = pointToPosition((int) downX, (int) downY);
                touchedRow = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                if (openRow != null && openRow != touchedRow) {
                    openRow.scrollTo(0, 0);
                    openRow = null;
                }
                downScrollX = touchedRow == null ? 0 : touchedRow.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchedRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swiping) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = downScrollX + (int) (downX - ev.getX());
                touchedRow.scrollTo(Math.max(0, Math.min(rightViewWidth, scrollX)), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchedRow.getScrollX() > rightViewWidth / 2) {
                    touchedRow.scrollTo(rightViewWidth, 0);
                    openRow = touchedRow;
                } else {
                    touchedRow.scrollTo(0, 0);
                    openRow = null;
                }
                swiping = false;
                break;
        }
        return true;
    }
}
