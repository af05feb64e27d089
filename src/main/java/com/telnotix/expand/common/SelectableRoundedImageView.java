/*
 * Clips the image to a rounded rectangle the size of the view before ImageView draws it, using a
 * corner radius that is worked out once in the constructor.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnotix.utils.DensityUtils;

/**
 * An ImageView drawn with rounded corners (5 dp), as used for goods and shop pictures.
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public SelectableRoundedImageView(Context context) {
        this(context, null);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = DensityUtils.dp2px(context, 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on every draw from the current width and height, so a resize is
        // followed; the path and rect are reused fields rather than new objects.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore keep the clip from applying to anything drawn after the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
