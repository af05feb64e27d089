/*
 * Shows an order's courier on a Tencent map and keeps the position current. onCreate requests the
 * merchant config first; its response stores the seller location and always starts the first
 * courier-location request, whether or not the config succeeded. Each successful location response
 * replaces the from and to points, redraws markers and the driving route, and restarts a 20-second
 * CountDownTimer whose finish sends the next location request. Both request objects report to the
 * same onResponse, which dispatches on the URL and ignores everything once destroyed is set. A
 * call button asks for confirmation and dials the courier only if CALL_PHONE is already granted.
 */
package com.telnotix.module.orders;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.ExpressLocationRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.DrivingParam;
import com.tencent.lbssearch.object.result.DrivingResultObject;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送员
 */

public class ExpressLocationActivity extends BaseActivity implements ResponseCallback {
    /**
     * Identifiers read from the launching intent; they are passed unchanged to both requests and
     * are null when an extra is absent.
     */
    private String orderId;
    private String expressId;
    private String merchantId;
    /**
     * After a successful location response, orderRequest.expressLocation holds the latest courier
     * data, which requestRoute and onClick also read.
     */
    private ExpressLocationRequest orderRequest;
    private MerchantRequest merchantRequest;

    @BindView(R.id.mapView)
    MapView mMapView;
    private TencentMap tencentMap;
    private MyDialog callDialog;

    @BindView(R.id.top_express_location)
    TelnoTixTopView topExpressLocation;

    @BindView(R.id.civ_express_avatar)
    CircleImage civExpressAvatar;
    @BindView(R.id.tv_express_name)
    TextView tvExpressName;
    @BindView(R.id.tv_express_status)
    TextView tvExpressStatus;

    /**
     * A single timer reused for every poll; only its onFinish does work.
     */
    private CountDownTimer pollTimer;

    /**
     * The three locations start as empty objects and are replaced by response data: from is the
     * courier's point, to is the destination, seller is the shop.
     */
    private LOCATION fromLocation = new LOCATION();
    private LOCATION toLocation = new LOCATION();
    private LOCATION sellerLocation = new LOCATION();

    /**
     * The name, status text and avatar are filled only from the first successful location
     * response; later polls update just the map.
     */
    private boolean firstLoad = true;

    /**
     * Set at the start of onDestroy so late responses no longer touch views that are being
     * released.
     */
    private boolean destroyed = false;

    /**
     * Listeners are registered before any request is sent, and readIntentExtras runs before
     * requestConfig so merchantId is already set. The merchant config response then starts
     * the first location request.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_express_location);
        // Binding must come before initMap, which reads the injected mMapView.
        ButterKnife.bind(this);

        merchantRequest = new MerchantRequest(this);
        merchantRequest.addResponseListener(this);
        orderRequest = new ExpressLocationRequest(this);
        orderRequest.addResponseListener(this);
        initMap();
        initTopView();
        readIntentExtras();
        merchantRequest.requestConfig(merchantId);
    }

    /**
     * Starts the map at its maximum zoom level; requestRoute later centers it on the courier.
     */
    private void initMap() {
        tencentMap = mMapView.getMap();
        tencentMap.setZoom(tencentMap.getMaxZoomLevel());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        expressId = intent.getStringExtra("express_id");
        merchantId = intent.getStringExtra("merchant_id");
    }


    @Override
    public void initTopView() {
        super.initTopView();
        topExpressLocation.setTitleText(R.string.express_location);
        topExpressLocation.setLeftType(1);
        topExpressLocation.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();


    }


    /**
     * Rebuilds the whole map for one poll. All overlays are cleared first, so markers and route
     * lines are replaced rather than stacked. The driving route is then requested asynchronously
     * and drawn in the callback.
     */
    private void requestRoute() {
        // Skips all drawing once the map view field has been cleared.
        if (mMapView != null) {
            tencentMap.clearAllOverlays();

            TencentSearch tencentSearch = new TencentSearch(this);
            DrivingParam param = new DrivingParam();

            // The seller marker appears only when the shipping status is exactly "finished".
            if (sellerLocation != null && orderRequest.expressLocation.getShipping_status().equals("finished")) {
                tencentMap.addMarker(new MarkerOptions().position(new LatLng(Double.valueOf(sellerLocation.getLatitude()), Double.valueOf(sellerLocation.getLongitude()))).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_seller_location)));
            }
            if (fromLocation != null) {
                // Centers on the courier's start point and also uses it as the route origin.
                tencentMap.setCenter(new LatLng(Double.valueOf(fromLocation.getLatitude()), Double.valueOf(fromLocation.getLongitude())));
                param.from(new Location(PriceUtils.parseFloat(fromLocation.getLatitude()), PriceUtils.parseFloat(fromLocation.getLongitude())));
            }

            if (toLocation != null) {
                param.to(new Location(PriceUtils.parseFloat(toLocation.getLatitude()), PriceUtils.parseFloat(toLocation.getLongitude())));
            }
            // Only the first route returned is drawn. A failure is ignored, which leaves the map
            // with only what was added above.
            tencentSearch.getDirection(param, new HttpResponseListener() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    if (baseObject == null) {
                        return;
                    }
                    DrivingResultObject directionList = (DrivingResultObject) baseObject;

                    if (directionList.result.routes.size() > 0) {
                        DrivingResultObject.Route routes = directionList.result.routes.get(0);
                        drawPolyline(routes.polyline);
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });
        }
    }

    /**
     * Draws the route line, then puts the courier icon on the first point and the destination icon
     * on the last. It expects at least one point, because get(0) is read. With a single point,
     * both markers land on the same spot.
     */
    protected void drawPolyline(List<Location> list) {
        tencentMap.addPolyline(new PolylineOptions().addAll(toLatLngList(list)).color(0xFFE73A37));
        tencentMap.addMarker(new MarkerOptions().position(new LatLng(list.get(0).lat, list.get(0).lng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_express_location)));
        tencentMap.addMarker(new MarkerOptions().position(new LatLng(list.get(list.size() - 1).lat, list.get(list.size() - 1).lng)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_destination_location)));
    }

    /**
     * Converts search-result points into map LatLng objects in the same order.
     */
    protected List<LatLng> toLatLngList(List<Location> list) {
        List<LatLng> newList = new ArrayList<LatLng>();

        for (Location loc : list) {
            newList.add(new LatLng(loc.lat, loc.lng));
        }
        return newList;
    }

    /**
     * The MapView is paused and resumed through these forwarded lifecycle calls.
     */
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
    protected void onStop() {
        super.onStop();


    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        mMapView.onDestroy();
        // Cancelling here stops a pending countdown from issuing another location request after
        // the screen is gone.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResponse(String url, String method, OperationResult result) {
        if (destroyed) {
            return;
        }
        switch (url) {
            case "merchant/config":
                // The seller location is kept only on success. The location request below runs
                // either way, so a failed config still shows the courier.
                if (result.getSucceed() == 1) {
                    sellerLocation = merchantRequest.shopInfo.getLocation();
                }
                orderRequest.requestLocation(orderId, expressId);
                break;
            case "express/user/location":
                // Polling continues only while responses succeed: a failed location response
                // neither redraws nor restarts the timer, so no further request is sent.
                if (result.getSucceed() == 1) {
                    if (firstLoad) {
                        firstLoad = false;
                        tvExpressName.setText(orderRequest.expressLocation.getExpress_user());
                        tvExpressStatus.setText(orderRequest.expressLocation.getLabel_shipping_status());
                        ImageLoader2.getInstance().displayImage(civExpressAvatar, orderRequest.expressLocation.getAvatar(), 9003);
                    }
                    // The from and to points are replaced on every successful poll, then the route
                    // is redrawn and the next poll is scheduled.
                    fromLocation = orderRequest.expressLocation.getFrom().getLocation();
                    toLocation = orderRequest.expressLocation.getTo().getLocation();
                    requestRoute();
                    startPolling();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Restarts the countdown so at most one poll is pending. For example, a response at 0 s
     * schedules a request at 20 s; another response at 5 s cancels that countdown and schedules
     * the request at 25 s. The timer object is created once and then reused.
     */
    private void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (pollTimer == null) {
            // Runs for 20 s with 1 s ticks that do nothing; only the finish matters.
            pollTimer = new CountDownTimer(20 * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // do nothing
                }

                public void onFinish() {
                    orderRequest.requestLocation(orderId, expressId);
                }
            };
        }
        pollTimer.start();
    }

    /**
     * Reads the courier's mobile number from the latest location response. When the number is
     * empty, nothing happens; otherwise a confirmation dialog opens.
     */
    @OnClick(R.id.iv_call_express)
    public void onClick() {
        final String expressMobile = orderRequest.expressLocation.getExpress_mobile();
        String content = resources.getString(R.string.setting_call_or_not);
        if (!TextUtils.isEmpty(expressMobile)) {
            callDialog = new MyDialog(ExpressLocationActivity.this, content, expressMobile);
            callDialog.showDialog();
            callDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismissDialog();
                    Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
                            + String.valueOf(expressMobile)));
                    // The call starts only if CALL_PHONE is already granted; otherwise the tap
                    // just closes the dialog and nothing is requested.
                    if (ActivityCompat.checkSelfPermission(ExpressLocationActivity.this, Manifest.permission.CALL_PHONE) ==
                            PackageManager.PERMISSION_GRANTED) {
                        startActivity(call);
                    }
                }
            });
            callDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callDialog.dismissDialog();
                }
            });
        }
    }


}
