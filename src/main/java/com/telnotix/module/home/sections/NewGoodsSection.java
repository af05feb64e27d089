/*
 * Shows newly added goods in a horizontally scrolling row placed as a ListView header. init(), run
 * by the base constructor, inflates the layout and finds the RecyclerView and its container.
 * attachHeader adds the root to the list, and bindGoods fills the row or hides it.
 */
package com.telnotix.module.home.sections;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.module.home.adapter.NewGoodsAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class NewGoodsSection extends BaseSection<SIMPLEGOODS> {

    private LinearLayout rootView;
    private LinearLayout container;
    private RecyclerView goodsList;
    private NewGoodsAdapter adapter;

    public NewGoodsSection(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_new_goods, null);
        goodsList = (RecyclerView) rootView.findViewById(R.id.rlv_new_goods);
        container = (LinearLayout) rootView.findViewById(R.id.ll_new_goods);
    }

    public void attachHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Null or empty input hides the container and returns. Otherwise each call sets a new
     * horizontal layout manager and a new adapter over the given list, and the list is not kept in
     * items.
     */
    public void bindGoods(ArrayList<SIMPLEGOODS> goods) {
        if (goods == null || goods.size() == 0) {
            container.setVisibility(View.GONE);
            return;
        }

        container.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(linearLayoutManager);

        adapter = new NewGoodsAdapter(activity, goods);
        goodsList.setAdapter(adapter);
    }

}
