/*
 * Stand-in for the portrait zxing capture library's ViewfinderView (cn.itguy.zxingportrait.view),
 * which is not served from Maven Central. The frame laid over the camera preview; the stand-in has
 * no preview, so it is a plain view.
 */
package cn.itguy.zxingportrait.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewfinderView extends View {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
