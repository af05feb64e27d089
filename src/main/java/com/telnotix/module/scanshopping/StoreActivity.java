/*
 * Store picker: lists business districts of the current region, shows seller categories as tabs,
 * and pages through sellers, returning the chosen seller to the caller. onCreate sends a district
 * request and a category request, and onResponse dispatches on the URL: the district response
 * rebuilds the district list and, outside search mode, requests sellers; the category response
 * builds the tabs. categoryId, sellerName and districtId are shared filter state that every seller
 * request reuses, so a tab, district, search, refresh or load-more changes one of them and queries
 * again. Location values come from preferences and are reread after a city is chosen.
 */
package com.telnotix.module.scanshopping;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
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
import com.telnotix.module.location.LocationChooseCityActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

public class StoreActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {

    @BindView(R.id.top_view_back)
    ImageView topViewBack;
    @BindView(R.id.store_tablayout)
    TabLayout store_tablayout;
    @BindView(R.id.ll_store_location)
    LinearLayout ll_store_location;
    @BindView(R.id.tv_home_location)
    TextView tv_home_location;
    @BindView(R.id.store_search)
    TextView store_search;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.search_input)
    EditText search_input;
    /**
     * Id of the store the caller is showing; tapping that same seller does nothing.
     */
    private String storeId;


    public ArrayList<ADDRESS> addressList = new ArrayList<>();//商圈列表
    private AddressApi cityRequest;//请求商圈列表的接口
    /**
     * Empty until a tab is selected, so requests before that carry no category.
     */
    private String categoryId = "";//商家分类编号
    private String sellerName = "";//商家名称关键词
    private ListView shopListView;//商家地址列表
    private XListView shopXListView;//商家列表
    private AddressAdapter addressAdapter;//商圈列表adapter
    private StoreShopListAdapter shopAdapter;//商家列表的adapter
    private MerchantRequest shopRequest;//商家列表的请求
    private ArrayList<ADDRESS> cachedAddresses = new ArrayList<ADDRESS>();
    /**
     * Reset by every district response to the region id, then changed by tapping a district.
     */
    private String districtId = "";//商圈编号
    /**
     * Set once a search returns; the next district response then shows a single results entry,
     * hides the tabs and sends no seller request of its own.
     */
    private boolean searching = false;//是否正在搜索
    private EditText searchEditText;
    /**
     * When locRegionId equals regionId, the chosen region is the one the device was located in.
     */
    private String regionName, regionId, locRegionId;//位置信息

    @BindView(R.id.null_shop)
    ErrorView null_shop;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store);
        ButterKnife.bind(this);
        // Both request objects exist before initViews, which builds the seller adapter over
        // shopRequest.sellers.
        shopRequest = new MerchantRequest(this);
        shopRequest.addResponseListener(this);
        cityRequest = new AddressApi(this);
        cityRequest.addResponseListener(this);
        storeId = getIntent().getStringExtra("store_id");//当前商家编号
        initViews();
        initTabLayout();

        //获取位置信息
        regionName = PreferenceUtils.getString(StoreActivity.this, "location", "region_name");
        // Read before the requests are sent, since onResponse uses all three values.
        regionId = PreferenceUtils.getString(StoreActivity.this, "location", "region_id");
        locRegionId = PreferenceUtils.getString(StoreActivity.this, "location", "loc_region_id");//定位的地区ID

        cityRequest.requestBusinessCities();//请求商圈数据
        shopRequest.requestCategories();//请求商家分类数据

    }

    /**
     * 初始化tabHost
     */
    private void initTabLayout() {
        store_tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置这行代码，使tab可以滑动
        store_tablayout.setTabGravity(TabLayout.GRAVITY_CENTER);//tab居中显示
        store_tablayout.setTabTextColors(getResources().getColor(R.color.my_black), getResources().getColor(R.color.public_theme_color_normal));//设置tab文字颜色，第一个参数是未选中时的颜色，第二个是选中时的颜色
        store_tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.public_theme_color_normal));//tab选中指示器颜色

        //切换分类时重新请求商家列表
        store_tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position matches the index in shopRequest.categories, whose first entry is
                // the all-categories item with id 0; selecting that tab sends categoryId "0".
                categoryId = String.valueOf(shopRequest.categories.get(tab.getPosition()).getId());
                shopRequest.getSellerList(categoryId, sellerName, true, districtId);//重新请求列表数据
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        searchEditText = (EditText) findViewById(R.id.search_input);
        // Not focusable, so a tap opens the search screen instead of the keyboard; request code
        // 100 is handled in onActivityResult.
        searchEditText.setFocusable(false);
        searchEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(StoreActivity.this, SearchActivity.class);
                intent.putExtra("type", "store");
                startActivityForResult(intent, 100);
                overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
            }
        });
        shopListView = (ListView) findViewById(R.id.list);
        shopXListView = (XListView) findViewById(R.id.right_listview);

        shopXListView.setPullLoadEnable(true, true);
        shopXListView.setPullRefreshEnable(true);
        // Registers this activity with id 0; onRefresh and onLoadMore ignore the id.
        shopXListView.setXListViewListener(this, 0);
        shopXListView.setRefreshTime();

        // Each adapter is created once over addressList and shopRequest.sellers; later code
        // refills those lists and calls notifyDataSetChanged rather than replacing them.
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter(addressList, this);
        }
        shopListView.setAdapter(addressAdapter);

        if (shopAdapter == null) {
            shopAdapter = new StoreShopListAdapter(this, shopRequest.sellers);
        }
        shopXListView.setAdapter(shopAdapter);

        shopAdapter.setListener(new StoreShopListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Any other seller is returned with RESULT_OK as store_id and store_name, and the
                // screen closes.
                if (!storeId.equals(shopAdapter.getShop(position).getStoreId())) {
                    Intent intent = new Intent();
                    intent.putExtra("store_id", shopAdapter.getShop(position).getStoreId());
                    intent.putExtra("store_name", shopAdapter.getShop(position).getShopName());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });


        addressAdapter.setOnItemClickListener(new AddressAdapter.ItemClickListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.ll_item) {
                    // A tap on the selected district is ignored; otherwise only this row is
                    // marked, it scrolls to the top, and sellers are requested for its district
                    // with the current category and name.
                    if (!addressAdapter.addresses.get(position).isSelected()) {
                        //更改item状态
                        if (addressAdapter.addresses.size() > 0) {
                            for (int i = 0; i < addressAdapter.addresses.size(); i++) {
                                addressAdapter.addresses.get(i).setSelected(false);
                            }
                            addressAdapter.addresses.get(position).setSelected(true);
                        }
                        addressAdapter.notifyDataSetChanged();
                        shopListView.smoothScrollToPositionFromTop(position, 0);
                        districtId = addressAdapter.addresses.get(position).getDistrict_id();
                        shopRequest.getSellerList(categoryId, sellerName, true, districtId);

                    }
                }
            }
        });

        topViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Every close, whether by the back arrow or a seller pick, goes through here, so each uses
        // this transition.
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }


    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        // Any other URL is ignored.
        switch (url) {
            case "store/business/city":
                if (result.getSucceed() == 1) {
                    // Cleared and refilled in place because addressAdapter holds this same list.
                    addressList.clear();
                    ADDRESS address = new ADDRESS();
                    tv_home_location.setText(regionName);//定位城市
                    // In search mode the first entry is a results placeholder with no district id;
                    // no seller request is sent here because the search result already sent one.
                    if (searching) {
                        address.setDistrict_name("搜索结果");//添加默认的商圈
                        store_tablayout.setVisibility(View.GONE);
                    } else {
                        // Only the label differs: with regionId and locRegionId both "A",
                        // districtId becomes "A" under the first label; with locRegionId "B",
                        // districtId is still regionId "A" under the second.
                        if (locRegionId.equals(regionId)) {
                            Logger.log("===附近===" + locRegionId);
                            address.setDistrict_id(locRegionId);//添加默认的商圈
                            address.setDistrict_name("附近");//添加默认的商圈
                            districtId = locRegionId;
                        } else {
                            Logger.log("===全城===" + regionId);
                            address.setDistrict_id(regionId);//添加默认的商圈
                            address.setDistrict_name("全城");//添加默认的商圈
                            districtId = regionId;
                        }
                        store_tablayout.setVisibility(View.VISIBLE);
                        shopRequest.getSellerList(categoryId, sellerName, true, districtId);
                    }
                    // Only the business city whose id equals regionId contributes: the default
                    // entry goes first, then its districts, and the first row is marked selected;
                    // with no match the list stays empty.
                    for (int i = 0; i < cityRequest.businessCities.size(); i++) {
                        if (cityRequest.businessCities.get(i).getBusiness_city().equals(regionId)) {
                            addressList.add(0, address);//第一个位置为默认商圈
                            addressList.addAll(cityRequest.businessCities.get(i).getBusiness_district_list());
                            addressList.get(0).setSelected(true);//默认选中第一个
                        }
                    }
                    addressAdapter.notifyDataSetChanged();
                } else if (result.getSucceed() == 0) {
                    MessageToast toast = new MessageToast(this, "无无线网络");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "seller/category":
                if (result.getSucceed() == 1) {
                    CATEGORY category = new CATEGORY();
                    category.setId(0);
                    category.setName("全部分类");
                    // Putting the id 0 entry first keeps tab positions equal to list indexes.
                    shopRequest.categories.add(0, category);//在分类列表前面添加一个全部分类
                    for (int i = 0; i < shopRequest.categories.size(); i++) {
                        // Adding to an empty TabLayout selects the first tab, which runs
                        // onTabSelected and so requests sellers for all categories.
                        store_tablayout.addTab(store_tablayout.newTab().setText(shopRequest.categories.get(i).getName()));
                    }
                }
                break;
            case "seller/list":
                if (result.getSucceed() == 1) {

                    // Both indicators are stopped, whichever one started this request.
                    shopXListView.stopRefresh();
                    shopXListView.stopLoadMore();
                    shopXListView.setRefreshTime();

                    // more of 0 turns off pull-to-load; any other value turns it back on.
                    if (shopRequest.paginated.getMore() == 0) {
                        shopXListView.setPullLoadEnable(false);
                    } else {
                        shopXListView.setPullLoadEnable(true);
                    }

                    // The empty view shows only when the seller list is empty after the response.
                    if (shopRequest.sellers.size() > 0) {
                        null_shop.setVisibility(View.GONE);

                    } else {
                        null_shop.setVisibility(View.VISIBLE);
                    }

                    shopAdapter.notifyDataSetChanged();

                } else {
                    // On failure the indicators still stop, and the server's error text is shown.
                    shopXListView.stopRefresh();
                    shopXListView.stopLoadMore();
                    MessageToast toast = new MessageToast(StoreActivity.this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    @OnClick({R.id.store_search, R.id.ll_store_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_store_location://选择城市
                Intent it = new Intent(StoreActivity.this, LocationChooseCityActivity.class);
                startActivityForResult(it, 102);
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            case R.id.store_search://搜索按钮
                // Tapping the label clears the search: the input reappears, search mode ends,
                // districts are reloaded and sellers are requested with an empty name.
                iv_search.setVisibility(View.VISIBLE);
                search_input.setVisibility(View.VISIBLE);
                store_search.setVisibility(View.GONE);
                store_search.setText("");
                searching = false;//不是正在搜索状态
                cityRequest.requestBusinessCities();//请求商圈数据
                sellerName = "";
                shopRequest.getSellerList(categoryId, sellerName, true, districtId);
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
        // After a city is chosen, location values are reread before districts are reloaded,
        // because the district response resets districtId from them.
        if (requestCode == 102 && resultCode == RESULT_OK) {//切换城市
            regionName = PreferenceUtils.getString(StoreActivity.this, "location", "region_name");
            regionId = PreferenceUtils.getString(StoreActivity.this, "location", "region_id");
            locRegionId = PreferenceUtils.getString(StoreActivity.this, "location", "loc_region_id");//定位的地区ID
            cityRequest.requestBusinessCities();//请求商圈数据
        } else if (requestCode == 100 && resultCode == RESULT_OK) { //搜索返回的结果
            // Search result: the label shows the seller name followed by X and is the control that
            // clears it; sellers are requested by that name within the current category and
            // district.
            iv_search.setVisibility(View.GONE);
            search_input.setVisibility(View.GONE);
            store_search.setVisibility(View.VISIBLE);
            sellerName = data.getStringExtra("seller_name");
            store_search.setText(sellerName + "X");
            cityRequest.requestBusinessCities();//请求商圈数据
            searching = true;
            shopRequest.getSellerList(categoryId, sellerName, true, districtId);
        }
    }

    @Override
    public void onRefresh(int id) {
        // Restarts the query with the current filters, as every fresh request does.
        shopRequest.getSellerList(categoryId, sellerName, true, districtId);
    }

    @Override
    public void onLoadMore(int id) {
        // Fetches the next page with the same filters; the response handler updates the list and
        // pull-to-load state.
        shopRequest.getSellerListMore(categoryId, sellerName, districtId);
    }
}
