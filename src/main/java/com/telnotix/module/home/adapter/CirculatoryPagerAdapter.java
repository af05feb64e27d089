/*
 * Lets a ViewPager loop endlessly over a fixed list of page views. It reports Integer.MAX_VALUE
 * pages when there is more than one view and maps each page position back onto the list by
 * remainder. destroyItem removes nothing, so instantiateItem detaches a view from any old parent
 * before adding it again.
 */
package com.telnotix.module.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class CirculatoryPagerAdapter extends PagerAdapter {

		View currentView;

		public ArrayList<View> views;

		public CirculatoryPagerAdapter(ArrayList<View> views) {
			this.views = views;
		}

		@Override
		public int getCount() {

			// more than one page: report an endless count so the pager can loop
			return views.size() == 0 ? 0 : (views.size() == 1 ? 1 : Integer.MAX_VALUE);

		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (views.size() == 0) {
				return null;
			}else if (views.size() == 1) {
				currentView = views.get(position);
				container.addView(currentView);
				return currentView;
			}else{
				// Example: with 3 views, position 7 maps to 7 % 3 = 1; the negative check turns a
				// remainder below zero back into a valid index.
				int pos = position % views.size();
				if (pos < 0) {
					pos = pos + views.size();
				}
				currentView = views.get(pos);
				// A view can still sit in a container from an earlier position, because
				// destroyItem leaves it there, so it is detached before it is added again.
				ViewParent vp = (ViewParent)currentView.getParent();
				if (vp != null) {
					ViewGroup parent = (ViewGroup)vp;
					parent.removeView(currentView);
				}
				container.addView(currentView);
				return currentView;
			}
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager treat every page as gone after
			// notifyDataSetChanged and build them all anew.
			return POSITION_NONE;
		}
	}
