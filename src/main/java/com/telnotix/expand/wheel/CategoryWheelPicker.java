/*
 * Shows caller-supplied strings on the one wheel found under the root view, then maps the wheel's
 * position back into a category array the caller passes in. That array must line up
 * index-for-index with the strings, and setItems must run before getSelectedCategory.
 */
package com.telnotix.expand.wheel;

import android.view.View;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.street.R;

public class CategoryWheelPicker {

    public int screenHeight;

    private WheelTimeView reasonWheel;
    //View
    private View rootView;


    public void setRootView(View view) {
        this.rootView = view;
    }

    public CategoryWheelPicker(View root) {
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
        // Integer division: a screenHeight of 1920 gives 19 * 3 = 57, and if screenHeight is still
        // 0 the size is 0, so set it before this call.
        reasonWheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }

    /**
     * 返回选中的分类
     */
    public CATEGORY getSelectedCategory(CATEGORY[] categories) {

        return categories[reasonWheel.getCurrentItem()];
    }

}
