package com.telnotix.expand.wheel;

/**
 * Hears a WheelTimeView's current item change.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelTimeView wheel, int oldValue, int newValue);
}
