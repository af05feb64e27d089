/*
 * Shows one destination as a marker on a Tencent map and can open a web route planner to it.
 * onCreate sets up the map at maximum zoom, then initViews picks where the coordinates come from.
 * With the "config" extra, the shop name is geocoded; that name comes from the cached application
 * config or from a ShopRequest that reports back through onResponse. Otherwise, when a saved
 * location exists, address, lat, lng and distance are read from the intent. The latitude and
 * longitude strings are shared by both paths, showMarker and the navigation button.
 */
package com.telnotix.module.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;
import com.telnotix.module.street.other.WebViewActivity;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Address2GeoParam;
import com.tencent.lbssearch.object.result.Address2GeoResultObject;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

public class MapActivity extends BaseActivity implements ResponseCallback {
    boolean autoLocate = true;
    MapView mapView;
    TencentMap tencentMap;
    /**
     * Coordinates are held as strings because they arrive as intent extras or are converted from
     * geocoding results; only showMarker parses them to doubles.
     */
    private String latitude;
    private String longitude;
    private ImageView backButton;
    private Marker marker;
    private LOCATION userLocation;
    private ImageView topImage;
    private String address;
    /**
     * Integer text from the intent; navigateTo reads it as metres to choose walking or bus.
     */
    private String distance;
    private TextView titleView;
    private ShopRequest configRequest;
    private ShopConfig shopInfo;
    private boolean useConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_map);
        initMapView();
        initViews();
    }

    private void initMapView() {
        mapView = (MapView) findViewById(R.id.mapView);
        tencentMap = mapView.getMap();
        // Starts fully zoomed in so the single marker fills the view.
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());
    }

    private void showMarker() {
        // Callers must pass numeric text: the intent path filters out empty and literal "null"
        // values first, and the geocode path writes values converted from doubles.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        tencentMap.setCenter(latLng);
        // The marker is created once, so its title stays the first address; later calls only move
        // it.
        if (marker == null) {
            marker = tencentMap.addMarker(new MarkerOptions()
                    .title(address)
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .anchor(0.5f, 0.5f));
        }
        marker.setPosition(latLng);
    }

    private void initViews() {
        Intent intent = getIntent();
        // Defaults to true, so a launch without the extra shows the shop's location.
        useConfig = intent.getBooleanExtra("config", true);
        if (useConfig) {
            configRequest = new ShopRequest(this);
            // With no cached config, loading is asynchronous and geocoding continues in
            // onResponse.
            if (application.getShopConfig() == null) {
                configRequest.addResponseListener(this);
                configRequest.loadShopConfig();
            } else {
                shopInfo = application.getShopConfig();
                address = shopInfo.getShopName();
                address = address.trim();
                Logger.debug("===type=2=" + address);
                geocodeAddress();
            }
        } else {
            // Without a saved location this branch does nothing: no marker is shown and the
            // navigation button stays hidden.
            userLocation = (LOCATION) PreferenceUtils.readObject(this, "location", "location");

            if (userLocation != null) {
                address = intent.getStringExtra("address");
                address = address.trim();
                // Splitting on spaces puts the first word on its own line and joins the rest
                // without spaces, e.g. "A B C" becomes "A\nBC".
                String[] adds = address.split(" ");
                if (adds.length > 1) {
                    address = adds[0] + "\n";
                    for (int i = 1; i < adds.length; i++) {
                        address += adds[i];
                    }
                }
                latitude = intent.getStringExtra("lat");
                longitude = intent.getStringExtra("lng");
                // The extras may hold the literal text "null", which would not parse as a number.
                if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                        && !"null".equals(longitude) && !"null".equals(latitude)) {
                    showMarker();
                }

                distance = intent.getStringExtra("distance");
                topImage = (ImageView) findViewById(R.id.top_view_map);
                // The navigation button is shown only on this intent-driven path.
                topImage.setVisibility(View.VISIBLE);
                topImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rechecked at click time so a missing destination shows a toast instead
                        // of opening a route.
                        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)
                                && !"null".equals(longitude) && !"null".equals(latitude)) {
                            navigateTo(address, distance, latitude, longitude);
                        } else {
                            MessageToast toast = new MessageToast(MapActivity.this, "未找到目的地");
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                });
            }
        }
        // The title and back button are set up on every path.
        titleView = (TextView) findViewById(R.id.top_view_text);
        backButton = (ImageView) findViewById(R.id.top_view_back);
        titleView.setText(resource.getString(R.string.main_map));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asynchronous lookup: only a non-null result sets coordinates and shows the marker; a failure
     * is only logged, leaving the map without a marker.
     */
    private void geocodeAddress() {
        Address2GeoParam param = new Address2GeoParam()
                .address(address);
        TencentSearch tencentSearch = new TencentSearch(MapActivity.this);
        tencentSearch.address2geo(param, new HttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                Address2GeoResultObject address2GeoResultObject = (Address2GeoResultObject) baseObject;
                if (address2GeoResultObject.result != null) {
                    // Converted to strings so showMarker can parse them back like the intent
                    // values.
                    latitude = "" + address2GeoResultObject.result.location.lat;
                    longitude = "" + address2GeoResultObject.result.location.lng;
                    showMarker();
                }
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                Logger.debug("===type=5=" + statusCode + "+" + responseString);
            }
        });
    }

    @Override
    protected void onPause() {
        // The MapView must receive the activity's lifecycle calls to pause, resume and release its
        // rendering.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    public void navigateTo(String title, String distance, String latitude, String longitude) {
        // With no saved location the origin coordinates are left empty in the URL.
        LOCATION location = PreferenceUtils.readObject(this, "location", "location");

        String policy = "walk";//默认步行
        // Distances over 2000 choose bus, anything else walk; empty counts as 0. For example
        // "2500" gives bus and "2000" gives walk.
        if (Integer.valueOf(TextUtils.isEmpty(distance) ? "0" : distance) > 2000) {
            policy = "bus";//距离超过2000则坐公交
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", "导航");
        // The destination name and coordinates come from the arguments; the app name is sent as
        // the referer.
        intent.putExtra("url", "http://apis.map.qq.com/uri/v1/routeplan?"
                + "type=" + policy + "&from=" + "我的位置" + "&fromcoord="
                + (location != null ? location.getLatitude() : "") + ","
                + (location != null ? location.getLongitude() : "") + "&to=" + title
                + "&tocoord=" + latitude + "," + longitude + "&policy=0&" + "referer=" + resource.getString(R.string.app_name)
        );
        startActivity(intent);
    }

    @Override
    public void onResponse(String URL, String method, OperationResult result) {
        // Only a successful shop config response starts geocoding; unlike the cached path, the
        // name is not trimmed here.
        if (URL == "shop/config" && result.getSucceed() == 1) {
            shopInfo = configRequest.shopConfig;
            address = shopInfo.getShopName();
            geocodeAddress();
        }
    }
}
