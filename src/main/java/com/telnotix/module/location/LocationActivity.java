/*
 * Lets the user choose a delivery location. Logged-in users see their saved addresses for the
 * stored region, and guests see places near the device's position from the Tencent location SDK.
 * Picking an entry writes the address and its coordinates to the "location" preferences, sets
 * RESULT_OK and finishes. Login, city choice, place search and address management run as
 * sub-screens whose results are handled in onActivityResult. Server replies arrive in onResponse,
 * keyed by api string, and position fixes arrive in onLocationChanged.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.BUSINESS_CITY;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.adapter.LocationAdapter;
import com.telnotix.module.location.adapter.LocationAdapter.OnLocationClickListener;
import com.telnotix.module.location.adapter.LocationPOIAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.item.StreetItem;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LocationActivity extends BaseActivity implements ResponseCallback, TencentLocationListener {

	@BindView(R.id.top_view_left_back)
	ImageView topViewLeftBack;
	@BindView(R.id.tv_location_name)
	TextView tvLocationName;
	@BindView(R.id.iv_location_arrow)
	ImageView ivLocationArrow;
	@BindView(R.id.tv_location_login)
	TextView tvLocationLogin;
	@BindView(R.id.tv_location_title)
	TextView tvLocationTitle;
	@BindView(R.id.ll_location_search)
	LinearLayout llLocationSearch;
	@BindView(R.id.ll_location_now)
	LinearLayout llLocationNow;
	@BindView(R.id.ll_location_city)
	LinearLayout llLocationCity;
	@BindView(R.id.mlv_location_address)
	MyListView mlvLocationAddress;
	
	/**
	 * Region name and id are read from the "location" preferences by loadRegion and reread after
	 * city choice (102) and address management (104).
	 */
	private String regionName;
	private String regionId;
	private LinearLayout topView;
	private LinearLayout bottomView;
	public int flag;
	private LocationAdapter addressAdapter;
	private LocationPOIAdapter poiAdapter;
	private String latitude;
	private String longitude;
	private LinearLayout locationBottomLayout;
	private ShopRequest regionRequest;
	private AddressApi addressRequest;
	private TextView noAddressTips;
	
	/** 定位相关(腾讯) */
	private TencentSearch tencentSearch;
	private TencentLocationManager locationManager;
	private TencentLocationRequest locationRequest;
	private ADDRESS selectedAddress;
	/**
	 * Reused across fixes: each successful fix clears it and refills it with that fix's places.
	 */
	private ArrayList<TencentPoi> pois = new ArrayList<>();
	public ArrayList<BUSINESS_CITY> businessCities = new ArrayList<>();
	/**
	 * A separate request object from addressRequest, because onResponse reads its results from
	 * each object's own fields (businessCities vs addressList).
	 */
	private AddressApi cityRequest;

	/**
	 * Order matters here. loadRegion must run before initBottomView shows regionName and before
	 * regionId is used for the address request. initBottomView creates locationBottomLayout and
	 * noAddressTips, which onResponse and onLocationChanged change.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_location);
		ButterKnife.bind(this);

		// Missing extra gives 0.
		flag = getIntent().getIntExtra("flag", 0);
		
		loadRegion();
		
		addressRequest = new AddressApi(this);
		addressRequest.setResponseCallback(this);
		regionRequest = new ShopRequest(this);
		regionRequest.setResponseCallback(this);
		cityRequest = new AddressApi(this);
		cityRequest.setResponseCallback(this);
		cityRequest.requestBusinessCities();

		initBottomView();
		
		// A user counts as logged in only when user info exists and its id is non-empty. Guests
		// get the nearby-places list instead of a server request.
		if (session.getUserInfo() != null && !TextUtils.isEmpty(session.getUserInfo().getId())) {
			tvLocationLogin.setVisibility(View.INVISIBLE);
			tvLocationTitle.setText(R.string.my_address);
			addressRequest.requestAddressListByCity(regionId);
		} else {
			tvLocationLogin.setVisibility(View.VISIBLE);
			tvLocationTitle.setText(R.string.address_near_your);
			startLocationUpdates();
		}
		
		Logger.info("===getDisplayMetricsWidth===" + getScreenWidth());
		Logger.info("===getDisplayMetricsHeight===" + getScreenHeight());
		
	}

	private void loadRegion() {
		regionName = PreferenceUtils.getString(this, "location", "region_name");
		regionId = PreferenceUtils.getString(this, "location", "region_id");
	}
	
	private void startLocationUpdates() {
		tencentSearch = new TencentSearch(this);
		locationManager = TencentLocationManager.getInstance(this);
		locationRequest = TencentLocationRequest.create();
		// 1000 * 60 = 60 000 ms, so a new fix is requested about once a minute.
		locationRequest.setInterval(1000 * 60);
		// level 4: include POI list in results
		locationRequest.setRequestLevel(4);
		locationManager.requestLocationUpdates(locationRequest, this);
	}

	private void initBottomView() {
		tvLocationName.setText(regionName);
		// Inflated with a null parent, since they are added to the list later rather than attached
		// to a parent now.
		topView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.location_top, null);
		bottomView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.location_bottom, null);
		noAddressTips = (TextView) ButterKnife.findById(bottomView, R.id.tv_no_address_tips);
		locationBottomLayout = (LinearLayout) ButterKnife.findById(bottomView, R.id.ll_location_bottom);
		locationBottomLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LocationActivity.this, AddressManageActivity.class);
				// Result code 104: onActivityResult rereads the region and reloads the saved
				// address list.
				startActivityForResult(intent, 104);
			}
		});
		// The footer scrolls below the list entries. It stays visible in saved-address mode and is
		// hidden in nearby-places mode.
		mlvLocationAddress.addFooterView(bottomView);
	}

	/**
	 * Request codes are 101 for login, 102 for city choice, 103 for place search or current
	 * position, and 104 for address management. Only RESULT_OK returns are handled.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		/** 登录返回 */
		if (requestCode == 101 && RESULT_OK == resultCode) {
			tvLocationLogin.setVisibility(View.INVISIBLE);
			mlvLocationAddress.setVisibility(View.VISIBLE);
			addressRequest.requestAddressListByCity(regionId);
			// After login the list switches to saved addresses, so POI updates are stopped and
			// not resumed.
			if (locationManager != null)
				locationManager.removeUpdates(this);
			locationRequest = null;
		}
		/** 选择城市返回 */
		else if (requestCode == 102 && RESULT_OK == resultCode) {
			regionName = PreferenceUtils.getString(this, "location", "region_name");
			regionId = PreferenceUtils.getString(this, "location", "region_id");
			tvLocationName.setText(regionName);
			// Guests are not refetched, because their list comes from the device position rather
			// than the region.
			if (session.getUserInfo() != null && !TextUtils.isEmpty(session.getUserInfo().getId()))
				addressRequest.requestAddressListByCity(regionId);
			Logger.debug("===region_id==" + regionId);
		}
		/** 选择地点返回 */
		else if (requestCode == 103 && RESULT_OK == resultCode) {
			// Stores the same ADDRESS under both "address" and "poi_address", and its LOCATION
			// under "location". Coordinates stay strings as passed in the "lat"/"lng" extras. It
			// then posts a "home_location" event and closes with RESULT_OK.
			if (data != null) {
				latitude = data.getStringExtra("lat");
				longitude = data.getStringExtra("lng");
				selectedAddress = new ADDRESS();
				selectedAddress.setAddress(data.getStringExtra("address_name"));
				selectedAddress.setAddress_info(data.getStringExtra("address_address"));
				LOCATION location = new LOCATION();
				location.setLatitude(latitude);
				location.setLongitude(longitude);
				selectedAddress.setLocation(location);
				PreferenceUtils.put(this, "location", "address", selectedAddress);
				PreferenceUtils.put(this, "location", "poi_address", selectedAddress);
				PreferenceUtils.put(this, "location", "location", selectedAddress.getLocation());
				EventBus.getDefault().post(new StreetItem("home_location"));
				setResult(RESULT_OK);
				finish();
			}
		}
		/** 从我的收货地址返回 */
		else if (requestCode == 104 && RESULT_OK == resultCode) {
			// Rereads the region from preferences before refetching. Unlike the 102 branch,
			// tvLocationName is not updated here.
			loadRegion();
			addressRequest.requestAddressListByCity(regionId);
		}
	}

	@Override
	public void onResponse(String api, String tag, OperationResult result) {
		// On success the footer is shown whether or not the list is empty, so address management
		// is always reachable. Each response builds a new adapter over addressRequest.addressList.
		if (api == "address/list") {
			if (result.getSucceed() == 1) {
				locationBottomLayout.setVisibility(View.VISIBLE);
				if (addressRequest.addressList.size() > 0) {
					noAddressTips.setVisibility(View.GONE);
					mlvLocationAddress.setVisibility(View.VISIBLE);
					tvLocationTitle.setText(R.string.my_address);
					addressAdapter = new LocationAdapter(LocationActivity.this, addressRequest.addressList);
					mlvLocationAddress.setAdapter(addressAdapter);
					addressAdapter.setOnLocationClickListener(new OnLocationClickListener() {
						@Override
						public void onItemClick(View view, int position) {
							// Tapping an already-selected address does nothing. Any other tap
							// sends a set-default request when the address is not already the
							// default (default_address != 1), then stores its location and address
							// and finishes without waiting for that request's reply. Unlike place
							// picks, "poi_address" is not written here.
							if (!addressAdapter.getAddressAt(position).isSelected()) {
								if (addressAdapter.getAddressAt(position).getDefault_address() != 1) {
									addressRequest.setDefaultAddress(addressAdapter.getAddressAt(position).getId() + "");
								}
								LOCATION location = addressAdapter.getAddressAt(position).getLocation();
								PreferenceUtils.put(LocationActivity.this, "location", "location", location);
								ADDRESS address = addressAdapter.getAddressAt(position);
								PreferenceUtils.put(LocationActivity.this, "location", "address", address);
								LocationActivity.this.setResult(RESULT_OK);
								finish();
							}

						}
					});
				} else {
					// An empty list clears the adapter and shows the "no address" tip above the
					// footer.
					mlvLocationAddress.setAdapter(null);
					noAddressTips.setVisibility(View.VISIBLE);
				}
			} else {
				MessageToast toast = new MessageToast(this, result.getErrorDesc());
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		} else if (api == "store/business/city") {
			// Succeed 1 appends the returned cities. Succeed 0 shows a toast, and any other value
			// is ignored.
			if (result.getSucceed() == 1) {
				businessCities.addAll(cityRequest.businessCities);
			} else if (result.getSucceed() == 0) {
				MessageToast toast = new MessageToast(this, "无无线网络");
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} 
		}
	}

	/**
	 * Place search and current position both use request code 103, so either result goes through
	 * the same branch of onActivityResult. The search screen gets the region name freshly read
	 * from preferences, not the regionName field.
	 */
	@OnClick({R.id.top_view_left_back, R.id.tv_location_login, R.id.ll_location_search, R.id.ll_location_now, R.id.ll_location_city })
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.top_view_left_back:
			finish();
			break;
		case R.id.tv_location_login:
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivityForResult(loginIntent, 101);
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			break;
		case R.id.ll_location_search:
			Intent searchIntent = new Intent(this, POIActivity.class);
			searchIntent.putExtra("city_name", PreferenceUtils.getString(this, "location", "region_name"));
			startActivityForResult(searchIntent, 103);
			overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
			break;
		case R.id.ll_location_now:
			Intent locationIntent = new Intent(this, LocationPOIActivity.class);
			startActivityForResult(locationIntent, 103);
			break;
		case R.id.ll_location_city:
			intent = new Intent(this, LocationChooseCityActivity.class);
			startActivityForResult(intent, 102);
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			break;
		}
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Updates resume only if they were started, which happens only for guests in onCreate,
		// and are not stopped by a login (101).
		if (locationManager != null && locationRequest != null) {
			locationManager.requestLocationUpdates(locationRequest, this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Updates stop whenever the screen is hidden and start again in onRestart, unless a login
		// (101) has stopped them for good.
		if (locationManager!=null) {
			locationManager.removeUpdates(this);
		}
	}
	
	/**
	 * Unregisters from the default EventBus and removes this location listener before the base
	 * teardown runs.
	 */
	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		if (locationManager!=null) {
			locationManager.removeUpdates(this);
		}
		super.onDestroy();
	}

	/**
	 * Only fixes with ERROR_OK are handled; other errors leave the current list as it is. Each
	 * good fix rebuilds the adapter and item listener over the refreshed pois and hides the
	 * footer, because guests have no saved addresses to manage.
	 */
	@Override
	public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
		if (error == TencentLocation.ERROR_OK) {
			latitude = tencentLocation.getLatitude()+"";
			longitude = tencentLocation.getLongitude()+"";
			tvLocationTitle.setText(R.string.address_near_your);
			pois.clear();
			pois.addAll(tencentLocation.getPoiList());
			locationBottomLayout.setVisibility(View.GONE);

			poiAdapter = new LocationPOIAdapter(this, pois);
			mlvLocationAddress.setAdapter(poiAdapter);
			mlvLocationAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					selectedAddress = new ADDRESS();
					selectedAddress.setAddress(poiAdapter.getPoi(position).getName());
					selectedAddress.setAddress_info(poiAdapter.getPoi(position).getAddress());
					// The city comes from the fix captured when this listener was created.
					// Coordinates become strings by concatenation, so a latitude of 22.5 is stored
					// as "22.5".
					selectedAddress.setCity_name(tencentLocation.getCity());
					LOCATION location = new LOCATION();
					location.setLatitude(poiAdapter.getPoi(position).getLatitude()+"");
					location.setLongitude(poiAdapter.getPoi(position).getLongitude()+"");
					selectedAddress.setLocation(location);
					// Writes the same preference keys as the 103 result path, so both ways of
					// choosing a place leave the same stored state, plus city_name here.
					PreferenceUtils.put(LocationActivity.this, "location", "address", selectedAddress);
					PreferenceUtils.put(LocationActivity.this, "location", "poi_address", selectedAddress);
					PreferenceUtils.put(LocationActivity.this, "location", "location", selectedAddress.getLocation());
					EventBus.getDefault().post(new StreetItem("home_location"));
					setResult(RESULT_OK);
					finish();
				}
			});
		}
	}

	/**
	 * Status changes of the location providers are not acted on.
	 */
	@Override
	public void onStatusUpdate(String s, int i, String s1) {

	}
	
}
