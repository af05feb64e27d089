/*
 * Flips a view in or out with a Flip3DAnimation: flipIn turns from 90 to 0 degrees with depth
 * easing from 100 to 0, and flipOut turns from 0 to -90 with depth growing to 100. Both go through
 * applyFlip, which builds a 200 ms accelerating animation, cancels whatever animation the view
 * has, and starts the new one. An optional FlipListener is told when the animation ends.
 */
package com.telnotix.expand.animation;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

public class FlipAnimator {

	public static interface FlipListener {
		public void onFlipEnd();
	}

	private static void cancelAnimation(View v) {
		v.clearAnimation();
	}

	public static void flipIn(View mainView, WindowManager wym) {
		flipInWithListener(mainView, wym, null);
	}

	public static void flipInWithListener(View cardView,
			WindowManager windowManager, FlipListener listener) {
		applyFlip(90, 0, false, cardView, windowManager, listener);
	}

	public static void flipOut(View cardView, WindowManager windowManager,
			FlipListener listener) {
		applyFlip(0, -90, true, cardView, windowManager, listener);
	}

	private static void applyFlip(float from, float to, boolean isReverse,
			View cardView, WindowManager wym, final FlipListener listener) {

        Display display = wym.getDefaultDisplay();

        // The pivot is the display's center, not the view's, so the turn centres on the screen;
        // e.g. a 1080 by 1920 display pivots at (540, 960).
        float centerX = display.getWidth() / 2.0f;
        float centerY = display.getHeight() / 2.0f;

		// Create a new 3D rotation with the supplied parameter
		Flip3DAnimation rotation = new Flip3DAnimation(from, to, centerX, centerY, 100.0f, isReverse);

		rotation.reset();
		rotation.setDuration(200);
		// Fill-after keeps the final angle, so a flipped-out view stays turned away until its
		// animation is cleared.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new android.view.animation.AccelerateInterpolator());

		if (null != listener) {
			rotation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					listener.onFlipEnd();
				}
			});
		}

		cancelAnimation(cardView);
		cardView.startAnimation(rotation);
	}

	public static void clearAnimation(View cardView) {
		cancelAnimation(cardView);
	}

}
