/*
 * Lists nearby shops page by page, filtered by a category strip. The presenter drives the flow.
 * Its category reply fills the strip and triggers the first page, and each later page or category
 * change goes back through the presenter, whose items list the adapter displays directly. If the
 * category reply fails, no shop page is requested. Tapping a cityo2o shop saves its type, id and
 * API URL to preferences and switches to StartOtherActivity.
 */
package com.telnotix.module.street.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.STREET_CATEGORY;
import com.telnotix.expand.common.TelnoTixHorizontalListView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.street.enter.StartOtherActivity;
import com.telnotix.module.street.home.model.StreetCategoryManager;
import com.telnotix.module.street.home.adapter.ShopHomeListAdapter;
import com.telnotix.module.street.home.adapter.ShopListCategoryAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;

public class StreetListActivity extends BaseActivity implements ResultListener, XListView.XListViewListener {


    @BindView(R.id.topview_shop)
    TelnoTixTopView topviewShop;
    @BindView(R.id.hlv_shop_category)
    TelnoTixHorizontalListView hlvShopCategory;
    @BindView(R.id.null_pager)
    ErrorView nullPager;
    @BindView(R.id.xlv_street)
    XListView xlvStreet;

    private StreetDataRequest presenter;
    private StreetDao dataManager;

    private StreetCategoryManager categoryManager;

    private ShopHomeListAdapter listAdapter;
    private ShopListCategoryAdapter categoryAdapter;

    /**
     * The selected category id is sent with every items request, including load-more pages.
     */
    private String categoryId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_shop_list);
        StatusBarUtil.setStatusBarColor(this, true, this.resources.getColor(R.color.white));
        ButterKnife.bind(this);

        dataManager = new StreetDao(this);
        presenter = new StreetDataRequest(this);
        presenter.addListener(this);

        // Views come first because onResult relies on categoryManager, categoryAdapter and
        // listAdapter already being in place.
        initViews();

        presenter.loadCategories();
    }


    private void initViews() {
        topviewShop.setBackgroundResource(R.color.my_white);
        topviewShop.setLightMode();
        topviewShop.setTitleText(resources.getString(R.string.street_nearby_store));
        topviewShop.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        categoryManager = new StreetCategoryManager(this);

        categoryAdapter = new ShopListCategoryAdapter(this, categoryManager.categories);
        hlvShopCategory.setAdapter(categoryAdapter);
        hlvShopCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                STREET_CATEGORY category = categoryAdapter.getCategory(position);
                if (!categoryId.equals(category.getId())) {
                    categoryId = category.getId();
                    categoryManager.selectCategory(category);
                    categoryAdapter.notifyDataSetChanged();
                    // Only a change of category triggers a new first-page request. The list
                    // redraws when the items reply arrives.
                    presenter.loadItems("", categoryId, true);
                }
            }
        });


        // The adapter wraps presenter.items, so whatever the presenter loads is what it shows.
        // notifyDataSetChanged in onResult makes new items appear.
        listAdapter = new ShopHomeListAdapter(this, presenter.items);
        xlvStreet.setAdapter(listAdapter);
        listAdapter.setItemClickListener(new ShopHomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                STREETITEM streetitem = listAdapter.getShopItem(position);
                openStreetItem(streetitem);
            }
        });

        // Load-more is on and refresh is off. This screen registers as the list's listener, which
        // routes load-more to onLoadMore.
        xlvStreet.setPullLoadEnable(true, true);
        xlvStreet.setPullRefreshEnable(false);
        xlvStreet.setXListViewListener(this, 0);
        xlvStreet.setRefreshTime();

    }

    @Override
    public void onResult(String url, String json_str, ApiResult result) {
        switch (url) {
            case "street/category":
                if (result.getSucceed() == 1) {
                    categoryManager.loadCategories(presenter.categories, "");
                    categoryAdapter.notifyDataSetChanged();
                    // The first page is requested only after the strip is filled, using the
                    // category id selected so far.
                    presenter.loadItems("", categoryId, true);
                }
                break;
            case "street/items":
                // The load-more footer is stopped before success is checked, so a failed page does
                // not leave it spinning.
                xlvStreet.stopLoadMore();
                if (result.getSucceed() == 1) {
                    // A more flag of 0 means there is no further page, so load-more is switched
                    // off. Any other value turns it back on, for example after a category change.
                    if (presenter.pagination.getMore() == 0) {
                        xlvStreet.setPullLoadEnable(false);
                    } else {
                        xlvStreet.setPullLoadEnable(true);
                    }
                    // When presenter.items holds shops the list shows. An empty result shows the
                    // empty view instead.
                    if (presenter.items.size() > 0) {
                        xlvStreet.setVisibility(View.VISIBLE);
                        nullPager.setVisibility(View.GONE);
                    } else {
                        xlvStreet.setVisibility(View.GONE);
                        nullPager.setVisibility(View.VISIBLE);
                    }
                    listAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onRefresh(int id) {
        // Repeats the first-page request for the current category, the same request a category
        // change makes.
        presenter.loadItems("", categoryId, true);
    }

    @Override
    public void onLoadMore(int id) {
        // Asks the presenter for the next page of the same category.
        presenter.loadMoreItems("", categoryId);
    }

    public void openStreetItem(STREETITEM streetitem) {
        // Shops that are not cityo2o only show a toast. For cityo2o shops, the type 1001 stored
        // here is what makes StartOtherActivity request the shop config and open HomeMainActivity.
        if (streetitem.getStore_type().equals("cityo2o")) {
            PreferenceUtils.putInt(this, "appType", "type", 1001);
            PreferenceUtils.putString(this, "appType", "id", streetitem.getStreet_id());
            PreferenceUtils.putString(this, "appApi", "api", streetitem.getApi_url());
            dataManager.recordOpen(streetitem.getApi_url());

            Intent intent = new Intent(this, StartOtherActivity.class);
            intent.putExtra("POS_PIC", streetitem.getStore_logo());
            startActivity(intent);

            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(this, resources.getString(R.string.street_null_type)).show();
        }
    }
}
