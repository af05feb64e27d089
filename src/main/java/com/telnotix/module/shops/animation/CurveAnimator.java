/*
 * Moves a view along a parabola from start to end over 500 ms by animating translationX and
 * translationY with 100 keyframes each. x moves linearly toward end. y is read from a parabola
 * that solveCurve fits through start, end and a point between them. Both axes are offsets from
 * start. A listener set beforehand is attached before the animator starts.
 */
package com.telnotix.module.shops.animation;

import android.view.View;

import com.telnotix.utils.Logger;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Keyframe;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;

public class CurveAnimator {

    private Animator.AnimatorListener listener;

    public void setListener(Animator.AnimatorListener listener) {
        this.listener = listener;
    }

    public void animateCurve(View targetView, int[] start, int[] end) {
        //构造x方向上的属性值
        Keyframe[] keyframesX = new Keyframe[100];
        float scale = 0.01f;
        for (int i = 0; i < keyframesX.length; i++) {
            // Offsets grow linearly with the fraction. With start x 500 and end x 100, fraction
            // 0.5 gives (int)(-200 + 0.5) = -199.
            int position = (int)(- (start[0] - end[0] ) * scale  + 0.5f) ;
            float positionFloat = - i * ((start[0] - end[0]) / ((float)keyframesX.length));
            Logger.debug("frame x == " + position);
            keyframesX[i] = Keyframe.ofInt(scale, position);
            scale += 0.01f;
        }
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofKeyframe("translationX", keyframesX);

        //构造y方向上的属性值
        Keyframe[] keyframesY = new Keyframe[100];
        float scale1 = 0.01f;
        float[] params = solveCurve(start, end);
        for (int i = 0; i < keyframesY.length; i++) {
            // position1 is the absolute x at this fraction and is fed to the parabola. Subtracting
            // start[1] then turns the curve's y into an offset from the start.
            int position1 = (int)(start[0] - (start[0] - end[0] ) * scale1);
            float positionFloat1 = start[0] - (i + 1) * ((start[0] - end[0]) / ((float)keyframesY.length));
            int y = computeY(params, position1);
            keyframesY[i] = Keyframe.ofInt(scale1, y - start[1]);
            scale1 += 0.01f;
        }
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofKeyframe("translationY", keyframesY);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(targetView, propertyValuesHolderX, propertyValuesHolderY).setDuration(500);
        if (listener != null) {
            objectAnimator2.addListener(listener);
        }

        objectAnimator2.start();
    }

    private int computeY(float[] params, int position) {
        // Each term is truncated to int before summing.
        int y = (int)(params[0] * position * position) + (int)(params[1] * position) + (int)params[2] ;
        Logger.debug("y==" + y);
        return y;
    }


    // Fits a parabola y = a*x^2 + b*x + c through start, an intermediate point and end
    private float[] solveCurve(int[] start, int[] end) {
        int[] center = new int[2];
        // The middle point lies 30% of the way from start to end in x, with start's y minus a
        // tenth of end's y. For start (500, 800) and end (100, 200) it is (380, 780).
        int w = (int) ((start[0] - end[0]) * 0.3f);
        int xW = start[0] - w;
        int yW = start[1] - (int) (end[1] * 0.1f);
        center[0] = xW;
        center[1] = yW;
        float x1 = start[0];

        float y1 = start[1];
        float x2 = center[0];
        float y2 = center[1];
        float x3 = end[0];
        float y3 = end[1];
        float[] curve = new float[3];
        // λ is found by eliminating b and c between the three point equations. κ then follows from
        // start and end, and c from start alone.
        float λ = ((x1 - x2) * (y1 - y3) - (y1 - y2) * (x1 - x3))
                / ((x1 * x1 - x3 * x3) * (x1 - x2) - (x1 * x1 - x2 * x2) * (x1 - x3));
        float κ = ((y1 - y3) - λ * (x1 * x1 - x3 * x3)) / (x1 - x3);
        float c = y1 - λ * (x1 * x1) - κ * x1;
        curve[0] = λ;
        curve[1] = κ;
        curve[2] = c;

        System.out.println("a===" + λ + " b===" + κ+ " c===" + c);
        return curve;
    }


}
