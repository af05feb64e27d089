/*
 * Shows quick-entry app links in a grid inside the home header. init(), run by the base
 * constructor, inflates the layout and finds the container and grid. attachHeader adds the root to
 * a ListView, and bindItems hides the grid or fills it.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnotix.base.model.AppLinkItem;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.home.adapter.QuickAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class QuickNewSection extends BaseSection<AppLinkItem> {

    private LinearLayout rootView;
    private LinearLayout showContainer;//显示view的布局容器
    private MyGridView gridView;
    private QuickAdapter adapter;

    public QuickNewSection(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.quick_new_item, null);
        showContainer = (LinearLayout) rootView.findViewById(R.id.quick_showview);
        //快速入口 gridview
        gridView = (MyGridView) rootView.findViewById(R.id.quick_gradview);
    }

    public void attachHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }


    /**
     * The adapter is built once, with the list from the first non-empty call; later calls only
     * notify it. The parameter shadows the inherited items field, which stays as it was.
     */
    public void bindItems(ArrayList<AppLinkItem> items) {
        if (items == null || items.size() == 0) {
            this.showContainer.setVisibility(View.GONE);
            return;
        }

        this.showContainer.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new QuickAdapter(activity, items);
            gridView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }
}
