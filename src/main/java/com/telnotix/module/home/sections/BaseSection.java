/*
 * Base for home-screen sections: stores the activity, keeps the shorter screen side in screenSize
 * and calls init() from the constructor, so a subclass's init() runs before that subclass's field
 * initializers and constructor body.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;

import java.util.ArrayList;

public abstract class BaseSection<T> {

    protected Activity activity;
    public ArrayList<T> items;
    protected int screenSize;

    public BaseSection(Activity activity) {
        this.activity = activity;
        this.screenSize = getMinScreenSize();
        this.init();
    }

    protected void init() {
    }

    public int getMinScreenSize() {
        return Math.min(activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
    }
}
