package com.telnotix.module.shops.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds a shop's category and goods lists below the shop header. A drag up while the header is
 * open reports onMoveMent(true), so the host can slide the lists over the header; a drag down
 * while the list under the finger is already at its top reports onMoveMent(false) to bring the
 * header back. Such a drag is taken from the lists. After init, only the page of the ViewPager
 * inside that lies under the finger (see changeSelect) is looked at for lists not yet at their top.
 */
public class CategoryListParentView extends LinearLayout {

    public interface MoveMentListener {
        void onMoveMent(boolean isClosed);
    }

    private MoveMentListener moveMentListener;
    private final int touchSlop;
    private float downX, downY;
    private boolean closed;
    private ViewPager pager;
    private View scrollRoot = this;

    public CategoryListParentView(Context context) {
        this(context, null);
    }

    public CategoryListParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMoveMentListener(MoveMentListener listener) {
        moveMentListener = listener;
    }

    /**
     * Finds the ViewPager inside, once its pages are in place.
     */
    public void init() {
        pager = findPager(this);
        if (pager != null) {
            changeSelect(pager.getCurrentItem());
        }
    }

    /**
     * The pager page now shown; its lists decide whether a drag down may open the header.
     * Child order in the pager need not follow page position, so the page is picked at touch
     * time as the one under the finger.
     */
    public void changeSelect(int position) {
        if (pager != null) {
            scrollRoot = pager;
        }
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) {
                return (ViewPager) child;
            }
            if (child instanceof ViewGroup) {
                ViewPager found = findPager((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - downY;
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getRawX() - downX)) {
                    break;
                }
                if (!closed && dy < 0) {
                    report(true);
                    return true;
                }
                if (closed && dy > 0 && !canScrollUpAt(scrollRoot, ev.getRawX(), ev.getRawY())) {
                    report(false);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Takes the rest of a drag it intercepted.
        return true;
    }

    private void report(boolean isClosed) {
        closed = isClosed;
        if (moveMentListener != null) {
            moveMentListener.onMoveMent(isClosed);
        }
    }

    /**
     * Whether some view under the screen point can still scroll towards its top.
     */
    private static boolean canScrollUpAt(View view, float rawX, float rawY) {
        if (!view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (rawX < location[0] || rawX >= location[0] + view.getWidth()
                || rawY < location[1] || rawY >= location[1] + view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUpAt(group.getChildAt(i), rawX, rawY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
