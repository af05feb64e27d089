/*
 * Shows a horizontally scrolling row of goods as a ListView header. init(), called from the base
 * constructor, inflates the layout and finds the RecyclerView and its container. attachHeader adds
 * the root to the list, and bindGoods hides the container when there are no goods or shows it and
 * fills the row.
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
import com.telnotix.module.home.adapter.BestGoodsAdapter;
import com.telnotix.street.R;

import java.util.ArrayList;

public class BestGoodsSection extends BaseSection<SIMPLEGOODS> {

    private LinearLayout rootView;
    private LinearLayout newGoodsContainer;
    private RecyclerView goodsList;
    private BestGoodsAdapter adapter;

    public BestGoodsSection(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        rootView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_best_goods, null);
        goodsList = (RecyclerView) rootView.findViewById(R.id.rlv_best_goods);
        newGoodsContainer = (LinearLayout) rootView.findViewById(R.id.ll_new_goods);
    }

    public void attachHeader(ListView listView) {
        listView.addHeaderView(rootView);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Each non-empty call builds a fresh horizontal layout manager and a new adapter over the
     * given list, replacing what the row showed before. The goods are not stored in the inherited
     * items field.
     */
    public void bindGoods(ArrayList<SIMPLEGOODS> goods) {
        if (goods == null || goods.size() == 0) {
            newGoodsContainer.setVisibility(View.GONE);
            return;
        }
        newGoodsContainer.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        goodsList.setLayoutManager(linearLayoutManager);
        adapter = new BestGoodsAdapter(activity, goods);
        goodsList.setAdapter(adapter);
    }

}
