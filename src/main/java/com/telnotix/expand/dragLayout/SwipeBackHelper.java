/*
 * Wraps an activity's window content in a frame that turns a rightward drag into a swipe that
 * closes the activity. The constructor moves the decor view's first child into a SwipeFrame, and
 * the frame's two touch methods share the down position and the swiping flag: interception decides
 * when a gesture is a swipe, then the touch handler moves the content and settles it on release.
 */
package com.telnotix.expand.dragLayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Lets the user close an activity by swiping its window content to the right. The content
 * follows the finger; let go past a third of the width it slides out and the activity finishes,
 * otherwise it slides back.
 */
public class SwipeBackHelper {

    private final Activity activity;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        // The content must leave the decor before the frame can take it, since a view has only one
        // parent.
        decor.removeView(content);
        SwipeFrame frame = new SwipeFrame(activity);
        frame.addView(content);
        decor.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private class SwipeFrame extends FrameLayout {

        private final int touchSlop;
        private float downX, downY;
        private boolean swiping;

        SwipeFrame(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    swiping = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    checkSwipe(ev);
                    break;
            }
            // Once swiping turns true, the frame takes the rest of the gesture away from the
            // content, which then gets a cancel.
            return swiping;
        }

        private void checkSwipe(MotionEvent ev) {
            float dx = ev.getRawX() - downX;
            // A swipe starts only when the finger has moved right by more than the touch slop and
            // further sideways than up or down. A leftward or mostly vertical move never starts
            // one, and once set the flag stays true until the next down or release.
            if (dx > touchSlop && dx > Math.abs(ev.getRawY() - downY)) {
                swiping = true;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            View content = getChildAt(0);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    checkSwipe(ev);
                    if (swiping) {
                        content.setTranslationX(Math.max(0, ev.getRawX() - downX));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    swiping = false;
                    // With a 1080 px wide frame the threshold is 360 px: released at 400 the
                    // content slides out, at 300 it slides back.
                    if (content.getTranslationX() > getWidth() / 3f) {
                        content.animate().translationX(getWidth()).setDuration(200)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        activity.finish();
                                    }
                                });
                    } else {
                        // The view's animator keeps its listener between animations, so clearing
                        // it stops a slide back from finishing the activity.
                        content.animate().translationX(0).setDuration(200).setListener(null);
                    }
                    break;
            }
            return true;
        }
    }
}
