package com.telnotix.module.goods.view;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Converts dp to pixels and reads the screen and status bar sizes. getScreenWidth and
 * getScreenHeight read the activity's display, so their context must be an Activity.
 */
public class DensityUtil {

    /** dp in pixels for this screen, rounded to the nearest pixel. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    /** The status bar height, or 0 where the platform defines none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The height (100 dp) above which a part of the window hidden at the bottom counts as the keyboard. */
    public static int getKeyboardThreshold(Context context) {
        return dip2px(context, 100);
    }

    private static DisplayMetrics displayMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
