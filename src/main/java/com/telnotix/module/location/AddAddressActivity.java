/*
 * Collects a new address (consignee name, phone, province, city and district, street, map point
 * and detail text) and submits it through AddressApi.addAddress. onCreate binds the views, reads
 * the fromDialog extra and registers this activity as listener on both request helpers. It then
 * prefills from a cached point if asked and loads the region lists. Region ids come either from
 * the area picker or from a region-detail lookup after reverse geocoding a map point, and a
 * changed district triggers a street request. Server replies arrive in onResponse keyed by path,
 * and picker results arrive in onActivityResult under request codes 101 to 104.
 */
package com.telnotix.module.location;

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
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;

import java.util.ArrayList;

public class AddAddressActivity extends BaseActivity implements ResponseCallback {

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

    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    private String latitude;
    private String longitude;
    private String addressCity;

    private ShopRequest regionHelper;
    private AddressApi addressHelper;

    /**
     * Compared with districtId after each region change; a differing value clears the street
     * choice and fetches streets for the new district.
     */
    private String lastDistrictId = "";

    /**
     * Set from the intent extra. When true, the form is prefilled from the cached poi_address, and
     * a successful add is followed by an address list request before the activity finishes.
     */
    private boolean fromDialog = false;

    private ADDRESS poiAddress;

    private String poiCityName;

    /**
     * Guard flags so a second tap cannot launch a second copy of a picker while one is open. Each
     * flag is cleared when its picker returns, whatever the result code.
     */
    private boolean streetPickerOpen;
    private boolean areaPickerOpen;

    /**
     * Region lists for the pickers. The first three are replaced by the cached values and become
     * null when nothing is cached. streetList is filled from a street reply and reset when the
     * district changes.
     */
    private ArrayList<REGIONS> provinceList = new ArrayList<>();
    private ArrayList<REGIONS> cityList = new ArrayList<>();
    private ArrayList<REGIONS> districtList = new ArrayList<>();
    private ArrayList<REGIONS> streetList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_add_address);
        ButterKnife.bind(this);
        fromDialog = getIntent().getBooleanExtra("fromDialog", false);
        addressHelper = new AddressApi(this);
        addressHelper.addResponseListener(this);
        regionHelper = new ShopRequest(this);
        regionHelper.addResponseListener(this);
        initViews();
        loadRegionsFromCache();
    }

    /**
     * Requests streets only when a district is chosen, recording that district first so that a
     * later change back to the same district does not clear the street again.
     */
    private void loadStreets() {
        if (!TextUtils.isEmpty(districtId)) {
            lastDistrictId = districtId;
            regionHelper.loadRegions(districtId, 0);
        }
    }


    // reads the cached region lists and requests the ones that are missing
    private void loadRegionsFromCache() {
        provinceNorefresh();
        cityNorefresh();
        districtNorefresh();

        // A null read (nothing cached) and an empty list both count as missing. Each missing level
        // is requested with an empty parent id and its level number 1, 2 or 3.
        if (provinceList == null || provinceList.size() == 0) {
            regionHelper.loadRegions("", 1);
        }
        if (cityList == null || cityList.size() == 0) {
            regionHelper.loadRegions("", 2);
        }
        if (districtList == null || districtList.size() == 0) {
            regionHelper.loadRegions("", 3);
        }
    }

    /**
     * Unchecked cast of whatever object was stored under this key; the list is null when nothing
     * was saved.
     */
    private void provinceNorefresh() {
        provinceList = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_province");
    }

    private void cityNorefresh() {
        cityList = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_city");
    }

    private void districtNorefresh() {
        districtList = (ArrayList<REGIONS>) PreferenceUtils.readObject(this, "userInfo", "list_district");
    }


    private void initViews() {
        addressAddressTopview.setTitleText(R.string.add_address);
        addressAddressTopview.setLeftType(1);
        addressAddressTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Prefill path: the address text and coordinates come from the cached point, and the
        // region ids are filled only when the region detail reply arrives.
        if (fromDialog) {
            poiAddress = (ADDRESS) PreferenceUtils.readObject(this, "location", "poi_address");
            if (poiAddress != null) {
                tvAddressAddress.setText(poiAddress.getAddress());
                latitude = poiAddress.getLocation().getLatitude();
                longitude = poiAddress.getLocation().getLongitude();
                poiCityName = poiAddress.getCity_name();

                TencentSearch tencentSearch = new TencentSearch(this);

                Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(new Location().
                        lat(PriceUtils.parseDouble(latitude)).lng(PriceUtils.parseDouble(longitude)));

                // resolve the region of the chosen point from its area code
                tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {

                    @Override
                    public void onSuccess(int arg0, BaseObject arg1) {
                        Geo2AddressResultObject obj = (Geo2AddressResultObject) arg1;
                        // The adcode of the point is passed to loadRegionDetail; onResponse's
                        // shop/region/detail branch then reads regionHelper.regionDetails to set
                        // the province, city and district.
                        regionHelper.loadRegionDetail(obj.result.ad_info.adcode);
                    }

                    // A failed lookup does nothing, so the area fields stay as they were and must
                    // be picked by hand.
                    @Override
                    public void onFailure(int arg0, String arg1, Throwable arg2) {
                    }
                });
            }
        }
    }

    /**
     * Single entry point for replies from both helpers, dispatched by request path; each branch
     * acts only when getSucceed() is 1.
     */
    @Override
    public void onResponse(String path, String status, OperationResult result) {
        switch (path) {
            case "address/add":
                if (result.getSucceed() == 1) {
                    // From the dialog, the list is fetched next, and the address/list branch
                    // caches its first entry before finishing.
                    if (fromDialog) {
                        addressHelper.requestAddressList();
                    } else {
                        MessageToast toast = new MessageToast(this, resources.getString(R.string.address_add_succeed));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case "shop/region/detail":
                if (result.getSucceed() == 1) {
                    // Each detail entry fills one level by its region type: 1 is province, 2 city
                    // and 3 district. Any other type is skipped, and a level absent from the reply
                    // keeps its earlier value.
                    for (int i = 0; i < regionHelper.regionDetails.size(); i++) {
                        switch (regionHelper.regionDetails.get(i).getRegion_type()) {
                            case 1:
                                provinceId = regionHelper.regionDetails.get(i).getRegion_id();
                                provinceName = regionHelper.regionDetails.get(i).getRegion_name();
                                break;

                            case 2:
                                cityId = regionHelper.regionDetails.get(i).getRegion_id();
                                cityName = regionHelper.regionDetails.get(i).getRegion_name();
                                break;

                            case 3:
                                districtId = regionHelper.regionDetails.get(i).getRegion_id();
                                districtName = regionHelper.regionDetails.get(i).getRegion_name();
                                break;

                            default:
                                break;
                        }
                    }

                    // For details named A, B and C the area line reads "A-B-C".
                    String area = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(area);
                    // Streets belong to a district, so a new district clears the shown street, its
                    // id and name, and the old street list before fetching again; the same
                    // district leaves the street choice alone.
                    if (!lastDistrictId.equals(districtId)) {
                        tvAddressStreet.setText("");
                        streetId = null;
                        streetName = null;
                        streetList = new ArrayList<>();
                        loadStreets();

                    }
                }
                break;

            case "address/list":
                if (result.getSucceed() == 1) {
                    // The first entry is cached under location/address before finishing; an empty
                    // list leaves the activity open with no message.
                    if (addressHelper.addressList.size() > 0) {
                        PreferenceUtils.saveObject(this, "location", "address", addressHelper.addressList.get(0));

                        MessageToast toast = new MessageToast(this, resources.getString(R.string.address_add_succeed));
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }

                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // Each of these replies re-runs the cache load, which re-reads all three lists and
            // requests any level that is still empty.
            case "shop/region/1":
                if (result.getSucceed() == 1) {
                    loadRegionsFromCache();
                }
                break;

            case "shop/region/2":
                if (result.getSucceed() == 1) {
                    loadRegionsFromCache();
                }
                break;

            case "shop/region/3":
                if (result.getSucceed() == 1) {
                    loadRegionsFromCache();
                }
                break;

            case "shop/region/4":
                if (result.getSucceed() == 1) {
                    // streetList now refers to the same list object as regionHelper.towns.
                    streetList = regionHelper.towns;
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Area picker result. The open flag is cleared before the result check so a cancelled
            // pick still allows reopening.
            case 101:
                areaPickerOpen = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Ids and names come back as string extras; getStringExtra gives null for any
                    // extra that is absent.
                    provinceId = data.getStringExtra("province_id");
                    cityId = data.getStringExtra("city_id");
                    districtId = data.getStringExtra("district_id");

                    provinceName = data.getStringExtra("province_name");
                    cityName = data.getStringExtra("city_name");
                    districtName = data.getStringExtra("district_name");

                    String area = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(area);
                    // As in the detail reply, only a changed district resets the street and
                    // refetches streets.
                    if (!lastDistrictId.equals(districtId)) {
                        tvAddressStreet.setText("");
                        streetId = null;
                        streetName = null;
                        streetList = new ArrayList<>();
                        loadStreets();
                    }

                }
                break;

            case 102:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The point picker searches cityName; the ids stay as they were.
                    cityName = data.getStringExtra("city_name");
                    tvAddressCity.setText(data.getStringExtra("city_name"));
                }
                break;

            // A picked point sets the address text and coordinates, then reverse geocodes them so
            // the area fields follow the point, as in the dialog prefill.
            case 103:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    tvAddressAddress.setText(data.getStringExtra("address_name"));
                    addressCity = data.getStringExtra("address_city");
                    latitude = data.getStringExtra("lat");
                    longitude = data.getStringExtra("lng");

                    TencentSearch tencentSearch = new TencentSearch(this);

                    Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(new Location().
                            lat(PriceUtils.parseDouble(latitude)).lng(PriceUtils.parseDouble(longitude)));

                    tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {

                        @Override
                        public void onSuccess(int arg0, BaseObject arg1) {
                            Geo2AddressResultObject obj = (Geo2AddressResultObject) arg1;
                            regionHelper.loadRegionDetail(obj.result.ad_info.adcode);
                        }

                        @Override
                        public void onFailure(int arg0, String arg1, Throwable arg2) {
                        }
                    });

                }
                break;

            case 104:
                // Street picker result; clearing the flag before the result check lets the user
                // reopen the picker after cancelling.
                streetPickerOpen = false;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    streetId = data.getStringExtra("street_id");
                    streetName = data.getStringExtra("street_name");

                    tvAddressStreet.setText(streetName);

                }
                break;

            default:
                break;
        }
    }

    /**
     * One handler for the six clickable views, dispatched by view id.
     */
    @OnClick({R.id.ll_address_area, R.id.ll_address_street, R.id.tv_address_address, R.id.ll_address_city,
            R.id.iv_address_location, R.id.btn_address_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address_city:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 102);
                break;

            case R.id.ll_address_area:
                // The area picker needs all three region lists present and non-empty. Otherwise,
                // or while the picker is already open, the tap does nothing.
                if (areaPickerOpen || provinceList == null || cityList == null || districtList == null
                        || provinceList.size() <= 0 || cityList.size() <= 0 || districtList.size() <= 0) {
                    return;
                }
                areaPickerOpen = true;
                Intent intent = new Intent(this, AddressScrollThreeActivity.class);
                intent.putExtra("province_name", provinceName);
                intent.putExtra("city_name", cityName);
                intent.putExtra("district_name", districtName);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                break;

            case R.id.ll_address_street:
                // An open picker or an empty street list shows the area tip instead. Streets exist
                // only after a district is chosen and its streets have loaded.
                if (streetPickerOpen || streetList.size() <= 0) {
                    MessageToast toast = new MessageToast(this, R.string.address_area_tips);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                streetPickerOpen = true;
                Intent intent2 = new Intent(this, AddressScrollOneActivity.class);
                intent2.putExtra("street_name", streetName);
                // The whole street list travels as a Serializable extra, so its REGIONS items must
                // serialise for the intent.
                intent2.putExtra("list_street", streetList);
                startActivityForResult(intent2, 104);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                break;

            case R.id.tv_address_address:
                // POI search needs cityName, which is set by a region detail reply, the area picker
                // or the city picker.
                if (TextUtils.isEmpty(cityName)) {
                    MessageToast toast = new MessageToast(this, resources.getString(R.string.address_city_notnull));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else {
                    Intent intent3 = new Intent(this, POIActivity.class);
                    intent3.putExtra("city_name", cityName);
                    startActivityForResult(intent3, 103);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);

                }
                break;

            case R.id.iv_address_location:
                // The location picker returns under request code 103 like the POI search, so both
                // feed the same result branch.
                Intent intent4 = new Intent(this, LocationPOIActivity.class);
                startActivityForResult(intent4, 103);
                break;

            // Checks run in a fixed order and stop at the first failure: name, phone, area ids,
            // street id, address text and detail, a name longer than 20 chars, then a phone length
            // other than 11. For example, a 10-digit phone passes the empty check and fails the
            // length check with the mobileFalse message.
            case R.id.btn_address_save:
                String name = etAddressName.getText().toString();
                String aoiName = tvAddressAddress.getText().toString();
                String address = etAddressAddress.getText().toString();
                String phone = etAddressPhone.getText().toString();
                resources.getString(R.string.address_city_notnull);
                String consigneeNotNull = resources.getString(R.string.address_consignee_notnull);
                String mobileNotNull = resources.getString(R.string.address_mobile_notnull);
                String addressNotNull = resources.getString(R.string.address_address_notnull);
                String areaNotNull = resources.getString(R.string.address_area_notnull);
                String streetNotNull = resources.getString(R.string.address_street_notnull);
                String nameToolong = resources.getString(R.string.address_name_toolong);
                String mobileFalse = resources.getString(R.string.address_mobile_false);

                if (TextUtils.isEmpty(name)) {
                    MessageToast toast = new MessageToast(this, consigneeNotNull);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(phone)) {
                    MessageToast toast = new MessageToast(this, mobileNotNull);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    MessageToast toast = new MessageToast(this, areaNotNull);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(streetId)) {
                    MessageToast toast = new MessageToast(this, streetNotNull);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(aoiName) || TextUtils.isEmpty(address)) {
                    MessageToast toast = new MessageToast(this, addressNotNull);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (name.length() > 20) {
                    MessageToast toast = new MessageToast(this, nameToolong);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();

                } else if (phone.length() != 11) {
                    MessageToast toast = new MessageToast(this, mobileFalse);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // Reached only when every check passes; the result is handled in onResponse
                    // under address/add.
                    addressHelper.addAddress(name, phone, aoiName, address, provinceId, cityId, districtId, streetId, latitude, longitude);
                }
                break;

            default:
                break;
        }
    }
}
