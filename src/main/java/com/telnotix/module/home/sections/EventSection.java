/*
 * Shows a list of ad groups inside the home header. The base constructor's init() inflates the
 * layout and finds the container and the list. attachHeader adds the root to a ListView, and
 * bindEvents shows or hides the container and refreshes the adapter.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnotix.base.model.ADSENSE_GROUP;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.home.adapter.EventAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class EventSection extends BaseSection<ADSENSE_GROUP> {
    private LinearLayout rootView;
    private LinearLayout eventItemContainer;//event容器布局
    private MyListView eventList;
    private EventAdapter adapter;//event的适配器

    public EventSection(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_event, null);
        //event容器
        eventItemContainer = (LinearLayout) rootView.findViewById(R.id.event_item);
        eventList = (MyListView) rootView.findViewById(R.id.lv_event);
    }

    /**
     * rootview添加到头部
     *
     * @param listView
     */
    public void attachHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }

    /**
     * 刷新填充event的内容
     *
     * @param event
     */
    public void bindEvents(ArrayList<ADSENSE_GROUP> event) {
        // Null or empty input only hides the container; items and the adapter keep their earlier
        // state.
        if (event == null || event.size() <= 0) {
            eventItemContainer.setVisibility(View.GONE);
        } else {
            //event容器可见
            eventItemContainer.setVisibility(View.VISIBLE);
            this.items = event;
            // The adapter is created once, on the first non-empty call, with that list. Later
            // calls store the new list in items and only call notifyDataSetChanged.
            if (adapter == null) {
                adapter = new EventAdapter(activity, items);
                eventList.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
