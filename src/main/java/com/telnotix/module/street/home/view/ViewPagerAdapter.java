/*
 * Pages a fixed list of prebuilt views into a ViewPager. Each view is added to the container when
 * its page is created and removed when it is destroyed, so the page object is the view itself.
 */
package com.telnotix.module.street.home.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 适配器
 */
@SuppressWarnings("all")
public class ViewPagerAdapter extends PagerAdapter{

    //界面列表
    private List<View> pages;

    public ViewPagerAdapter (List<View> pages ){
        this.pages = pages;
    }

    //销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    //填充position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view must have no parent yet, or addView throws.
        container.addView(pages.get(position));
        return pages.get(position);
    }
    //获得当前界面数
    @Override
    public int getCount() {
        // A null or empty list gives zero pages rather than an exception.
        if (pages != null && pages.size() > 0)
        {
            return pages.size();
        }
        return 0;
    }
    //是否是同一个界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged.
        return POSITION_NONE;
    }
}
