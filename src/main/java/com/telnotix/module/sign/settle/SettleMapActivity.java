/*
 * Shows a map centred on a shop address and returns the coordinates the user settles on. The
 * address and city come in as intent extras; onCreate geocodes them with the map search service,
 * and a successful reply centres the map, places one draggable marker and writes latitude and
 * longitude into two read-only fields. Dragging the marker rewrites those fields, and the confirm
 * button returns their text with RESULT_OK when both are non-empty. The map view's pause, resume
 * and destroy calls are forwarded from the activity lifecycle.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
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

/**
 * 入驻地图定位
 */
public class SettleMapActivity extends BaseActivity {

    @BindView(R.id.top_settle_map) TelnoTixTopView topSettleMap;
    @BindView(R.id.mapView) MapView mMapView;
    @BindView(R.id.et_lng) EditText etLng;
    @BindView(R.id.et_lat) EditText etLat;

    @BindView(R.id.btn_settle_in) Button btnSettleIn;
    /**
     * Coordinates kept as strings; set from the geocode reply and at the end of a drag, and parsed
     * by showLocation.
     */
    String lat, lng;
    TencentMap tencentMap;
    private String address;
    private String city;

    /**
     * Created on the first showLocation call; later calls only move it.
     */
    private Marker marker;

    boolean isFirstLocate = true;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_settle_map);
        ButterKnife.bind(this);


        //地图初始化
        initMap();

        //顶部topview
        initTopView();

        // The fields are disabled so their values come only from geocoding or dragging the marker.
        etLat.setEnabled(false);
        etLng.setEnabled(false);

        // Both extras must be read before geocodeAddress runs, since it builds its query from
        // them.
        address = getIntent().getStringExtra("settle_location");
        city = getIntent().getStringExtra("settle_city");
        Logger.log("address===="+address);

        //地址转经纬度
        geocodeAddress();
        btnSettleIn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // If geocoding failed and no drag happened both fields are empty and the click
                // does nothing, leaving the screen open.
                if (!TextUtils.isEmpty(etLat.getText().toString()) && !TextUtils.isEmpty(etLng.getText().toString())) {

                    Intent intent = new Intent();
                    intent.putExtra("settle_lat_result", etLat.getText().toString());
                    intent.putExtra("settle_lng_result", etLng.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
    }

    private void initMap() {

        tencentMap = mMapView.getMap();

        // The map starts at its maximum zoom level.
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());
    }

    @Override
    public void initTopView() {
        // The base class sets up first, then the title and back arrow are customised.
        super.initTopView();
        // 设置使用自定义的标题 view
        topSettleMap.setTitleText(R.string.settle_in_shop_location);
        // 返回按钮
        topSettleMap.setLeftType(1);
        topSettleMap.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    private void geocodeAddress() {


        // The address is searched within the given city as region.
        Address2GeoParam geoParam = new Address2GeoParam().
                address(address).
                region(city);

        TencentSearch search = new TencentSearch(this);
        // The search is asynchronous; the map is only updated when the reply arrives.
        search.address2geo(geoParam, new HttpResponseListener() {
            @Override
            public void onSuccess(int arg0, BaseObject obj) {
                Address2GeoResultObject object = (Address2GeoResultObject) obj;
                // An empty result leaves the map and fields untouched, so the confirm button stays
                // inactive.
                if (object.result != null) {
                    // Numbers become strings by concatenation here and are parsed back in
                    // showLocation.
                    lat = object.result.location.lat+"";
                    lng = object.result.location.lng+"";
                    showLocation();

                }
            }

            // A failed lookup is ignored and the fields stay empty.
            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
            }
        });
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed and the field nulled before the base class tears down the activity.
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    private void showLocation() {

        // The stored strings are parsed back to doubles, e.g. "39.9" becomes 39.9.
        LatLng latLng = new LatLng(Double.valueOf(lat), Double.valueOf(lng));
        etLat.setText(lat);
        etLng.setText(lng);
        tencentMap.setCenter(latLng);

        if (marker == null) {
            marker = tencentMap.addMarker(new MarkerOptions().
                    position(latLng).
                    draggable(true).
                    icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_location))
                    .anchor(0.5f, 0.5f));
        }
        marker.setPosition(latLng);
        //标记点拖动监听事件
        tencentMap.setOnMarkerDraggedListener(new TencentMap.OnMarkerDraggedListener() {
            @Override
            public void onMarkerDragStart(Marker marker) {
            }

            @Override
            public void onMarkerDrag(Marker marker) {
                // During a drag only the fields change; lat and lng are updated at drag end.
                etLat.setText(SettleMapActivity.this.marker.getPosition().getLatitude()+"");
                etLng.setText(SettleMapActivity.this.marker.getPosition().getLongitude()+"");
            }

            @Override
            public void onMarkerDragEnd(Marker marker) {
                // Positions are read from the stored marker, the only one this screen adds.
                lat = SettleMapActivity.this.marker.getPosition().getLatitude()+"";
                lng = SettleMapActivity.this.marker.getPosition().getLongitude()+"";
                etLat.setText(lat);
                etLng.setText(lng);
            }
        });
    }


}
