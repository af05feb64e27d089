/*
 * Shows a store screen made of a category tab bar, a district list and a paged seller list,
 * filtered by category id, keyword and district id. Views are inflated and bound once and reused
 * across later onCreateView calls, and each call rereads the saved location and asks for the
 * business-city list. Every network reply comes back through onResponse, switched on the request
 * URL: categories fill the tabs, the city reply rebuilds the district list and, outside search
 * mode, requests sellers, and the seller reply updates paging and the empty view. Tab taps,
 * district taps, activity results and pull gestures all call getSellerList with the shared filter
 * fields.
 */
package com.telnotix.module.home.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.home.adapter.AddressAdapter;
import com.telnotix.module.home.adapter.StoreShoplistAdapter;
import com.telnotix.module.location.LocationChooseCityActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class StoreFragment extends BaseHomeFragment implements ResponseCallback, XListView.XListViewListener {

    /**
     * Cached root view, where a non-null value means the one-time setup in onCreateView has
     * already run.
     */
    private View rootView;
    @BindView(R.id.ll_store_location) LinearLayout ll_store_location;
    @BindView(R.id.tv_home_location) TextView tv_home_location;
    @BindView(R.id.store_search) TextView store_search;
    @BindView(R.id.iv_search) ImageView iv_search;
    @BindView(R.id.search_input) EditText search_input;
    @BindView(R.id.null_shop) ErrorView null_shop;
    /**
     * Looks up the same R.id.search_input view that search_input is bound to.
     */
    private EditText searchInputView;
    /** 商铺列表的ListView */
    private XListView shopListView;

    /**
     * Backing list of districtAdapter, which is cleared and refilled in place on each city reply
     * so the adapter keeps the same list.
     */
    public ArrayList<ADDRESS> districts = new ArrayList<>();

    /**
     * Read from the "location" preferences in onCreateView and again after a city is chosen.
     */
    private String regionName, regionId;

    /**
     * categoryId, keyword and districtId are sent with every seller request and start empty.
     */
    private String categoryId = "";
    /** 关键字 */
    private String keyword = "";
    /** 筛选商圈的id */
    private String districtId = "";

    /**
     * Compared with regionId to choose which id and label the first district entry gets.
     */
    private String nearbyRegionId;
    /** 标记搜索状态 */
    private boolean searching = false;

    private AddressAdapter districtAdapter;
    private ListView categoryListView;
    private StoreShoplistAdapter shopAdapter;
    /** 商铺列表请求 */
    private MerchantRequest storeDataManager;
    private AddressApi cityDataManager;
    @BindView(R.id.store_tablayout) TabLayout store_tablayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates and wires everything; later calls reuse rootView with its
        // tabs, lists and adapters intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_store, null);
            ButterKnife.bind(this, rootView);

            // Both managers report to this fragment, so every reply they produce arrives in
            // onResponse.
            storeDataManager = new MerchantRequest(getActivity());
            storeDataManager.addResponseListener(this);
            //获取商圈列表请求
            cityDataManager = new AddressApi(getActivity());
            cityDataManager.addResponseListener(this);
            initListViews();
            initTabLayout();
            // Categories are requested once per inflated view, and their reply adds the tabs.
            storeDataManager.requestCategories();

            searchInputView = (EditText) rootView.findViewById(R.id.search_input);
            // Making the input non-focusable means a tap opens SearchActivity rather than the
            // keyboard.
            searchInputView.setFocusable(false);
            searchInputView.setOnClickListener(new View.OnClickListener() {

                @Override
                @TargetApi(Build.VERSION_CODES.HONEYCOMB)
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SearchActivity.class);
                    intent.putExtra("type", "store");
                    // The chosen keyword comes back in onActivityResult under request code 100.
                    startActivityForResult(intent, 100);
                    activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                }
            });

            // The adapter shares storeDataManager.sellerList, so the seller reply only has to call
            // notifyDataSetChanged.
            shopAdapter = new StoreShoplistAdapter(getActivity(), storeDataManager.sellerList);
            shopListView.setAdapter(shopAdapter);

        }
        // The location is reread on every call, and districtId is cleared so the city reply sets
        // it again.
        regionName = PreferenceUtils.getString(getActivity(), "location", "region_name");
        regionId = PreferenceUtils.getString(getActivity(), "location", "region_id");
        nearbyRegionId = PreferenceUtils.getString(getActivity(), "location", "loc_region_id");
        districtId = "";
        //初始化商圈列表的下拉列表
        if (cityDataManager != null)
            cityDataManager.requestBusinessCities();
        // A reused rootView may still be attached to a previous container, and a view can have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * A tab's position indexes storeDataManager.categories directly, which relies on the category
     * reply adding one tab per list entry in list order.
     */
    private void initTabLayout() {
        //初始化分类的tabLayout
        store_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        store_tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        store_tablayout.setTabTextColors(getResources().getColor(R.color.my_black), getResources()
                .getColor(R.color
                        .public_theme_color_normal));
        store_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color
                .public_theme_color_normal));
        store_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, the first tab maps to the prepended entry with id 0, so categoryId
                // becomes "0".
                categoryId = String.valueOf(storeDataManager.categories.get(tab.getPosition()).getId());
                storeDataManager.getSellerList(categoryId, keyword, true, districtId);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListViews() {
        // categoryListView shows the districts, not categories.
        categoryListView = (ListView)rootView.findViewById(R.id.list);
        shopListView = (XListView)rootView.findViewById(R.id.right_listview);

        shopListView.setPullLoadEnable(true,true);
        shopListView.setPullRefreshEnable(true);
        // The id passed here comes back to onRefresh and onLoadMore, which ignore it.
        shopListView.setXListViewListener(this,0);
        shopListView.setRefreshTime();

        // The adapter is created at most once and always wraps the districts list.
        if (districtAdapter == null)
            districtAdapter = new AddressAdapter(districts, activity);
        categoryListView.setAdapter(districtAdapter);
        districtAdapter.setOnItemClickListener(new AddressAdapter.ItemClickListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onItemClick(View v, int position) {

                switch (v.getId()) {
                    case R.id.ll_item:
                        // A tap on the already-selected row does nothing; otherwise only the
                        // tapped row is marked selected, scrolled to the top, and used as the
                        // district filter.
                        if (!districtAdapter.addresses.get(position).isSelected()) {
                            if (districtAdapter.addresses.size() > 0) {
                                for (int i = 0; i < districtAdapter.addresses.size(); i++) {
                                    districtAdapter.addresses.get(i).setSelected(false);
                                }
                                districtAdapter.addresses.get(position).setSelected(true);
                            }
                            districtAdapter.notifyDataSetChanged();
                            categoryListView.smoothScrollToPositionFromTop(position, 0);

                            districtId = districtAdapter.addresses.get(position).getDistrict_id();
                            Logger.d("===district_id===" + districtId);
                            storeDataManager.getSellerList(categoryId, keyword, true, districtId);
                        }
                        break;
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        // The reply is routed by the request path string.
        switch (url) {
            case "store/business/city":
                //商圈列表
                if (result.getSucceed() == 1) {
                    // The list is rebuilt from scratch, beginning with a fresh entry that is
                    // placed first.
                    districts.clear();
                    ADDRESS newaddress = new ADDRESS();
                    tv_home_location.setText(regionName);
                    // In search mode the first entry gets the search label and no district id, the
                    // tabs are hidden, and no seller request is made here.
                    if (searching) {
                        newaddress.setDistrict_name("搜索结果");
                        store_tablayout.setVisibility(View.GONE);
                    } else {
                        // If the chosen city is the located city, the first entry uses the nearby
                        // label and id; otherwise it uses the whole-city label and region id. For
                        // example, regionId "5" and nearbyRegionId "5" set districtId to "5" under
                        // the nearby label.
                        if (nearbyRegionId.equals(regionId)) {
                            Logger.i("===附近===" + nearbyRegionId);
                            newaddress.setDistrict_id(nearbyRegionId);
                            newaddress.setDistrict_name("附近");

                            districtId = nearbyRegionId;
                        } else {
                            Logger.i("===全城===" + regionId);
                            newaddress.setDistrict_id(regionId);
                            newaddress.setDistrict_name("全城");

                            districtId = regionId;
                        }
                        store_tablayout.setVisibility(View.VISIBLE);
                        storeDataManager.getSellerList(categoryId, keyword, true, districtId);
                    }
                    // Entries are added only for a business city whose id equals regionId, so with
                    // no match the district list stays empty.
                    for (int j = 0; j < cityDataManager.businessCities.size(); j++) {
                        if (cityDataManager.businessCities.get(j).getBusiness_city().equals(regionId)) {
                            districts.add(0, newaddress);
                            districts.addAll(cityDataManager.businessCities.get(j).getBusiness_district_list());
                            districts.get(0).setSelected(true);
                        }
                    }
                    districtAdapter.notifyDataSetChanged();
                } else if (result.getSucceed() == 0) {
                    MessageToast toast = new MessageToast(getActivity(), "无无线网络");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "seller/category":
                if (result.getSucceed() == 1) {
                    // The id-0 "all" entry is prepended before tabs are built, so tab positions
                    // line up with list indexes in onTabSelected.
                    CATEGORY allcategory = new CATEGORY();
                    allcategory.setId(0);
                    allcategory.setName("全部分类");
                    storeDataManager.categories.add(0, allcategory);
                    for (int i = 0; i < storeDataManager.categories.size(); i++) {
                        store_tablayout.addTab(store_tablayout.newTab().setText(storeDataManager.categories.get(i).getName()));
                    }
                }
                break;
            // Both pull indicators are stopped on success and on failure so neither stays
            // spinning.
            case "seller/list":
                //商铺列表
                if (result.getSucceed() == 1) {
                    shopListView.stopRefresh();
                    shopListView.stopLoadMore();
                    shopListView.setRefreshTime();
                    // When the paging info reports no more pages, load-more is turned off;
                    // otherwise it is turned back on.
                    if (storeDataManager.paginated.getMore() == 0)
                        shopListView.setPullLoadEnable(false);
                    else shopListView.setPullLoadEnable(true);
                    // The empty-shop view is shown only when the shared seller list is empty after
                    // this reply.
                    if (storeDataManager.sellerList.size() > 0) {
                        null_shop.setVisibility(View.GONE);
                    } else {
                        null_shop.setVisibility(View.VISIBLE);
                    }
                    shopAdapter.notifyDataSetChanged();

                } else {
                    shopListView.stopRefresh();
                    shopListView.stopLoadMore();
                    MessageToast toast = new MessageToast(getActivity(), result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            default:
                break;
        }

    }

    /**
     * The ViewBinder routes clicks on these two views here through its debounced listeners.
     */
    @OnClick({R.id.store_search, R.id.ll_store_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store_location:
                //启动地址选择页面
                Intent intent = new Intent(getActivity(), LocationChooseCityActivity.class);
                // The chosen city is handled in onActivityResult under request code 102.
                startActivityForResult(intent, 102);
                getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);

                break;
            // store_search is visible only while a search keyword is shown; tapping it leaves
            // search mode, restores the input and reloads districts and sellers with an empty
            // keyword.
            case R.id.store_search:
                iv_search.setVisibility(View.VISIBLE);
                search_input.setVisibility(View.VISIBLE);
                store_search.setVisibility(View.GONE);
                store_search.setText("");

                searching = false;
                // The city reply reads searching, so the flag is cleared first to make the
                // district list and tabs return to normal mode.
                cityDataManager.requestBusinessCities();

                keyword = "";
                storeDataManager.getSellerList(categoryId, keyword, true, districtId);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 102 means a new city was chosen. The location is read again, and the district
        // response reloads sellers for the new region; in search mode it sends no seller request,
        // so the search is sent again here for the whole new city.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            regionName = PreferenceUtils.getString(getActivity(), "location", "region_name");
            regionId = PreferenceUtils.getString(getActivity(), "location", "region_id");
            nearbyRegionId = PreferenceUtils.getString(getActivity(), "location", "loc_region_id");
            cityDataManager.requestBusinessCities();
            if (searching) {
                districtId = regionId;
                storeDataManager.getSellerList(categoryId, keyword, true, districtId);
            }

        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // Code 100 brings back a keyword from SearchActivity; the input is hidden and the
            // keyword is shown in store_search.
            iv_search.setVisibility(View.GONE);
            search_input.setVisibility(View.GONE);
            store_search.setVisibility(View.VISIBLE);

            keyword = data.getStringExtra("seller_name");
            store_search.setText(keyword + "X");


            // The district list is rebuilt; searching is set on the next lines, and the city reply
            // uses it to label the first entry for the search.
            cityDataManager.requestBusinessCities();

            searching = true;
            storeDataManager.getSellerList(categoryId, keyword, true, districtId);

        }
    }

    @Override
    public void onRefresh(int id) {
        // A refresh asks for the first page using the current category, keyword and district.
        storeDataManager.getSellerList(categoryId, keyword, true, districtId);
    }

    @Override
    public void onLoadMore(int id) {
        // Paging position lives in storeDataManager, so only the filters are passed for the next
        // page.
        storeDataManager.getSellerListMore(categoryId, keyword, districtId);
    }
}
