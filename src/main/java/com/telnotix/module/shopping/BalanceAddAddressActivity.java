/*
 * Collects a new delivery address and submits it for a merchant. The screen starts from a cached
 * located address and matches its city against the shop config. It loads province, city and
 * district lists from preferences, requesting any missing level from the server. Picker screens
 * return region, city, street and point choices through onActivityResult, which fills the id and
 * name fields; the save button validates them and calls addAddress. Server replies arrive in
 * onResponse keyed by route. A successful add triggers an address-info request, and that request's
 * success returns a result to the caller and finishes the screen.
 */
package com.telnotix.module.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.AddressScrollOneActivity;
import com.telnotix.module.location.AddressScrollThreeActivity;
import com.telnotix.module.location.ChooseCityActivity;
import com.telnotix.module.location.LocationPOIActivity;
import com.telnotix.module.location.POIActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

/**
 * Registered as the response listener on both AddressApi and ShopRequest, so replies from either
 * one arrive in the single onResponse switch.
 */
public class BalanceAddAddressActivity extends BaseActivity implements ResponseCallback {

    @BindView(R.id.address_address_topview)
    TelnoTixTopView addressAddressTopview;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.ll_address_city)
    LinearLayout llAddressCity;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.iv_address_location)
    ImageView ivAddressLocation;
    @BindView(R.id.et_address_address)
    EditText etAddressAddress;
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.btn_address_save)
    Button btnAddressSave;
    @BindView(R.id.tv_address_area)
    TextView tvAddressArea;
    @BindView(R.id.tv_address_street)
    TextView tvAddressStreet;


    /**
     * The "poi_address" preference object, which takes precedence over address in initLocation.
     */
    private ADDRESS temp;
    private ShopRequest regionManager;
    private AddressApi addressManager;
    /**
     * Each flag is set when its picker is launched and cleared when that picker's result comes
     * back, so repeated taps cannot stack a second picker.
     */
    private boolean areaPickerOpen, streetPickerOpen;
    /**
     * Names feed the area label and are passed to the pickers. cityName also unlocks address
     * search.
     */
    private String provinceName, cityName, districtName, streetName;
    /**
     * These ids are what save sends. cityId can be written by the area picker, the city picker or
     * the shop-config match, and the last writer wins.
     */
    private String provinceId, cityId, districtId, streetId;
    /**
     * loadRegions replaces these lists with whatever preferences hold, so they may become null;
     * the area picker checks for both null and empty.
     */
    private ArrayList<REGIONS> provinces = new ArrayList<>();
    private ArrayList<REGIONS> cities = new ArrayList<>();
    private ArrayList<REGIONS> districts = new ArrayList<>();
    /**
     * Starts empty and is replaced only on a successful "shop/region/4" reply. The street picker
     * refuses to open while it is empty.
     */
    private ArrayList<REGIONS> streets = new ArrayList<>();
    private ADDRESS address;
    // 所在城市名称
    private String cityName_location;
    /**
     * These stay null if neither cached address exists and no point is picked. They are passed to
     * addAddress as they are.
     */
    private String latitude, longitude;
    /**
     * The district whose streets were last requested. It starts empty, so the first district
     * picked always differs and triggers a street load.
     */
    private String lastDistrictId = "";
    /**
     * Read from the launching intent's "merchant_id" extra and sent with the address-info request
     * after a successful add.
     */
    private String merchantId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        // Binding must happen before initLocation, which writes to the bound top view and the
        // address text.
        ButterKnife.bind(this);
        merchantId = getIntent().getStringExtra("merchant_id");
        addressManager = new AddressApi(this);
        addressManager.addResponseListener(this);
        regionManager = new ShopRequest(this);
        regionManager.addResponseListener(this);
        initLocation();
        loadRegions();
    }

    /**
     * 加载省市区信息
     */
    private void loadRegions() {
        // These reads replace the preset empty lists. The checks below treat a null result the
        // same as an empty list.
        provinces = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_province");
        cities = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_city");
        districts = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_district");
        // Each missing level is requested separately with an empty parent id. A successful
        // "shop/region/1", "/2" or "/3" reply calls this method again, which re-reads the cache
        // and re-requests any level that is still empty.
        if (provinces == null || provinces.size() == 0) {
            regionManager.loadRegions("", 1);
        }
        if (cities == null || cities.size() == 0) {
            regionManager.loadRegions("", 2);
        }
        if (districts == null || districts.size() == 0) {
            regionManager.loadRegions("", 3);
        }
    }

    // 根据所选区县id请求街道列表
    private void loadStreets() {
        // With no district chosen there is nothing to query, and lastDistrictId keeps its old
        // value.
        if (!TextUtils.isEmpty(districtId)) {
            // Recorded before the request so onActivityResult can skip reloading when the same
            // district is picked again.
            lastDistrictId = districtId;
            regionManager.loadRegions(districtId, 0);
        }
    }

    private void initLocation() {
        addressAddressTopview.setTitleText(R.string.add_address);
        addressAddressTopview.setLeftType(1);
        addressAddressTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both cached objects are read, but poi_address wins when present; address is only the
        // fallback.
        address = (ADDRESS) PreferenceUtils.readObject(this, "location", "address");
        temp = (ADDRESS) PreferenceUtils.readObject(this, "location", "poi_address");
        if (temp != null) {
            tvAddressAddress.setText(temp.getAddress());
            latitude = temp.getLocation().getLatitude();
            longitude = temp.getLocation().getLongitude();
            // 记录定位城市，待城市列表返回后匹配
            cityName_location = temp.getCity_name();
            // The config reply carries the recommended cities that cityName_location is matched
            // against in onResponse. If neither cached address exists, no config is requested and
            // the city field stays blank.
            regionManager.loadShopConfig();
        } else if (address != null) {
            tvAddressAddress.setText(address.getAddress());
            latitude = address.getLocation().getLatitude();
            longitude = address.getLocation().getLongitude();
            // 记录定位城市，待城市列表返回后匹配
            cityName_location = address.getCity_name();
            regionManager.loadShopConfig();
        }
    }

    @Override
    public void onResponse(String route, String content, OperationResult result) {
        Intent intent;
        switch (route) {
            case "address/add":
                if (result.getSucceed() == 1) {
                    // After a successful add, this reads addressManager.addressId and requests
                    // that address's info together with merchantId. Only the info reply, not the
                    // add reply, finishes the screen.
                    addressManager.requestAddressInfoBySeller(addressManager.addressId, merchantId);
                } else {
                    MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
                break;
            case "address/info":
                if (result.getSucceed() == 1) {
                    MessageToast messageToast = new MessageToast(this, AppResources.getString(R.string.address_add_succeed));
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();

                    // If the info reply left no address on addressManager, the caller still gets
                    // RESULT_OK, just without the "local" extra.
                    if (addressManager.address != null) {
                        intent = new Intent();
                        intent.putExtra("local", addressManager.address.getLocal());
                        this.setResult(Activity.RESULT_OK, intent);
                    } else {
                        this.setResult(Activity.RESULT_OK);
                    }
                    finish();
                } else {
                    MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
                break;
            case "shop/config":
                if (result.getSucceed() == 1) {
                    // 根据城市列表判定定位城市，并且填入城市栏
                    for (int i = 0; i < regionManager.recommendCities.size(); i++) {
                        if (cityName_location != null && cityName_location.contains(regionManager.recommendCities.get(i).getName())) {
                            cityId = "" + regionManager.recommendCities.get(i).getId();
                            tvAddressCity.setText(cityName_location);
                            break;
                        }
                    }
                }
                break;
            case "shop/region/1":
            case "shop/region/2":
            case "shop/region/3":
                if (result.getSucceed() == 1) {
                    // Re-reads all three levels from preferences; any level still missing is
                    // requested again.
                    loadRegions();
                }
                break;
            case "shop/region/4":
                if (result.getSucceed() == 1) {
                    // Replaces the list by reference with the request object's towns, which the
                    // street picker later receives as an extra.
                    streets = regionManager.towns;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are 101 for the area picker, 102 for the city picker, 103 for a point from
        // either the search or the location screen, and 104 for the street picker.
        switch (requestCode) {
            case 101:
                // The flag is cleared before the result check, so cancelling the picker still lets
                // it be opened again.
                areaPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    provinceId = data.getStringExtra("province_id");
                    cityId = data.getStringExtra("city_id");
                    districtId = data.getStringExtra("district_id");
                    provinceName = data.getStringExtra("province_name");
                    cityName = data.getStringExtra("city_name");
                    districtName = data.getStringExtra("district_name");
                    // Joined with hyphens, for example "Guangdong-Shenzhen-Nanshan".
                    String area = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(area);
                    // Only a changed district clears the chosen street and fetches a new street
                    // list; re-picking the same district keeps the street. lastDistrictId changes
                    // only when loadStreets runs with a non-empty id.
                    if (!lastDistrictId.equals(districtId)) {
                        tvAddressStreet.setText("");
                        streetId = null;
                        streetName = null;
                        loadStreets();
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK && data != null) {
                    // This overwrites the cityName and cityId set by the area picker, without
                    // touching provinceId or districtId. Whichever picker was used last decides
                    // the cityId that save sends.
                    cityName = data.getStringExtra("city_name");
                    tvAddressCity.setText(data.getStringExtra("city_name"));
                    cityId = data.getStringExtra("city_id");
                }
                break;
            case 103:
                if (resultCode == RESULT_OK && data != null) {
                    // These coordinates replace the ones taken from the cached location in
                    // initLocation, so save sends the point picked most recently.
                    tvAddressAddress.setText(data.getStringExtra("address_name"));
                    latitude = data.getStringExtra("lat");
                    longitude = data.getStringExtra("lng");
                }
                break;
            case 104:
                // As with code 101, the flag is reset even when the picker was cancelled.
                streetPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    streetId = data.getStringExtra("street_id");
                    streetName = data.getStringExtra("street_name");
                    tvAddressStreet.setText(streetName);
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.ll_address_city, R.id.ll_address_area, R.id.ll_address_street, R.id.tv_address_address, R.id.iv_address_location, R.id.btn_address_save})
    public void onClick(View view) {
        // The message strings stay empty unless the save branch fills them; no other branch reads
        // them.
        String consigneeNotNull = "";
        String mobileNotNull = "";
        String addressNotNull = "";
        String cityNotNull = "";
        String areaNotNull = "";
        String mobileFalse = "";
        String streetNotNull = "";
        String nameToolong = "";
        switch (view.getId()) {
            case R.id.ll_address_city:
                Intent chooseCityIntent = new Intent(this, ChooseCityActivity.class);
                startActivityForResult(chooseCityIntent, 102);
                break;
            case R.id.ll_address_area:
                // The area picker needs all three region levels loaded. Until then a tap does
                // nothing and shows no message.
                if (!areaPickerOpen && provinces != null && provinces.size() > 0 && cities != null && cities.size() > 0 && districts != null && districts.size() > 0) {
                    areaPickerOpen = true;
                    Intent areaIntent = new Intent(this, AddressScrollThreeActivity.class);
                    areaIntent.putExtra("province_name", provinceName);
                    areaIntent.putExtra("city_name", cityName);
                    areaIntent.putExtra("district_name", districtName);
                    startActivityForResult(areaIntent, 101);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.ll_address_street:
                // The tip also appears on a tap while the street picker is already open. The list
                // is empty until a district has been picked and its streets have arrived.
                if (!streetPickerOpen && streets.size() > 0) {
                    streetPickerOpen = true;
                    Intent streetIntent = new Intent(this, AddressScrollOneActivity.class);
                    streetIntent.putExtra("street_name", streetName);
                    // The whole street list is handed over, along with the current streetName.
                    streetIntent.putExtra("list_street", streets);
                    startActivityForResult(streetIntent, 104);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                } else {
                    MessageToast messageToast = new MessageToast(this, R.string.address_area_tips);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
                break;
            case R.id.tv_address_address:
                // cityName is set only by the area or city picker result, so address search stays
                // locked until one has been chosen.
                if (!TextUtils.isEmpty(cityName)) {
                    Intent addressIntent = new Intent(this, POIActivity.class);
                    addressIntent.putExtra("city_name", cityName);
                    startActivityForResult(addressIntent, 103);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else {
                    MessageToast messageToast = new MessageToast(this, AppResources.getString(R.string.address_city_notnull));
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                }
                break;
            case R.id.iv_address_location:
                // Uses the same request code as the address search, so its result goes through the
                // same 103 branch.
                Intent locationIntent = new Intent(this, LocationPOIActivity.class);
                startActivityForResult(locationIntent, 103);
                break;

            case R.id.btn_address_save:
                String name = etAddressName.getText().toString();
                // This local shadows the field address. It holds the displayed point name, not the
                // cached ADDRESS.
                String address = tvAddressAddress.getText().toString();
                String addressDetail = etAddressAddress.getText().toString();
                String phone = etAddressPhone.getText().toString();
                cityNotNull = AppResources.getString(R.string.address_city_notnull);
                consigneeNotNull = AppResources.getString(R.string.address_consignee_notnull);
                mobileNotNull = AppResources.getString(R.string.address_mobile_notnull);
                addressNotNull = AppResources.getString(R.string.address_address_notnull);
                areaNotNull = AppResources.getString(R.string.address_area_notnull);
                streetNotNull = AppResources.getString(R.string.address_street_notnull);
                nameToolong = AppResources.getString(R.string.address_name_toolong);
                mobileFalse = AppResources.getString(R.string.address_mobile_false);
                // Checks run in a fixed order and only the first failure is shown. The order is
                // name, phone, the province, city and district ids, street id, point and detail
                // text, name longer than 20 characters, then phone length.
                if (TextUtils.isEmpty(name)) {
                    MessageToast messageToast = new MessageToast(this, consigneeNotNull);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else if (TextUtils.isEmpty(phone)) {
                    MessageToast messageToast = new MessageToast(this, mobileNotNull);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    MessageToast messageToast = new MessageToast(this, areaNotNull);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else if (TextUtils.isEmpty(streetId)) {
                    MessageToast messageToast = new MessageToast(this, streetNotNull);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else if (TextUtils.isEmpty(address) || TextUtils.isEmpty(addressDetail)) {
                    MessageToast messageToast = new MessageToast(this, addressNotNull);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else if (name.length() > 20) {
                    MessageToast messageToast = new MessageToast(this, nameToolong);
                    messageToast.setGravity(Gravity.CENTER, 0, 0);
                    messageToast.show();
                } else {
                    // Only the length is checked, and it must be exactly 11 characters. For
                    // example, a 10-digit entry shows the mobile error, and break leaves the
                    // switch without sending.
                    if (phone.length() != 11) {
                        MessageToast messageToast = new MessageToast(this, mobileFalse);
                        messageToast.setGravity(Gravity.CENTER, 0, 0);
                        messageToast.show();
                        break;
                    }
                    // Coordinates go out as strings and are null if no location was ever set. The
                    // outcome is handled in onResponse.
                    addressManager.addAddress(name, phone, address, addressDetail, provinceId, cityId, districtId, streetId, latitude, longitude);
                }
                break;
            default:
                break;
        }
    }
}
