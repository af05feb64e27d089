/*
 * Shows one shop on a Tencent map next to the user's live position and starts navigation to it.
 * onCreate binds views, sets the map to maximum zoom and records which of three navigation apps
 * are installed. It then reads the shop's name, address, coordinates and distance from the
 * launching Intent and centers the map on the shop. Location updates are requested in onStart and
 * removed in onStop and onDestroy. Each fix redraws the user marker, a shaded circle and the shop
 * marker, and stores the fix in currentLocation, which the my-location and navigation buttons
 * depend on.
 */
package com.telnotix.module.shops;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.LOCATION;
import com.telnotix.expand.common.ChooseGuideDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.MapUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

/*
 * 设置地图标注
 * */
public class ShopMapActivity extends BaseActivity implements TencentLocationListener {

	@BindView(R.id.mapView) MapView mapView;
	@BindView(R.id.tv_shop_name) TextView tvShopName;
	@BindView(R.id.tv_shop_address) TextView tvShopAddress;

	TencentMap tencentMap;

	private String distance;
	private String lng;
	private String lat;
	/**
	 * Stays null until the first successful fix. Until then the my-location button does nothing
	 * and navigation shows the not-found toast.
	 */
	private LatLng currentLocation;

	private TencentLocationManager locationManager;
	private TencentLocationRequest locationRequest;

	private boolean hasTencentMap;
	private boolean hasBaiduMap;
	private boolean hasAutoNaviMap;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shop_map);
		ButterKnife.bind(this);

		// initMapView must run first, because initShopInfo may call showShopOnMap, which needs
		// tencentMap.
		initMapView();
		initShopInfo();

	}

	@Override
	protected void onStart() {
		// Runs on every start, so each return to the foreground builds a fresh request and
		// registers this listener again after onStop removed it.
		startLocationUpdates();
		super.onStart();
	}

	private void startLocationUpdates() {
		locationManager = TencentLocationManager.getInstance(this);
		locationRequest = TencentLocationRequest.create();
		/* 修改定位请求周期 */
		locationRequest.setInterval(1000 * 60); // 单位毫秒
		locationRequest.setRequestLevel(4);

		/* 是否使用缓存策略 */
		locationRequest.setAllowCache(true);

		/* 生效定位请求 */
		locationManager.requestLocationUpdates(locationRequest, this);
	}

	private void initMapView() {
		mapView = (MapView) findViewById(R.id.mapView);   //初始化地图控件
		tencentMap = mapView.getMap(); //初始化地图单例

		tencentMap.setZoom(tencentMap.getMaxZoomLevel());   // 指定地图缩放级别为最大值

		// These flags decide in onClick whether a choice dialog is offered or
		// MapUtils.startNavigation is called directly.
		hasTencentMap = MapUtils.isPackageInstalled("com.tencent.map");
		hasBaiduMap = MapUtils.isPackageInstalled("com.baidu.BaiduMap");
		hasAutoNaviMap = MapUtils.isPackageInstalled("com.autonavi.minimap");

	}


	/*
	 * 将地图中心移到商家位置
	 * */
	private void showShopOnMap() {

		// 加载商家位置
		LatLng loaction = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
		// lat and lng must be numeric strings. initShopInfo calls this only when both are
		// non-empty; Double.valueOf still throws on unparsable input, during onCreate.
		tencentMap.setCenter(loaction);
	}

	/*
	 * 初始化商家数据
	 * */
	private void initShopInfo() {
		Intent intent = getIntent();
		lat = intent.getStringExtra("lat");
		lng = intent.getStringExtra("lng");
		distance = intent.getStringExtra("distance");

		tvShopName.setText(intent.getStringExtra("shop_name"));
		tvShopAddress.setText(intent.getStringExtra("address_name"));

		// Without both coordinates the map keeps its default center, and the navigation button
		// later shows the not-found toast.
		if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
			showShopOnMap();
		}
	}

	@Override
	protected void onPause() {
		// 地图生命周期同步
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		// 地图生命周期同步
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Both fields are set only in startLocationUpdates, so they are null if onStart never ran.
		// onStart also follows onRestart and requests updates as well.
		if (locationManager != null && locationRequest != null) {
			locationManager.requestLocationUpdates(locationRequest, this); // 重新请求定位
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (locationManager != null) {
			locationManager.removeUpdates(this);  // 移除定位监听器
		}
	}

	@Override
	protected void onDestroy() {
		//销毁地图
		mapView.onDestroy();

		if (locationManager != null) {
			locationManager.removeUpdates(this);  // 移除定位监听器
		}

		super.onDestroy();
	}


	/*
	 * 点击事件
	 * */
	@OnClick({R.id.fl_top_back, R.id.iv_back_mylocation, R.id.iv_start_guide})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_top_back: // 返回
			finish();
			break;
		case R.id.iv_back_mylocation: // 回到自己的位置
			if (null != currentLocation) {
				tencentMap.setCenter(currentLocation);
			}
			break;
		case R.id.iv_start_guide:  // 导航
			// Navigation needs both the shop's coordinates and a fix. For example, lat "31.2" and
			// lng "121.4" with no fix yet still ends in the toast.
			if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng) && null != currentLocation) {
				// 添加最后一个参数判断设备是否存在高德地图，腾讯地图，百度地图
				if (hasAutoNaviMap || hasBaiduMap || hasTencentMap) {
					// LOCATION takes longitude before latitude, so a fix at latitude 31.2,
					// longitude 121.4 becomes LOCATION("121.4", "31.2"). The three flags tell the
					// dialog which apps to offer.
					ChooseGuideDialog dialog = new ChooseGuideDialog(ShopMapActivity.this, new LOCATION(String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getLatitude())), new LOCATION(lng, lat, distance), hasTencentMap, hasBaiduMap, hasAutoNaviMap);
					dialog.setCancelable(true);
					dialog.show();
				} else {
					// When none of the three apps is installed, navigation goes straight to
					// MapUtils.startNavigation, which also receives the distance string.
					MapUtils.startNavigation(this, distance, new LOCATION(String.valueOf(currentLocation.getLongitude()), String.valueOf(currentLocation.getLatitude())), new LOCATION(lng, lat));
				}
			} else {
				MessageToast messageToast = new MessageToast(ShopMapActivity.this, "未找到目的地");
				messageToast.setGravity(Gravity.CENTER, 0 , 0);
				messageToast.show();
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (error == TencentLocation.ERROR_OK && null != location) {
			// Skips a fix that arrives while the map view is not bound; tencentMap is used only
			// after this check.
			if (mapView == null) {
				return;
			}

			currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

			// Clearing first keeps one set of overlays on the map. Each fix redraws the user
			// marker, the shop marker and the circle instead of adding to the old ones.
			tencentMap.clearAllOverlays();

			// An anchor of 0.5, 0.5 centers the icon on the position instead of placing its corner
			// there.
			tencentMap.addMarker(new MarkerOptions()
			.position(currentLocation)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
			.anchor(0.5f, 0.5f));

			if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
				// The coordinates are parsed again on every fix, so unparsable values throw here
				// too. The shop marker appears only once a fix arrives, since showShopOnMap only
				// centers the map.
				LatLng loaction = new LatLng(Double.valueOf(lat), Double.valueOf(lng));

				Marker shopMarker = tencentMap.addMarker(new MarkerOptions()
				.position(loaction)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_shop_location))
				.anchor(0.5f, 0.5f));

				shopMarker.setPosition(loaction);
			}

			// Drawn last, centered on the user with no outline.
			tencentMap.addCircle(new CircleOptions().center(currentLocation)
			.radius(20)
			.fillColor(0x22037BFF)
			.strokeWidth(0));

		}
	}

	/**
	 * Status changes from the location provider are ignored.
	 */
	@Override
	public void onStatusUpdate(String name, int status, String desc) {
	}

}
