package com.telnotix.expand.wheel;

import android.content.Context;

/**
 * Gives the wheel pickers the screen height they size their text from.
 */
public class WheelDataProvider {

    private final Context context;

    public WheelDataProvider(Context context) {
        this.context = context;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
