/*
 * Puts a caller-supplied string array on the one wheel found under the root view and returns the
 * string at the wheel's current position. The getter takes the array again, so callers must pass
 * the same array they gave setItems, after setting screenHeight.
 */
package com.telnotix.expand.wheel;

import android.view.View;

import com.telnotix.street.R;

public class ReasonWheelPicker {

    public int screenHeight;

    private WheelTimeView reasonWheel;
    //View
    private View rootView;


    public void setRootView(View view) {
        this.rootView = view;
    }

    public ReasonWheelPicker(View root) {
        this.rootView = root;
        setRootView(root);
    }

    public void setItems(String[] items) {

        reasonWheel = rootView.findViewById(R.id.reason);
        StringWheelAdapter<String> adapter = new StringWheelAdapter<String>(items);
        reasonWheel.setAdapter(adapter);
        reasonWheel.setCyclic(false);
        reasonWheel.setLabel("");
        reasonWheel.setCurrentItem(0);
        // With a screenHeight of 1280 this gives 12 * 3 = 36, and with 0 it gives 0.
        reasonWheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }

    /**
     * 返回选中的文本
     */
    public String getSelectedString(String[] items) {

        return items[reasonWheel.getCurrentItem()];
    }

}
