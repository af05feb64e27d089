/*
 * Feeds a ViewPager a fixed list of Fragments and a tab title for each, both looked up by index.
 * getItem and getPageTitle read the same position from the two lists, so titles must be in the
 * same order and at least as long as fragments. getCount follows fragments alone, so a shorter
 * titles list throws when a tab title is requested.
 */
package com.telnotix.module.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class StoreFragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; // 每个Fragment对应一个Page
    private List<String> titles; // 每个标题对应一个Fragment

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    //重写此方法 指定PagerTab 的标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Both lists are kept by reference rather than copied.
     */
    public StoreFragmentPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

}
