/*
 * Rotates a view around the Y axis between two angles while pushing it along the camera's Z axis,
 * pivoting at a fixed point. The angle moves linearly with interpolated time; the depth offset
 * shrinks from depth to 0 when forward and grows from 0 to depth when reversed. The Camera is made
 * in initialize, which the framework calls before applyTransformation.
 */
package com.telnotix.expand.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		final float fromDegrees = this.fromDegrees;
		// From 90 to 0 at time 0.5 gives 45 degrees; with depth 100 and not reversed, Z is 50.
		float degrees = fromDegrees
				+ ((toDegrees - fromDegrees) * interpolatedTime);
		final float centerX = this.centerX;
		final float centerY = this.centerY;
		final Camera camera = this.camera;

		final Matrix matrix = t.getMatrix();

		camera.save();
		if (reverse) {
			camera.translate(0, 0, depth * interpolatedTime);
		} else {
			camera.translate(0, 0, depth * (1f - interpolatedTime));
		}
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// Shifting the pivot to the origin before and back after makes the rotation turn about
		// (centerX, centerY) rather than the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
