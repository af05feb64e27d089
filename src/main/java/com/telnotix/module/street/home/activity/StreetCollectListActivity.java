/*
 * Lists the shops the user has collected, filtered by a category strip. Categories come from the
 * server through the presenter, and its reply fills StreetCategoryManager's shared list. The shops
 * come from the local StreetDao and are reloaded for the selected category after that reply, after
 * each category change and after each cancellation. Tapping a cityo2o shop stores its type, id and
 * API URL in preferences and hands over to StartOtherActivity, and long-pressing a shop offers to
 * drop it from the collection.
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
import com.telnotix.module.street.home.view.CollectCancelDialog;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.StatusBarUtil;

import java.util.ArrayList;

public class StreetCollectListActivity extends BaseActivity implements ResultListener, XListView.XListViewListener {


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
     * Compared with the clicked category's id, so tapping the current category again neither
     * reselects it nor reloads the list.
     */
    private String categoryId = "";
    /**
     * This list is owned here and handed to the list adapter, so loadCollectList must refill it in
     * place. Assigning a new list would leave the adapter showing the old one.
     */
    private ArrayList<STREETITEM> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_shop_list);
        StatusBarUtil.setStatusBarColor(this, true, this.resources.getColor(R.color.white));
        ButterKnife.bind(this);

        dataManager = new StreetDao(this);
        presenter = new StreetDataRequest(this);
        presenter.addListener(this);

        // Views and adapters are set up before loadCategories so that onResult finds
        // categoryManager and categoryAdapter ready when the reply arrives.
        initViews();

        presenter.loadCategories();
    }


    private void initViews() {
        topviewShop.setBackgroundResource(R.color.my_white);
        topviewShop.setLightMode();
        topviewShop.setTitleText(resources.getString(R.string.street_collect_store));
        topviewShop.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        categoryManager = new StreetCategoryManager(this);

        // The adapter holds categoryManager.categories itself, so loadCategories and
        // selectCategory change what it shows once notifyDataSetChanged runs.
        categoryAdapter = new ShopListCategoryAdapter(this, categoryManager.categories);
        hlvShopCategory.setAdapter(categoryAdapter);
        hlvShopCategory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                STREET_CATEGORY category = categoryAdapter.getCategory(position);
                // For example, with A selected, tapping B sets categoryId to B's id, moves the
                // chosen mark to B, redraws the strip and reloads the shops for B. Tapping B again
                // after that changes nothing.
                if (!categoryId.equals(category.getId())) {
                    categoryId = category.getId();
                    categoryManager.selectCategory(category);
                    categoryAdapter.notifyDataSetChanged();
                    loadCollectList();
                }
            }
        });


        listAdapter = new ShopHomeListAdapter(this, items);
        xlvStreet.setAdapter(listAdapter);
        listAdapter.setItemClickListener(new ShopHomeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                STREETITEM streetitem = listAdapter.getShopItem(position);
                openStreetItem(streetitem);
            }
        });
        listAdapter.setItemLongClickListener(new ShopHomeListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final View view, final int position) {
                // position is the row that was long-pressed, and the shop is looked up by it only
                // when confirm is tapped.
                final CollectCancelDialog dialog = new CollectCancelDialog(StreetCollectListActivity.this);
                dialog.confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The collect flag is changed by the shop's API URL. The list then reloads
                        // from the store for the current category, so the shop drops out of view.
                        dataManager.updateCollect(listAdapter.getShopItem(position).getApi_url(), false);
                        new MessageToast(StreetCollectListActivity.this, resources.getString(R.string.street_cancel_collection_succeed2)).show();
                        loadCollectList();

                        // The result is set to OK for a caller that started this screen for a
                        // result, and it stays set for the rest of this screen's life.
                        setResult(RESULT_OK);

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        // Both pull gestures are off because the whole collection comes from the store at once,
        // which leaves onRefresh and onLoadMore with nothing to do.
        xlvStreet.setPullLoadEnable(false, false);
        xlvStreet.setPullRefreshEnable(false);

    }

    private void loadCollectList() {
        dataManager.loadCollectedStreetsByCat(categoryId, new StreetDao.StreetCallback() {
            @Override
            public void onStreetsLoaded(ArrayList<STREETITEM> streets) {
                // Clearing and then adding keeps the same list object the adapter holds. When the
                // category has no shops, the empty view replaces the list.
                items.clear();
                items.addAll(streets);
                if (items.size() > 0) {
                    xlvStreet.setVisibility(View.VISIBLE);
                    nullPager.setVisibility(View.GONE);
                } else {
                    xlvStreet.setVisibility(View.GONE);
                    nullPager.setVisibility(View.VISIBLE);
                }
                listAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStreetLoaded(STREETITEM steet) {

            }
        });
    }

    @Override
    public void onResult(String url, String json_str, ApiResult result) {
        // Only the category response is handled. The shop list itself does not come from the
        // server here, so it is loaded from the store whether the categories came or not.
        switch (url) {
            case "street/category":
                if (result.getSucceed() == 1) {
                    // Rebuilds the strip from the presenter's categories and puts a leading entry
                    // named from R.string.all at the front, chosen by default.
                    categoryManager.loadCategories(presenter.categories, "");
                    categoryAdapter.notifyDataSetChanged();
                }
                loadCollectList();
                break;
        }
    }

    @Override
    public void onRefresh(int id) {

    }

    @Override
    public void onLoadMore(int id) {

    }

    public void openStreetItem(STREETITEM streetitem) {
        // Only cityo2o shops open. Storing type 1001 is what makes StartOtherActivity load the
        // shop config and then open HomeMainActivity.
        if (streetitem.getStore_type().equals("cityo2o")) {
            PreferenceUtils.putInt(this, "appType", "type", 1001);
            PreferenceUtils.putString(this, "appType", "id", streetitem.getStreet_id());
            PreferenceUtils.putString(this, "appApi", "api", streetitem.getApi_url());
            dataManager.recordOpen(streetitem.getApi_url());

            // Only the logo is passed, so StartOtherActivity gets no start position and simply
            // grows the logo in place.
            Intent intent = new Intent(this, StartOtherActivity.class);
            intent.putExtra("POS_PIC", streetitem.getStore_logo());
            startActivity(intent);

            // This screen finishes, and the alpha_in transition replaces the default one.
            finish();
            overridePendingTransition(R.anim.alpha_in, R.anim.do_nothing);
        } else {
            new MessageToast(this, resources.getString(R.string.street_null_type)).show();
        }
    }
}
