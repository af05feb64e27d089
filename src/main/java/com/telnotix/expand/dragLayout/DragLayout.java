package com.telnotix.expand.dragLayout;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A side drawer: the first child is the left menu, the second the main page lying over it.
 * Dragging the main page right (or calling open) slides it 60% of the width aside to uncover the
 * menu; dragging it back (or close) covers the menu again. The DragListener hears every position
 * as a fraction from 0 (closed) to 1 (open), and when the drawer comes to rest open or closed.
 * Touches that start on an ignored view (a carousel, say) never move the drawer.
 */
public class DragLayout extends FrameLayout {

    public interface DragListener {
        void onOpened();

        void onClosed();

        void onDragged(float percent);
    }

    private final ViewDragHelper dragHelper;
    private final List<View> ignoredViews = new ArrayList<>();
    private DragListener dragListener;
    private ViewGroup vg_left;
    private ViewGroup vg_main;
    private int range;
    private int mainLeft;
    private boolean opened;
    private boolean ignoring;

    public DragLayout(Context context) {
        this(context, null);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == vg_main || child == vg_left;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == vg_left) {
                    return left;
                }
                return Math.max(0, Math.min(range, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == vg_left) {
                    // A drag on the menu moves the main page instead; the menu stays put.
                    vg_left.offsetLeftAndRight(-vg_left.getLeft());
                    int newLeft = Math.max(0, Math.min(range, mainLeft + dx));
                    vg_main.offsetLeftAndRight(newLeft - vg_main.getLeft());
                }
                mainLeft = vg_main.getLeft();
                dispatchDrag();
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (xvel > 0 || (xvel == 0 && mainLeft > range * 0.3f)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        vg_left = (ViewGroup) getChildAt(0);
        vg_main = (ViewGroup) getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the main page where the drawer left it across layout passes.
        vg_main.offsetLeftAndRight(mainLeft - vg_main.getLeft());
    }

    public ViewGroup getVg_left() {
        return vg_left;
    }

    public ViewGroup getVg_main() {
        return vg_main;
    }

    public void setDragListener(DragListener listener) {
        dragListener = listener;
    }

    public void addIgnoredView(View view) {
        if (view != null && !ignoredViews.contains(view)) {
            ignoredViews.add(view);
        }
    }

    public void clearIgnoredViews() {
        ignoredViews.clear();
    }

    public void open() {
        if (dragHelper.smoothSlideViewTo(vg_main, range, 0)) {
            postInvalidateOnAnimation();
        }
    }

    public void close() {
        if (dragHelper.smoothSlideViewTo(vg_main, 0, 0)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private void dispatchDrag() {
        if (dragListener == null || range == 0) {
            return;
        }
        dragListener.onDragged((float) mainLeft / range);
        if (mainLeft == range && !opened) {
            opened = true;
            dragListener.onOpened();
        } else if (mainLeft == 0 && opened) {
            opened = false;
            dragListener.onClosed();
        }
    }

    private boolean isOnIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View view : ignoredViews) {
            if (view.isShown() && view.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            ignoring = isOnIgnoredView(ev);
        }
        if (ignoring) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        return true;
    }
}
