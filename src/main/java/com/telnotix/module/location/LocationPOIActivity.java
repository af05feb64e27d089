/*
 * Shows the device's current position on a map with nearby points of interest, and returns the one
 * the user picks to the calling screen. onCreate binds the views, sets the map to its maximum zoom
 * and starts location updates. Each successful fix refreshes the list, the shared marker and the
 * accuracy circle. Tapping the search row opens POIActivity with request code 103. A point
 * returned from that screen stops the updates, sets searchShown so onRestart does not resume them,
 * and fills the list by reverse geocoding that point. Picking a list item puts its name, address,
 * city, lat and lng into the result intent and finishes.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.location.adapter.LocationPOIAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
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
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;

/**
 * The activity registers itself as the location listener, so onLocationChanged receives the fixes
 * requested in startLocation and onRestart.
 */
public class LocationPOIActivity extends BaseActivity implements TencentLocationListener {


    @BindView(R.id.topview_poi)
    TelnoTixTopView topviewPoi;
    @BindView(R.id.mlv_poi)
    ListView mlvPoi;
    @BindView(R.id.ll_location_search)
    LinearLayout llLocationSearch;
    @BindView(R.id.mapView)
    MapView mapView;


    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    /**
     * The marker and circle are created once, by whichever of updateLocationOverlay or
     * showPoiMarker runs first, and both methods move them afterwards.
     */
    private Marker marker;

    private Circle circle;

    boolean firstFix = true;
    private boolean searchShown; // 显示搜索结果时不再恢复定位
    private String city; // 当前城市
    /**
     * Coordinates are kept as decimal strings because they are handed back as string extras in
     * onItemClick.
     */
    private String lat; // 当前纬度
    private String lng; // 当前经度
    /**
     * The adapter is replaced wholesale on every fix and every reverse-geocode result, and
     * onItemClick reads from whichever one is current.
     */
    private LocationPOIAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_location_poi);
        // Binding has to come before initViews and initMap, because both dereference the bound
        // views.
        ButterKnife.bind(this);

        initViews();
        initMap();

        // Location starts last so that the first fix finds tencentMap and the list already set up.
        startLocation();
    }

    private void initMap() {
        tencentMap = mapView.getMap();
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());

    }

    private void startLocation() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);// 定位结果包含POI列表
        locationManager.requestLocationUpdates(locationRequest, this);// 开始定位
    }

    private void initViews() {
        topviewPoi.setTitleText(R.string.location_poi);
        topviewPoi.setLeftType(1);
        topviewPoi.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mlvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.log("===poiAdapter=" + lat);
                Logger.log("===poiAdapter=" + lng);
                // position indexes the adapter currently set on the list, which is the latest
                // fix's POIs or the searched point's POIs.
                Logger.log("===poiAdapter=" + adapter.getPoi(position).getName());
                Logger.log("===poiAdapter=" + adapter.getPoi(position).getAddress());
                Logger.log("===poiAdapter=" + city);

                // The chosen POI's coordinates overwrite the last fix held in lat and lng. For
                // example, a POI at 39.9, 116.4 sends back "39.9" and "116.4".
                lat = adapter.getPoi(position).getLatitude() + "";
                lng = adapter.getPoi(position).getLongitude() + "";

                Intent intent = new Intent();
                intent.putExtra("address_name", adapter.getPoi(position).getName());
                intent.putExtra("address_address", adapter.getPoi(position).getAddress());
                // city comes from the most recent successful fix, not from the chosen POI, and it
                // stays null if no fix has arrived yet.
                intent.putExtra("address_city", city);
                intent.putExtra("lat", lat);
                intent.putExtra("lng", lng);

                // RESULT_OK with these five extras is what the calling screen receives in its own
                // onActivityResult.
                setResult(RESULT_OK, intent);

                finish();
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // This resumes the updates that onStop removed, unless a searched point is shown.
        if (!searchShown && locationManager != null && locationRequest != null) {
            locationManager.requestLocationUpdates(locationRequest, this);// 开始定位
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Location updates stop whenever the screen stops being visible, so no fixes are delivered
        // while it is hidden.
        mapView.onStop();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onDestroy() {

        mapView.onDestroy();

        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }


    @OnClick(R.id.ll_location_search)
    public void onClick() {
        Intent intent = new Intent(this, POIActivity.class);
        // The city name saved in the "location" preferences is passed along so POIActivity can
        // search within that city.
        intent.putExtra("city_name", PreferenceUtils.getString(LocationPOIActivity.this, "location", "city_name"));
        // 103 is the request code that onActivityResult checks for to recognise the search result.
        startActivityForResult(intent, 103);
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    /**
     * 定位SDK监听函数
     *
     * @param location
     * @param error
     * @param reason
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

        // Fixes with any other error code are ignored, which leaves the list and the overlay as
        // they were.
        if (error == TencentLocation.ERROR_OK) {
            lat = location.getLatitude() + "";
            lng = location.getLongitude() + "";
            city = location.getCity();

            // Each fix brings its own POI list, because startLocation asked for POI-level results,
            // and a new adapter replaces the previous list.
            adapter = new LocationPOIAdapter(this, location.getPoiList());

            mlvPoi.setAdapter(adapter);

            updateLocationOverlay(location);

        }
    }

    private void updateLocationOverlay(TencentLocation location) {

        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        // setCenter jumps the view to the fix without animation.
        tencentMap.setCenter(point);

        if (marker == null) {
            marker = tencentMap.addMarker(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
                    .anchor(0.5f, 0.5f));
        }
        if (circle == null) {
            // The circle's radius follows the fix accuracy. A fix with accuracy 35 draws a circle
            // of radius 35 around the point.
            circle = tencentMap.addCircle(new CircleOptions().center(point).radius(location.getAccuracy())
                    .fillColor(0x22037BFF).strokeWidth(0));
        }

        // These lines run on every call, including right after creation, so the marker and circle
        // follow each new fix and the marker turns with the fix's bearing.
        marker.setPosition(point);
        marker.setRotation(location.getBearing());

        circle.setCenter(point);
        circle.setRadius(location.getAccuracy());
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful search result that carries data is handled here, so a cancelled search
        // leaves location updates running.
        if (requestCode == 103 && resultCode == RESULT_OK && data != null) {

            // Updates are removed first so that a later fix cannot overwrite the searched point's
            // list and marker. locationManager is already set by startLocation in onCreate.
            locationManager.removeUpdates(this);
            searchShown = true;

            String lat1 = data.getStringExtra("lat");
            String lng1 = data.getStringExtra("lng");

            Location location = new Location(PriceUtils.parseDouble(lat1), PriceUtils.parseDouble(lng1));
            // The reverse geocode runs asynchronously and replaces the list only in its callbacks,
            // while showPoiMarker below moves the map straight away.
            new TencentSearch(this).geo2address(new Geo2AddressParam().location(location).get_poi(true), new HttpResponseListener() {

                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    if (arg1 == null) {
                        return;
                    }
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) arg1;//逆地址解析返回的对象
                    ArrayList<TencentPoi> poiList = new ArrayList<TencentPoi>();
                    // Each returned POI is wrapped as a TencentPoi, so the same adapter and
                    // onItemClick handle searched points and located points alike.
                    for (final Geo2AddressResultObject.ReverseAddressResult.Poi poi : obj.result.pois) {
                        poiList.add(new TencentPoi() {
                            @Override
                            public String getName() {
                                return poi.title;
                            }

                            @Override
                            public String getAddress() {
                                return poi.address;
                            }

                            @Override
                            public String getCatalog() {
                                return poi.category;
                            }

                            @Override
                            public String getDirection() {
                                return null;
                            }

                            @Override
                            public double getDistance() {
                                return poi._distance;
                            }

                            @Override
                            public double getLatitude() {
                                return poi.location.lat;
                            }

                            @Override
                            public double getLongitude() {
                                return poi.location.lng;
                            }

                            @Override
                            public String getUid() {
                                return poi.id;
                            }
                        });
                    }
                    adapter = new LocationPOIAdapter(LocationPOIActivity.this, poiList);
                    mlvPoi.setAdapter(adapter);
                }

                @Override
                public void onFailure(int arg0, String arg1, Throwable arg2) {
                    // On failure the list is emptied and the service's message is shown to the
                    // user.
                    adapter = new LocationPOIAdapter(LocationPOIActivity.this, new ArrayList<TencentPoi>());
                    mlvPoi.setAdapter(adapter);
                    Toast.makeText(LocationPOIActivity.this, arg1, Toast.LENGTH_SHORT).show();
                }

            });

            showPoiMarker(lat1, lng1);
        }

    }

    /**
     * 地图上用marker标记定位点
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void showPoiMarker(String lat, String lng) {
        LatLng point = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        if (null == marker) {
            marker = tencentMap.addMarker(new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.navigation))
                    .anchor(0.5f, 0.5f));
        }
        if (null == circle) {
            circle = tencentMap.addCircle(new CircleOptions().center(point)
                    .radius(500)
                    .fillColor(0x22037BFF).strokeWidth(0));
        }

        // The rotation is reset to 0 because a searched point carries no bearing.
        marker.setPosition(point);
        marker.setRotation(0f);

        circle.setCenter(point);
        // Whatever radius the circle was created with, it is redrawn here with radius 30 around
        // the searched point.
        circle.setRadius(30);

        // animateTo pans to the point smoothly, unlike the setCenter jump used for fixes.
        tencentMap.animateTo(point);

    }


}
