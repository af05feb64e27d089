/*
 * Lets the user see orders open for grabbing at the current position and claim one, either on a
 * map with a rotating banner or in a list. Each location fix stores the position and triggers a
 * list fetch, and a timer also posts a poll message every 30 seconds to a main-thread handler.
 * Presenter responses arrive in onResponse, which updates the list or, in map mode, the banner and
 * one marker per order; a successful grab opens the pickup screen. The flags requesting and
 * grabInProgress make a poll skip while a fetch or grab is outstanding.
 */
package com.telnotix.module.dispatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.banner.GrabBannerView;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.dispatch.adapter.DispatchGrabSingleListAdapter;
import com.telnotix.module.dispatch.express.ExpressOrders;
import com.telnotix.module.dispatch.model.GrabOrder;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DispatchGrabSingleActivity extends BaseActivity implements ResponseCallback, TencentLocationListener {
    @BindView(R.id.mapView) MapView mMapView;
    @BindView(R.id.top_grab_single) TelnoTixTopView topGrabSingle;
    @BindView(R.id.null_pager) ErrorView nullPager;
    @BindView(R.id.lv_grab_single_list) ListView lvGrabSingleList;
    @BindView(R.id.grab_banner) GrabBannerView<GrabOrder> grabBanner;
    @BindView(R.id.banner_layout_in) RelativeLayout bannerLayoutIn;

    /**
     * Created in onCreate before initList, because the adapter is built over presenter.grabList
     * and the click handlers call into it.
     */
    private ExpressOrders presenter;
    private DispatchGrabSingleListAdapter listAdapter; // 抢单列表
    /**
     * A separate copy of the presenter's list, refilled on each map-mode response and handed to
     * the banner. The list adapter reads presenter.grabList instead.
     */
    private ArrayList<GrabOrder> grabList = new ArrayList<>(); // 抢单地址点列表,用于轮播和地图标点
    /**
     * Holds the markers placed for the current grabList, so the next map-mode response can remove
     * them before adding new ones.
     */
    private ArrayList<Marker> grabMarkers = new ArrayList<>(); // 地图上的抢单点图标

    private Timer refreshTimer;
    /**
     * Set before each list fetch and cleared when the list response arrives; while it is true,
     * timer polls are dropped.
     */
    private boolean requesting; // 表示是否正在网络请求,防止网络未返回时,重复请求轮询
    private boolean grabInProgress; // 抢单时,表示正在网络请求,停止列表轮询
    private boolean listVisible; // 抢单列表展开的可见性

    boolean firstLocation = true; // 首次定位时移动地图到当前位置的标识
    private TencentMap tencentMap;
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    private Marker locationMarker; // 当前位置图标
    private Circle accuracyCircle; // 当前精度图层
    private LOCATION location; // 当前位置

    /**
     * 30 * 1000 = 30000 ms, so the first poll fires 30 seconds after the timer starts and then
     * every 30 seconds.
     */
    private final int refreshInterval = 30 * 1000; // 抢单列表轮询的时间间隔

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dispatch_act_grab_single);
        ButterKnife.bind(this);

        initMap();
        presenter = new ExpressOrders(this);
        presenter.addResponseListener(this);
        initTopView();
        initList();
    }

    private void initMap() {
        tencentMap = mMapView.getMap();
        tencentMap.setZoom(tencentMap.getMaxZoomLevel()); // 放大地图到最大级别
    }

    private void initList() {
        listAdapter = new DispatchGrabSingleListAdapter(this, presenter.grabList);
        lvGrabSingleList.setAdapter(listAdapter);
        listAdapter.setOnGrabClickListener(new DispatchGrabSingleListAdapter.OnGrabClickListener() {
            @Override
            public void onGrabClick(View v, int position) { // 点击抢单
                // Set before the request so any poll that fires while the grab is pending is
                // skipped until the grab response arrives.
                grabInProgress = true;
                presenter.grabOrder(listAdapter.getOrder(position).getOrderId());
            }
        });

        // The timer started here is replaced in onResume, because startRefreshTimer cancels any
        // existing timer first.
        startRefreshTimer(); // 轮询抢单列表
    }

    /**
     * 设置顶部栏,右侧切换列表和地图模式
     */
    @Override
    public void initTopView() {
        super.initTopView();
        topGrabSingle.setTitleText(R.string.dispatch_grab_single);

        topGrabSingle.setLeftType(1);
        topGrabSingle.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        topGrabSingle.setRightType(11);
        topGrabSingle.setRightText(R.string.dispatch_watch_type_list, new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 点击右侧切换
                // Switching back to map mode hides both the list and the empty view, leaving the
                // map, banner and markers from the last map-mode response.
                if (listVisible) {
                    listVisible = false;
                    topGrabSingle.setRightText(R.string.dispatch_watch_type_list);
                    lvGrabSingleList.setVisibility(View.GONE);
                    nullPager.setVisibility(View.GONE);
                } else {
                    listVisible = true;
                    topGrabSingle.setRightText(R.string.dispatch_watch_type_guide);
                    if (presenter.grabList.size() > 0) { // 展示列表时,判断有没有数据
                        lvGrabSingleList.setVisibility(View.VISIBLE);
                        nullPager.setVisibility(View.GONE);
                    } else {
                        lvGrabSingleList.setVisibility(View.GONE);
                        nullPager.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    @Override
    protected void onStart() {
        // Location updates are requested here and removed in onStop.
        startLocationUpdates();

        super.onStart();
    }

    /**
     * Built on the thread that creates the activity, so the timer's background thread reaches the
     * flags and the presenter only through messages handled here.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    // Skips the poll while a list fetch or a grab still awaits its response. For
                    // example, a fix-triggered fetch sent at 29 s and still pending at 30 s makes
                    // that tick do nothing.
                    if (requesting || grabInProgress) {
                        return;
                    } else {
                        requesting = true;
                        presenter.fetchGrabListAt(location, true);
                    }

                    break;
            }
        }
    };

    private void startRefreshTimer() {
        // Cancelling first keeps at most one timer alive, so calling this from both initList and
        // onResume does not double the poll rate.
        if (refreshTimer != null) {
            refreshTimer.cancel(); // 退出定时器
            refreshTimer = null;
        }

        refreshTimer = new Timer();

        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs off the main thread, so it only posts message 1 and leaves the
                // work to the handler.
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, refreshInterval, refreshInterval);
    }

    private void startLocationUpdates() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowCache(true);

        locationManager.requestLocationUpdates(locationRequest, this);
    }


    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Fixes with an error code or a null location are ignored, leaving the last stored
        // location in use.
        if (i == TencentLocation.ERROR_OK && tencentLocation != null) {
            if (mMapView == null) {
                return;
            }

            // LOCATION takes longitude first and latitude second, both as decimal strings built by
            // concatenation.
            location = new LOCATION(tencentLocation.getLongitude() + "", tencentLocation.getLatitude() + "");
            PreferenceUtils.saveObject(this, "sk_userInfo", "location", location);

            // Every accepted fix starts a list fetch outside the timer and marks requesting, so
            // the next timer tick does not repeat it.
            requesting = true; // 请求抢单列表
            presenter.fetchGrabListAt(location, true);

            // Only the first accepted fix centres the map and places the position marker and
            // accuracy circle. Later fixes update the stored location and the list but not the
            // map.
            if (firstLocation) {
                firstLocation = false;
                showLocation(tencentLocation);
            }
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    private void showLocation(TencentLocation location) {
        LatLng center = new LatLng(location.getLatitude(), location.getLongitude()); // 地图中心点
        tencentMap.setCenter(center);

        // Marker and circle are created once. The setters below then apply the same position,
        // bearing and radius, so the method works whether or not they already exist.
        if (locationMarker == null) { // 没有定位图标,添加定位图标
            locationMarker = tencentMap.addMarker(new MarkerOptions()
                    .position(center)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
                    .anchor(0.5f, 0.5f));
        }

        if (accuracyCircle == null) { // 没有精度圆圈,添加
            accuracyCircle = tencentMap.addCircle(new CircleOptions()
                    .center(center)
                    .radius(location.getAccuracy())
                    .fillColor(0x22037BFF)
                    .strokeWidth(0));
        }

        locationMarker.setPosition(center);
        locationMarker.setRotation(location.getBearing());

        accuracyCircle.setCenter(center);
        accuracyCircle.setRadius(location.getAccuracy());
    }


    @Override
    protected void onPause() {
        // Pausing stops the presenter's pending requests, any queued poll message and the timer
        // itself, which onResume recreates.
        mMapView.onPause();
        presenter.cancelRequests();
        handler.removeMessages(1);
        if (refreshTimer != null) {
            refreshTimer.cancel(); // 退出定时器
            refreshTimer = null;
        }

        super.onPause();
    }


    @Override
    protected void onResume() {
        mMapView.onResume();
        startRefreshTimer(); // 轮询抢单列表
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (locationManager != null && locationRequest != null) {
            locationManager.requestLocationUpdates(locationRequest, this);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }


    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        locationManager.removeUpdates(this);
        super.onDestroy();
    }


    @Override
    public void onResponse(String tag, String urlString, OperationResult result) {

        // The tag tells which presenter call answered. The list tag clears requesting whether or
        // not the fetch succeeded.
        if (tag == "admin/express/grab_list") {
            requesting = false;
            if (result.getSucceed() == 1) { // 抢单列表成功
                // List mode only refreshes the adapter and toggles the empty view. The banner and
                // markers keep their state until a response arrives in map mode.
                if (listVisible) {
                    if (presenter.grabList.size() > 0) { // 判断列表是否有数据,并隐藏和展示null界面
                        lvGrabSingleList.setVisibility(View.VISIBLE);
                        nullPager.setVisibility(View.GONE);
                    } else {
                        lvGrabSingleList.setVisibility(View.GONE);
                        nullPager.setVisibility(View.VISIBLE);
                    }

                    listAdapter.notifyDataSetChanged();
                } else {
                    listAdapter.notifyDataSetChanged();

                    // 界面地图和轮播抢单列表
                    grabList.clear();
                    grabList.addAll(presenter.grabList);

                    if (grabList.size() > 0) {
                        bannerLayoutIn.setVisibility(View.VISIBLE);
                        showGrabBanner(); // 轮播模式
                    } else {
                        bannerLayoutIn.setVisibility(View.GONE);
                    }

                    // Old markers are removed from the map before the list is cleared, since
                    // otherwise they would stay drawn with no reference left to remove them.
                    for (Marker marker : grabMarkers) {
                        marker.remove();
                    }
                    grabMarkers.clear();

                    for (int i = 0; i < grabList.size(); i++) { // 标出所有抢单点
                        // Order coordinates arrive as strings and are parsed with
                        // Double.parseDouble, so each must be numeric. For example, latitude
                        // "39.9" and longitude "116.4" give LatLng(39.9, 116.4).
                        LatLng infoPoint = new LatLng(Double.parseDouble(grabList.get(i).getLocation().getLatitude()), Double.parseDouble(grabList.get(i).getLocation().getLongitude()));
                        grabMarkers.add(tencentMap.addMarker(new MarkerOptions()
                                .position(infoPoint)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.dispatch_icon_grab_point))
                                .anchor(0.5f, 0.5f)));
                    }

                    grabBanner.setAutoPlayEnable(true);
                    grabBanner.setDelayTime(5000); //循环间隔为5秒
                    grabBanner.isAutoPlay(true); // 轮播抢单信息列表
                }

            } else {
                // A failed list or grab response shows the result's error description in a toast.
                new MessageToast(this, result.getErrorDesc()).show();
            }
        } else if (tag == "admin/express/grab") {
            grabInProgress = false;
            if (result.getSucceed() == 1) { // 抢单成功
                // Left true after a successful grab, so timer polls are skipped until a later list
                // response clears it.
                requesting = true;
                startActivity(new Intent(this, DispatchWaitPickupActivity.class));
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }

    /**
     * 展示抢单列表轮播view
     */
    public void showGrabBanner() {
        // Checked again here so this method never hands the banner an empty list, whoever calls
        // it.
        if (grabList.size() > 0) {
            // 设置数据
            grabBanner.setDataList(grabList);

            // 设置点击监听
            grabBanner.setOnGrabClickListener(new GrabBannerView.OnGrabClickListener() {
                @Override
                public void onGrabClick(View v, Object driving) {
                    // Same flow as the list's grab button: block polling, then request the grab
                    // for this banner item's order id.
                    grabInProgress = true;
                    GrabOrder grabOrder = (GrabOrder) driving;
                    presenter.grabOrder(grabOrder.getOrderId());
                }
            });
        }
    }

}
