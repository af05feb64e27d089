/*
 * Shows a list of views as ViewPager pages. Each page is the list entry at its position, added to
 * the container when the pager asks for it, and the view itself serves as the page key.
 */
package com.telnotix.module.street.enter.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ADPagerAdapter extends PagerAdapter {

    ArrayList<View> views;

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Pages are handed out by index, so position must be below views.size(), the count
        // getCount reports.
        View view = views.get(position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed from the container when the pager lets them go
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object arg1) {
        // A page matches only the very view instance that was returned as its key.
        return view == arg1;
    }

}
