/*
 * Runs the shop's home screen: a pull-to-refresh list whose headers are banner, quick-entry,
 * event, group-buy pager, promotion, goods and seller sections, and whose rows are suggested
 * shops. onCreateView registers the fragment with five request managers, and on first load it
 * requests home data and starts location updates. onResponse dispatches on the api key: home data
 * fills the sections and then asks for the first seller page, and seller pages fill the row list.
 * A location fix is geocoded to an area code, and the region detail reply stores the city in
 * preferences. For group buys, a background thread posts a tick each second to tickHandler, which
 * recounts remaining times and writes them into tagged TextViews; the shared threadStopped flag
 * ends that loop.
 */
package com.telnotix.module.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.GroupbuyGoods;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.HomeDataManager;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.SuggestDataManager;
import com.telnotix.expand.animation.FlipAnimator;
import com.telnotix.expand.common.AddressDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.GroupBuyListActivity;
import com.telnotix.module.home.adapter.CirculatoryPagerAdapter;
import com.telnotix.module.home.adapter.HomeSellerAdapter;
import com.telnotix.module.home.adapter.SuggestShopListAdapter;
import com.telnotix.module.home.sections.BannerSection;
import com.telnotix.module.home.sections.BestGoodsSection;
import com.telnotix.module.home.sections.EventSection;
import com.telnotix.module.home.sections.NewGoodsSection;
import com.telnotix.module.home.sections.PromoteGoodsSection;
import com.telnotix.module.home.sections.QuickNewSection;
import com.telnotix.module.location.AddAddressActivity;
import com.telnotix.module.location.LocationActivity;
import com.telnotix.module.location.LocationChooseCityActivity;
import com.telnotix.module.other.MyCaptureActivity;
import com.telnotix.module.search.SearchActivity;
import com.telnotix.module.shopping.BalanceFragmentActivity;
import com.telnotix.module.shops.ShopCategoryActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.PushActivity;
import com.telnotix.street.R;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.item.StreetItem;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Gets API results through ResponseCallback, pull-to-refresh and load-more through
 * XListViewListener, and position fixes through TencentLocationListener.
 */
public class HomeFragment extends BaseHomeFragment implements ResponseCallback, XListView.XListViewListener, TencentLocationListener {
	private View rootView;
	private Unbinder unbinder;
	private HomeDataManager homeData;
	private MerchantRequest shopData;
	private ShopRequest regionData;
	private SuggestDataManager suggestData;
	private CartManager cartData;
	private BannerSection bannerAdapter;
	private QuickNewSection navAdapter;
	private EventSection recommendAdapter;
	private PromoteGoodsSection categoryAdapter;
	private BestGoodsSection specialAdapter;
	private NewGoodsSection saleAdapter;
	
	private LinearLayout groupbuyHeaderView;
	private RelativeLayout groupbuyBannerLayout;
	private ViewPager groupbuyPager;
	private CirculatoryPagerAdapter groupbuyPagerAdapter;
	private ArrayList<View> groupbuyViews;
	/**
	 * These item fields are reassigned for each inflated group-buy page, so after bindGroupbuy
	 * they point at the last page built.
	 */
	private ImageView groupbuyImage;
	private TextView groupbuyName;
	private TextView groupbuyTime;
	private TextView groupbuyPrice;
	private Button groupbuyButton;
	private View groupbuyItemView;
	private LinearLayout pointContainer;
	/**
	 * Index of the enabled dot in pointContainer, kept within 0 to groupbuyList.size() - 1 by the
	 * modulo in onPageSelected.
	 */
	private int currentPoint = 0;
	private TextView groupbuyMoreText;
	private LinearLayout groupbuyContainer;

	private LinearLayout sellerLayout;
	private HomeSellerAdapter sellerAdapter;
	private RecyclerView sellerRecycler;
	private TextView sellerMoreText;
	private LinearLayout sellerContainer;

	private LinearLayout suggestHeaderView;
	private LinearLayout suggestItemLayout;
	private SuggestShopListAdapter suggestAdapter;

	@BindView(R.id.xlv_home)
    XListView xlvHome;
	@BindView(R.id.iv_back_top)
    ImageView ivBackTop;
	@BindView(R.id.iv_home_location)
    ImageView ivHomeLocation;
	@BindView(R.id.ll_home_location)
    LinearLayout llHomeLocation;
	@BindView(R.id.home_search)
    ImageView llHomeSearch;
	@BindView(R.id.home_topview)
    FrameLayout homeTopview;
	@BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
	@BindView(R.id.home_top_view_found_scan)
    ImageView home_top_view_found_scan;
	@BindView(R.id.mine_top_news)
    ImageView mine_top_news;

	/**
	 * Request code for the address screens opened from checkAddress; onActivityResult re-runs
	 * checkAddress only for this code with RESULT_OK.
	 */
	private final int addressRequestCode = 10019;
	private boolean atBottom;
	private boolean firstLoad;
	/**
	 * True only while the finger is dragging the list; fling and idle clear it.
	 */
	private boolean isScrolling;
	/**
	 * First visible row index seen at the previous drag step, compared against the new one to
	 * detect downward scrolling.
	 */
	private int lastScrollY;
	private SimpleDateFormat dateFormat;
	private boolean showPoints = true;
	/**
	 * Formatted "yyyy/MM/dd HH:mm:ss" clock that the countdown starts from and moves forward one
	 * second per tick.
	 */
	private String lastUpdateTime;
	private String regionName;
	private String latitude;
	private String longitude;
	private TencentLocationRequest locationRequest;
	/**
	 * Set on first load and cleared by the first fresh fix, so only that fix saves coordinates and
	 * starts geocoding.
	 */
	private boolean locating;
	private ADDRESS locatedAddress;
	private TencentLocationManager locationManager;
	private ADDRESS address, poiAddress;
	private AddressDialog addressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Registration is paired with the unregister in onDestroyView, because EventBus rejects
		// registering the same subscriber twice.
		EventBus.getDefault().register(this);
		// Both strings are passed to CountdownUtil on every tick to build the remaining-time text.
		leftText = getActivity().getString(R.string.promotion_notify_left);
		dayText = getActivity().getString(R.string.promotion_notify_day);

		// rootView survives onDestroyView, so inflation, manager creation and initViews run once
		// per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_home, null);
			unbinder = ButterKnife.bind(this, rootView);

            // firstLoad is raised only when the home data manager is first built, so a recreated
            // view does not reload home data or restart location.
            if(homeData ==null){
				homeData =new HomeDataManager(activity);
				firstLoad =true;
			}
			if(cartData ==null){
				cartData =new CartManager(activity);
			}
			if(shopData ==null){
				shopData =new MerchantRequest(activity);
			}
			if(regionData ==null){
				regionData =new ShopRequest(activity);
			}
			if(suggestData ==null){
				suggestData =new SuggestDataManager(activity);
			}
			// initViews must come after the managers, since the seller and suggest adapters are
			// built on homeData.sellerList and shopData.shopList.
			initViews();
		}else{
			// onDestroyView unbound the fields, so the cached view is bound again.
			unbinder = ButterKnife.bind(this, rootView);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}

		// Added on each view creation and removed in onDestroyView, so responses arrive only while
		// the view exists.
		homeData.addResponseListener(this);
        cartData.addResponseListener(this);
		shopData.addResponseListener(this);
		regionData.addResponseListener(this);
		suggestData.addResponseListener(this);

		// An empty region name means no city has been stored yet; initLocation and the region
		// reply use this to decide whether to open the city chooser.
		regionName = PreferenceUtils.getString(activity,"location","region_name");
		if (firstLoad) {
			homeData.loadHomeData(true);
			locating = true;
			initLocation();
		}
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	/**
	 * The groupbuy and seller headers are added to xlvHome directly in this call order; the
	 * suggest header is added last, after initListView has set the adapter.
	 */
	private void initViews() {
		initBannerAdapter();
		initNavAdapter();
		initRecommendAdapter();
		initGroupbuyView();
		initCategoryAdapter();
		initSaleAdapter();
		initSpecialAdapter();
		initSellerView();
		initSuggestView();

		initListView();

		xlvHome.addHeaderView(suggestHeaderView);
	}

	/**
	 * The section attaches itself to xlvHome; onResponse later passes it the banner list, and
	 * onResume reads its view.
	 */
	private void initBannerAdapter() {
		bannerAdapter = new BannerSection(activity);
		bannerAdapter.attachHeader(xlvHome);
	}

	private void initNavAdapter() {
		navAdapter = new QuickNewSection(activity);
		navAdapter.attachHeader(xlvHome);
	}

	private void initRecommendAdapter() {
		recommendAdapter = new EventSection(activity);

		recommendAdapter.attachHeader(xlvHome);
	}

	private void initGroupbuyView() {
		// Inflated without a parent because xlvHome takes it as a header view.
		groupbuyHeaderView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_groupbuy, null);
		groupbuyContainer = (LinearLayout) ButterKnife.findById(groupbuyHeaderView, R.id.ll_home_groupbuy);
		groupbuyMoreText = (TextView) ButterKnife.findById(groupbuyHeaderView, R.id.tv_home_groupbuy_more);
		groupbuyBannerLayout = (RelativeLayout) ButterKnife.findById(groupbuyHeaderView, R.id.banner_groupbuy_layout_in);
		groupbuyPager = (ViewPager) ButterKnife.findById(groupbuyHeaderView, R.id.banner_groupbuy_viewpager);
		groupbuyViews =new ArrayList<>();
		// groupbuyViews starts empty; bindGroupbuy fills it and sets the adapter on the pager.
		groupbuyPagerAdapter = new CirculatoryPagerAdapter(groupbuyViews);
		pointContainer = (LinearLayout) ButterKnife.findById(groupbuyHeaderView, R.id.groupbuy_viewGroup);
		xlvHome.addHeaderView(groupbuyHeaderView);

		groupbuyMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, GroupBuyListActivity.class);
				startActivity(intent);
			}
		});
		groupbuyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// The pager holds many virtual pages, so the dot index is taken modulo the goods
				// count: with 3 goods, page 3001 gives dot 1.
				position = (position) % homeData.groupbuyList.size();
				pointContainer.getChildAt(currentPoint).setEnabled(false);
				pointContainer.getChildAt(position).setEnabled(true);
				currentPoint = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initCategoryAdapter() {
		categoryAdapter = new PromoteGoodsSection(activity);
		categoryAdapter.attachHeader(xlvHome);
	}

	private void initSpecialAdapter() {
		specialAdapter = new BestGoodsSection(activity);
		specialAdapter.attachHeader(xlvHome);
	}

	private void initSaleAdapter() {
		saleAdapter = new NewGoodsSection(activity);
		saleAdapter.attachHeader(xlvHome);

	}

	private void initSellerView() {
		sellerLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_seller, null);
		sellerContainer = (LinearLayout) ButterKnife.findById(sellerLayout, R.id.ll_home_seller);
		sellerMoreText = (TextView) ButterKnife.findById(sellerLayout, R.id.tv_home_seller_more);
		sellerRecycler = (RecyclerView) ButterKnife.findById(sellerLayout, R.id.rlv_home_seller);
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		sellerRecycler.setLayoutManager(layoutManager);
		// The adapter is built on homeData.sellerList, so onResponse only calls
		// notifyDataSetChanged after home data loads.
		sellerAdapter = new HomeSellerAdapter(activity, homeData.sellerList);
		sellerRecycler.setAdapter(sellerAdapter);
		xlvHome.addHeaderView(sellerLayout);

		sellerMoreText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ShopCategoryActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initSuggestView() {
		// The adapter is built on shopData.shopList and kept across view recreations; refresh
		// clears that list, and seller responses refill it.
		if(suggestAdapter ==null){
			suggestAdapter = new SuggestShopListAdapter(activity, shopData.shopList);
		}
		suggestHeaderView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.home_suggest_new_top, null);
		suggestItemLayout = (LinearLayout) ButterKnife.findById(suggestHeaderView, R.id.ll_home_suggest_item);
	}

	private void initListView() {
		// The rows of xlvHome are the suggested shops; every other section is a header above them.
		xlvHome.setAdapter(suggestAdapter);
		xlvHome.setHomeBackground(true);
		xlvHome.setPullLoadEnable(true, true);
		xlvHome.setPullRefreshEnable(true);
		// Sends pull-to-refresh to onRefresh and pull-to-load to onLoadMore in this fragment.
		xlvHome.setXListViewListener(this, 0);
		xlvHome.setRefreshTime();
		xlvHome.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
					case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL://手指滑动
						isScrolling = true;
						break;
					case AbsListView.OnScrollListener.SCROLL_STATE_IDLE://静止状态
						isScrolling = false;

						// At rest on the last row the back-to-top button shows; if the first row
						// is also visible (a short list), the next check hides it again.
						if (xlvHome.getLastVisiblePosition() == xlvHome.getCount() - 1) {
							ivBackTop.setVisibility(View.VISIBLE);
							atBottom = true;
						}
						if (xlvHome.getFirstVisiblePosition() == 0) {
							ivBackTop.setVisibility(View.GONE);
							atBottom = false;
						}
						break;
					// A fling clears isScrolling, so onScroll stops tracking lastScrollY until the
					// next drag.
					case AbsListView.OnScrollListener.SCROLL_STATE_FLING:

						isScrolling = false;
						break;

				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The search icon shows only once the list has scrolled at least 110 px past the
				// banner: with a banner height of 400, an offset of 450 gives 50 and stays hidden,
				// while 600 gives 200 and shows it.
				int hour = bannerAdapter.getRootHeight();
				int scrollHeight = getScrollOffset();
				if (scrollHeight == 0) {
					llHomeSearch.setVisibility(View.GONE);
				} else {
					Logger.debug("===onScroll"+scrollHeight+"+"+hour);
					if (scrollHeight - hour < 110) {
						llHomeSearch.setVisibility(View.GONE);
					} else {
						llHomeSearch.setVisibility(View.VISIBLE);
					}
				}
				if (isScrolling) {
					// Dragging to a higher first row shows back-to-top; an unchanged row returns
					// early, and a lower row only updates lastScrollY.
					if (firstVisibleItem > lastScrollY) {
						ivBackTop.setVisibility(View.VISIBLE);
						atBottom = true;
					} else if (firstVisibleItem >= lastScrollY) {
						return;
					}
					lastScrollY = firstVisibleItem;
				}
			}
		});
	}


	/**
	 * One handler serves all five bound views, told apart by id.
	 */
	@OnClick({ R.id.iv_back_top, R.id.ll_home_location, R.id.home_search, R.id.mine_top_news, R.id.home_top_view_found_scan })
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
			case R.id.iv_back_top:
				// Jumping to row 0 also resets the scroll tracking, so the next drag starts
				// counting from the top.
				xlvHome.setSelection(0);
				ivBackTop.setVisibility(View.GONE);
				atBottom = false;
				isScrolling = false;
				lastScrollY = 0;
				break;
			case R.id.ll_home_location:
				intent = new Intent(activity, LocationActivity.class);
				// Request codes 1 and 100 do not match addressRequestCode, so onActivityResult
				// does not act on these screens' results.
				startActivityForResult(intent, 1);
				break;
			case R.id.home_search:
				intent = new Intent();
				intent.setClass(activity, SearchActivity.class);
				startActivityForResult(intent, 100);
				activity.overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
				break;
			case R.id.mine_top_news:
				startActivity(new Intent(activity, PushActivity.class));
				break;
			case R.id.home_top_view_found_scan:
				startActivity(new Intent(activity, MyCaptureActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if (locationManager!=null){
			locationManager.removeUpdates(this);
		}
	}

	/**
	 * rootView is kept, so the next onCreateView binds and listens again. Setting threadStopped
	 * lets the countdown loop end.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		//停止监听定位
		if (locationManager!=null){
			locationManager.removeUpdates(this);
		}
		// Matches the listener registration in onCreateView, so no manager calls back into the
		// fragment while its view fields are unbound.
		homeData.removeResponseListener(this);
		cartData.removeResponseListener(this);
		shopData.removeResponseListener(this);
		regionData.removeResponseListener(this);
		suggestData.removeResponseListener(this);
		unbinder.unbind();
		threadStopped = true;
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread = null;
		}
	}

	// 首页地理位置刷新定位
	@Subscribe
	public void onEvent(StreetItem event) {
		// Only events of type "home_location" re-read the stored location; all other StreetItem
		// events are ignored.
		if ("home_location".equals(event.getType())) {
			Logger.info("===event2===" + event.getType());
			refreshLocation();
		}
	}

	private void refreshLocation() {
		// A saved delivery address takes priority; the point-of-interest address is used only when
		// no address is stored.
		ADDRESS address = PreferenceUtils.getObject(activity, "location", "address");
			ADDRESS poi_address = PreferenceUtils.getObject(activity, "location", "poi_address");
			if (address != null) {
				// The reload happens only when the stored text differs from what is shown, so
				// calling this from every onResume does not refetch home data.
				if (!tvHomeLocation.getText().toString().equals(address.getAddress())) {
					tvHomeLocation.setText(address.getAddress());

					// Group-buy items are about to be replaced, so the countdown loop is told to
					// stop before home data reloads.
					threadStopped = true;
					if (countdownThread != null) {
						countdownThread.interrupt();
						countdownThread = null;
					}
					homeData.loadHomeData(true);
					// Old shop rows are cleared at once; the home data reply requests the first
					// seller page again.
					shopData.shopList.clear();
					suggestAdapter.notifyDataSetChanged();
				}
			} else {
				if (poi_address != null) {
					if (!tvHomeLocation.getText().toString().equals(poi_address.getAddress())) {
						tvHomeLocation.setText(poi_address.getAddress());
						threadStopped = true;
						if (countdownThread != null) {
							countdownThread.interrupt();
							countdownThread = null;
						}
						homeData.loadHomeData(true);
						shopData.shopList.clear();
						suggestAdapter.notifyDataSetChanged();

					}
				}
			}
		}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == addressRequestCode && resultCode == Activity.RESULT_OK) {
			checkAddress();
		}
	}

	@Override
	public void onResponse(String hasErrorApi, String moreToLoadApi, OperationResult result) {
		// The first argument is the api key of the reply; each branch handles one request type.
		if (hasErrorApi == "seller/list") {
			if (result.getSucceed() == 1) {
				xlvHome.stopLoadMore();
				xlvHome.stopRefresh();
				xlvHome.setRefreshTime();

				// The suggest title row shows only when there is at least one shop.
				if(shopData.shopList.size()>0){
					suggestItemLayout.setVisibility(View.VISIBLE);
				}else{
					suggestItemLayout.setVisibility(View.GONE);
				}
				// When the paging info reports no more pages, load-more is turned off until the
				// next home data reply enables it again.
				if (shopData.paginated.getMore()== 0) {
					xlvHome.setPullLoadEnable(false);
				} else {
					xlvHome.setPullLoadEnable(true);
				}
				suggestAdapter.notifyDataSetChanged();
			} else {
				xlvHome.stopLoadMore();
				xlvHome.stopRefresh();
			}
		} else if (hasErrorApi == "home/data") {
			if (result.getSucceed() == 1) {
				// After one successful load, onResume re-requests location updates on later
				// resumes.
				firstLoad =false;
				xlvHome.setPullLoadEnable(true, true);
				bannerAdapter.bindBanners(homeData.bannerList);
				navAdapter.bindItems(homeData.quickList);
				recommendAdapter.bindEvents(homeData.eventList);
				categoryAdapter.bindPromotes(homeData.promoteList);
				specialAdapter.bindGoods(homeData.bestGoodsList);
				saleAdapter.bindGoods(homeData.newGoodsList);
				// With no group buys the section is hidden and the countdown thread is
				// interrupted; threadStopped is left as it is.
				if(homeData.groupbuyList.size()>0){
					groupbuyContainer.setVisibility(View.VISIBLE);
					bindGroupbuy();
				}else{
					groupbuyContainer.setVisibility(View.GONE);
					if (countdownThread != null) {
						countdownThread.interrupt();
						countdownThread =null;
					}
				}
				if(homeData.sellerList.size()>0){
					sellerContainer.setVisibility(View.VISIBLE);
					sellerAdapter.notifyDataSetChanged();
				}else{
					sellerContainer.setVisibility(View.GONE);
				}
				bannerAdapter.startAutoPlay();
				// The seller list is requested only after home data succeeds, so the suggest rows
				// always load after the headers.
				shopData.getSellerList("", "",false);
			} else {
				xlvHome.stopLoadMore();
				xlvHome.stopRefresh();
			}
		} else if (hasErrorApi == "cart/create") {
			if (result.getSucceed() == 1) {
				// A successful add-to-cart from the group-buy button leads straight to the address
				// check before checkout.
				checkAddress();
			} else {
				MessageToast toast = new MessageToast(activity, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (hasErrorApi == "shop/region/detail") {
			// The geocoded address is saved under both keys before refreshLocation, so the header
			// shows it and home data reloads if the text changed.
			if (locatedAddress != null) {
				PreferenceUtils.putObject(activity, "location", "address", locatedAddress);
				PreferenceUtils.putObject(activity, "location", "poi_address", locatedAddress);
			}
			refreshLocation();
			if (result.getSucceed() == 1) {
				for (int i = 0; i < regionData.regionDetails.size(); i++) {
					// Only entries with region type 2 are examined; each is either stored as the
					// current city and region or, if not a business city, opens the city chooser.
					if (regionData.regionDetails.get(i).getRegion_type() == 2) {
						if (MapUtils.isInBusinessCity(activity, regionData.regionDetails.get(i).getRegion_id())) {
							PreferenceUtils.putString(activity, "location", "city_name", MapUtils.removeCitySuffix(regionData.regionDetails.get(i).getRegion_name()));
							PreferenceUtils.putString(activity, "location", "city_id", regionData.regionDetails.get(i).getRegion_id());
							PreferenceUtils.putString(activity, "location", "region_name", MapUtils.removeCitySuffix(regionData.regionDetails.get(i).getRegion_name()));
							PreferenceUtils.putString(activity, "location", "region_id", regionData.regionDetails.get(i).getRegion_id());
							PreferenceUtils.putString(activity, "location", "loc_region_id", regionData.regionDetails.get(i).getRegion_id());
						} else {
							Logger.info("===ProtocolConst.SHOP_REGION_DETAIL-toChooseCity()1===");
							toChooseCity();
						}

					}
				}
			} else {
				// A failed region lookup opens the chooser only when no region name is stored yet.
				if (TextUtils.isEmpty(regionName)) {
					Logger.info("===ProtocolConst.SHOP_REGION_DETAIL-toChooseCity()2===");
					toChooseCity();
				}
			}
		}
	}

	/**
	 * Decides how checkout continues: an address with a non-zero id opens checkout, an address
	 * without an id or only a point-of-interest address opens a dialog, and no address shows a
	 * toast.
	 */
	private void checkAddress() {
		address = (ADDRESS) PreferenceUtils.getObject(activity, "location", "address");
		poiAddress = (ADDRESS) PreferenceUtils.getObject(activity, "location", "poi_address");
		if (address != null) {
			if (address.getId() != 0) {
				Intent intent = new Intent(activity, BalanceFragmentActivity.class);
				intent.putExtra("address_id", address.getId() + "");// 地址id
				ArrayList<String> rec_ids = new ArrayList<String>();
				// The cart's rec id from the last add-to-cart is sent when present; otherwise the
				// list goes empty.
				if(cartData.recId != null){
					rec_ids.add(cartData.recId);
				}
				intent.putExtra("rec_ids", rec_ids);
				startActivityForResult(intent, 1);
			} else {
				addressDialog = new AddressDialog(activity);
				addressDialog.addressText.setText(address.getAddress());
				addressDialog.addAddressButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, AddAddressActivity.class);
						intent.putExtra("fromDialog", true);
						// These screens return with addressRequestCode, so a confirmed result runs
						// this check again with the updated address.
						startActivityForResult(intent, addressRequestCode);
						addressDialog.dismiss();
					}
				});
				addressDialog.chooseLocationButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(activity, LocationActivity.class);
						startActivityForResult(intent, addressRequestCode);
						addressDialog.dismiss();
					}
				});
				addressDialog.show();
			}
		} else if (poiAddress != null) {
			addressDialog = new AddressDialog(activity);
			addressDialog.addressText.setText(poiAddress.getAddress());
			addressDialog.addAddressButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, AddAddressActivity.class);
					startActivityForResult(intent, addressRequestCode);
					addressDialog.dismiss();
				}
			});
			addressDialog.chooseLocationButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, LocationActivity.class);
					startActivityForResult(intent, addressRequestCode);
					addressDialog.dismiss();
				}
			});
			addressDialog.show();
		} else {
			MessageToast toast = new MessageToast(activity, resources.getString(R.string.set_address));
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// firstLoad stays true until home data first succeeds; before then, location is only
		// requested from onCreateView.
		if(!firstLoad){
			if(locationManager!=null&&locationRequest!=null){
				locationManager.requestLocationUpdates(locationRequest, this);
			}
		}
		// Picks up an address chosen in another screen while this one was paused.
		refreshLocation();

		// The list is cleared and refilled each resume so it holds the section views of the
		// current bound layout.
		activity.dl.clearIgnoredViews();
		activity.dl.addIgnoredView(bannerAdapter.getView());
		activity.dl.addIgnoredView(groupbuyPager);
		activity.dl.addIgnoredView(categoryAdapter.getRootView());
		activity.dl.addIgnoredView(specialAdapter.getRootView());
		activity.dl.addIgnoredView(saleAdapter.getRootView());
		activity.dl.addIgnoredView(sellerRecycler);

		// Only when the "fromSK" extra is set and the app reports a login is the flag reset and,
		// if a merchant id is present, that shop's goods screen opened.
		if (activity.getIntent().getBooleanExtra("fromSK", false) && app.isLoggedIn()) {
			FlipAnimator.flipIn(activity.findViewById(R.id.frag_home), activity.getWindowManager());
			app.setLoggedIn(false);
			String merchantId = activity.getIntent().getStringExtra("merchant_id");
			if (!TextUtils.isEmpty(merchantId)) {
				Intent intent = new Intent(activity, ShopGoodsFragmentActivity.class);
				intent.putExtra("merchant_id", merchantId);
				startActivity(intent);
			}
		}
	}

	@Override
	public void onRefresh(int i) {
		// The countdown is stopped first because the reload replaces the group-buy list that the
		// tick handler reads.
		threadStopped = true;
		if (countdownThread != null) {
			countdownThread.interrupt();
			countdownThread =null;
		}
		// The seller list is not requested here; the home data reply requests it once the headers
		// are rebound.
		homeData.loadHomeData(false);
		shopData.shopList.clear();
		suggestAdapter.notifyDataSetChanged();
	}

	@Override
	public void onLoadMore(int i) {
		// The next page arrives in the "seller/list" branch of onResponse, which also stops the
		// load-more spinner.
		shopData.getSellerListMore("", "");
	}

	private class CountdownThread extends Thread {
		@Override
		public void run() {
			// Only threadStopped ends the loop; an interrupt just cuts the current sleep short,
			// after which ticking continues.
			while (!threadStopped) {
				tickHandler.sendEmptyMessage(101);
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Builds one pager page per group-buy item, or two per item when there are exactly two items,
	 * then starts the countdown.
	 */
	public void bindGroupbuy() {

		groupbuyViews.clear();
		if (homeData.groupbuyList.size() > 0) {
			int size =1;
			if(homeData.groupbuyList.size()==2){
				size =2;
			}
			for (int j = 0; j < size; j++) {
				for (int i = 0; i < homeData.groupbuyList.size(); i++) {
					// An empty end time is replaced with a fixed past time, so CountdownUtil gets
					// a parseable value.
					if(TextUtils.isEmpty(homeData.groupbuyList.get(i).getEndTime())){
						homeData.groupbuyList.get(i).setEndTime("2000-01-01 00:00:00");
					}
					GroupbuyGoods gbgoods = homeData.groupbuyList.get(i);
					groupbuyItemView = LayoutInflater.from(activity).inflate(R.layout.home_groupbuy_item, null);
					groupbuyImage = (ImageView) ButterKnife.findById(groupbuyItemView, R.id.iv_home_groupbuy);
					groupbuyName = (TextView) ButterKnife.findById(groupbuyItemView, R.id.tv_home_groupbuy_name);
					groupbuyTime = (TextView) ButterKnife.findById(groupbuyItemView, R.id.tv_home_groupbuy_time);
					groupbuyPrice = (TextView) ButterKnife.findById(groupbuyItemView, R.id.tv_home_groupbuy_price);
					groupbuyButton = (Button) ButterKnife.findById(groupbuyItemView, R.id.btn_home_groupbuy);
					groupbuyName.setText(gbgoods.getGoodsName());
					groupbuyTime.setText(gbgoods.getRemainTime());
					groupbuyPrice.setText(gbgoods.getFormattedPrice());
					ImageLoader2.getInstance(activity).displayImage(groupbuyImage, gbgoods.getImg().getThumb(), 9001);
					// The tag encodes copy j and item i, for example "groupbuy_time10" for the
					// second copy of the first item, so updateGroupbuyTime can find each time
					// label.
					groupbuyTime.setTag("groupbuy_time" + j + i);
					// Both click handlers read the goods back from the view tag instead of
					// capturing the loop variable.
					groupbuyItemView.setTag(gbgoods);
					groupbuyButton.setTag(gbgoods);

					groupbuyItemView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GroupbuyGoods data = (GroupbuyGoods) v.getTag();
							Intent intent = new Intent(activity, GoodsDetailActivity.class);
							intent.putExtra("goods_id", data.getGoodsId() + "");
							intent.putExtra("object_id", data.getObjectId());
							intent.putExtra("rec_type", data.getRecType());
							startActivity(intent);
						}
					});
					groupbuyButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 没登录的跳转登录界面
							if (TextUtils.isEmpty(PreferenceUtils.getString(activity, "userInfo", "uid"))) {
								Intent intent = new Intent(activity, LoginActivity.class);
								startActivity(intent);
								activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
								String str = resources.getString(R.string.no_login);
								MessageToast toast = new MessageToast(activity, str);
								toast.setGravity(Gravity.CENTER, 0, 0);
								toast.show();
							} else {
								GroupbuyGoods data = (GroupbuyGoods) v.getTag();
								// The result comes back as "cart/create" in onResponse, which
								// moves on to checkAddress on success.
								cartData.addToCart(data.getGoodsId() + "", new ArrayList<String>(), 1, data.getObjectId(), data.getRecType());
							}
						}
					});
					groupbuyViews.add(groupbuyItemView);
				}
			}

			if (showPoints) {// 初始化小圆点
				updatePoints();
			}
			groupbuyPagerAdapter.views = groupbuyViews;
			groupbuyPager.setAdapter(groupbuyPagerAdapter);
			// Starting far into the virtual page range lets the user swipe backward; the start is
			// a multiple of the page count, so 3 items start at page 3000, and 3000 % 3 puts the
			// first dot on item 0.
			int item = groupbuyViews.size() * 1000;
			groupbuyPager.setCurrentItem(item);
			groupbuyPagerAdapter.notifyDataSetChanged();
		}
		// startCountdown declares InterruptedException but never throws it, so this catch is never
		// entered.
		try {
			startCountdown();
		} catch (InterruptedException e) {
		}

		// The clock starts at the current time; each tick computes remaining times from it and
		// then adds one second.
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date date = new Date();
		lastUpdateTime = dateFormat.format(date);

	}

	/**
	 * Looks labels up by tag in the pager with the same j and i ranges as bindGroupbuy; a label
	 * that is not found is skipped.
	 */
	public void updateGroupbuyTime() {
		if (homeData.groupbuyList.size() > 0) {
			int size =1;
			if(homeData.groupbuyList.size()==2){
				size =2;
			}
			for (int j = 0; j < size; j++) {
				for (int i = 0; i < homeData.groupbuyList.size(); i++) {
					TextView groupbuyTime1 = (TextView) groupbuyPager
							.findViewWithTag("groupbuy_time" + j + i);
					if (groupbuyTime1 != null) {
						groupbuyTime1.setText(homeData.groupbuyList.get(i).getRemainTime());
					}
				}
			}
		}
	}

	/**
	 * threadStopped is reset first. If the old thread is still alive, it is only interrupted and
	 * keeps running; otherwise a new thread is started.
	 */
	private void startCountdown() throws InterruptedException {
		threadStopped = false;
		if (countdownThread != null && countdownThread.isAlive()) {
			countdownThread.interrupt();
		} else {
			countdownThread = new CountdownThread();
			countdownThread.start();
		}
	}

	public void updatePoints() {
		pointContainer.removeAllViews();
		currentPoint = 0;
		if (groupbuyViews.size() == 0)
			return;
		if (groupbuyViews.size() == 1) {
			pointContainer.setVisibility(View.INVISIBLE);
		} else {
			pointContainer.setVisibility(View.VISIBLE);
		}
		// One dot per group-buy item, not per pager page, so doubled pages share dots; all dots
		// start disabled.
		for (int i = 0; i < homeData.groupbuyList.size(); i++) {
			View view = new View(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) resources.getDimension(R.dimen.default_pointwidth),
					(int) resources.getDimension(R.dimen.default_pointwidth));
			params.setMargins((int) resources.getDimension(R.dimen.default_pointdistance), 0, (int) resources.getDimension(R.dimen.default_pointdistance), 0);
			view.setLayoutParams(params);
			view.setBackgroundResource(R.drawable.selector_red_point_bg);
			view.setEnabled(false);
			pointContainer.addView(view);
		}
	}

	/**
	 * Shared between the countdown thread, which reads it, and the main thread, which sets it.
	 */
	private boolean threadStopped;
	private CountdownThread countdownThread;
	private String leftText = "";
	private String dayText = "";

	/**
	 * Runs on the thread that created the fragment, so the per-second view updates happen there
	 * and not on the countdown thread.
	 */
	private Handler tickHandler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			if (message.what == 101) {
				int finishedNum = 0;
				for (int i = 0; i < homeData.groupbuyList.size(); i++) {
					String time = CountdownUtil.getRemainTime(lastUpdateTime, homeData.groupbuyList.get(i).getEndTime(), leftText, dayText);
					// CountdownUtil returns "0" for an ended offer; the label then gets fixed
					// text, and the item is counted as finished.
					if (time.equals("0")) {
						finishedNum++;
						time = "\u6d3b\u52a8\u5df2\u7ed3\u675f";
					}
					homeData.groupbuyList.get(i).setRemainTime(time);
				}
				// When every item has ended, the flag stops the countdown thread after its current
				// sleep, so it sends at most one more tick.
				if (finishedNum == homeData.groupbuyList.size()) {
					threadStopped = true;
				}
				lastUpdateTime = CountdownUtil.nextSecond(lastUpdateTime);
				updateGroupbuyTime();
			}
		}
	};

	/**
	 * Treats the first visible row's height as the height of each row above it: position 1 with
	 * top -30 and height 500 gives 530.
	 */
	public int getScrollOffset() {
		int firstVisiblePosition = 0;
		int top = 0;
		int offset = 0;
		View c = xlvHome.getChildAt(0);
		if (c != null) {
			firstVisiblePosition = xlvHome.getFirstVisiblePosition();
			top = c.getTop();
			// Past the second row a fixed 2000 is returned, which keeps the search icon visible
			// unless the banner is at least 1891 px tall.
			if (firstVisiblePosition > 1) {
				offset =2000;
			} else {
				offset = -top + firstVisiblePosition * c.getHeight();
			}
		}
		return offset;
	}

	private void initLocation() {
		locationManager = TencentLocationManager.getInstance(activity);
		locationRequest = TencentLocationRequest.create();
		// Updates every 1800000 ms (30 minutes), the same span onLocationChanged uses to decide
		// whether a fix is stale.
		locationRequest.setInterval(1800000);
		locationRequest.setRequestLevel(4);
		locationRequest.setAllowCache(true);
		locationManager.requestLocationUpdates(locationRequest, this);
		int errno = locationManager.requestLocationUpdates(locationRequest, this);
		// A non-zero return code means the request failed; the city chooser opens only when no
		// region name is stored.
		if (errno != 0) {
			if (TextUtils.isEmpty(regionName)) {
				Logger.info("===initLocation()-toChooseCity()===");
				toChooseCity();
			}
		}
	}

	private void toChooseCity() {
		Intent intent = new Intent(activity, LocationChooseCityActivity.class);
		startActivity(intent);
		activity.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error == TencentLocation.ERROR_OK) {
			long now = new Date().getTime();
			long lastTime = PreferenceUtils.getLong(activity, "location", "location_time", (long) 0);
			// A fix is processed only when no time is stored or the last stored fix is over 30
			// minutes old; fresher fixes only check that a region name exists.
			if ((lastTime == 0) || (now - lastTime > 1800000)) {
				latitude = location.getLatitude() + "";
				longitude = location.getLongitude() + "";

				// Province and city are uploaded on every stale fix, whether or not this is the
				// first one.
				regionData.uploadDeviceInfo(location.getProvince(), location.getCity());
				if (locating) {
					locating = false;
					LOCATION loc = new LOCATION();
					loc.setLatitude(latitude);
					loc.setLongitude(longitude);
					PreferenceUtils.putObject(activity, "location", "location", loc);
					// The first point of interest's name becomes the address shown to the user;
					// with no points of interest, locatedAddress keeps its earlier value.
					if (location.getPoiList().size() > 0) {
						locatedAddress = new ADDRESS();
						locatedAddress.setAddress(((TencentPoi) location.getPoiList().get(0)).getName());
						locatedAddress.setCity_name(location.getCity());
						locatedAddress.setLocation(loc);
					}
					PreferenceUtils.putLong(activity, "location", "location_time", now);
					TencentSearch tencentSearch = new TencentSearch(activity);
					Geo2AddressParam param = new Geo2AddressParam()
							.location(new Location().lat((float) location.getLatitude()).lng((float) location.getLongitude()));
					// The area code from reverse geocoding is passed to loadRegionDetail, whose
					// reply is the "shop/region/detail" branch of onResponse; a failed lookup is
					// ignored.
					tencentSearch.geo2address(param, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, BaseObject object) {
							Geo2AddressResultObject obj = (Geo2AddressResultObject) object;
							regionData.loadRegionDetail(obj.result.ad_info.adcode);
						}

						@Override
						public void onFailure(int statusCode, String message, Throwable throwable) {

						}
					});
				}
			} else {
				// 未过期
				regionName = PreferenceUtils.getString(activity, "location", "region_name");
				if (TextUtils.isEmpty(regionName)) {
					Logger.info("===onLocationChanged-toChooseCity()===");
					toChooseCity();
				}
			}
		}
	}

	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

}
