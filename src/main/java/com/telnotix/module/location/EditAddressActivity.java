/*
 * Screen for editing the saved address named by the address_id extra. onCreate reads the cached
 * province, city and district lists and requests the address; replies arrive in onResponse, keyed
 * by URL, and fill the region ids, names, contact fields and location. Pickers started from
 * onClick with request codes 101 to 104 return through onActivityResult to change the region,
 * city, map point or street, and a new district clears the chosen street and requests the streets
 * again. Saving validates the fields in a fixed order, sends the update, and on success finishes
 * with RESULT_OK.
 */
package com.telnotix.module.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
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

public class EditAddressActivity extends BaseActivity implements ResponseCallback{
    @BindView(R.id.address_address_topview)
    TelnoTixTopView addressAddressTopview;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.ll_address_city)
    LinearLayout llAddressCity;
    @BindView(R.id.tv_address_address)
    TextView tvAddressAddress;
    @BindView(R.id.ll_address_address)
    LinearLayout llAddressAddress;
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
     * Replies are read back from public fields on these request objects: address here, and
     * regionDetails and towns on the region request.
     */
    private AddressApi addressRequest;
    private ShopRequest regionRequest;
    /**
     * The ids are what the update sends; the names only fill the labels and are passed to the
     * pickers.
     */
    private String provinceId, cityId, districtId, streetId;
    private String addressId, provinceName, cityName, districtName, streetName, addressCity;
    private String latitude, longitude;
    /**
     * Set just before the update request is sent; the back arrow checks it to decide whether to
     * ask before leaving.
     */
    private boolean isSubmitted = false;
    /**
     * District whose streets were last requested. New district ids are compared against it, so the
     * chosen street is cleared only when the district really changes.
     */
    private String lastDistrictId = "";
    /**
     * The first three lists are replaced by cache reads in loadRegionListsIfMissing; streets is
     * replaced by the street reply.
     */
    private ArrayList<REGIONS> provinces = new ArrayList<>();
    private ArrayList<REGIONS> cities = new ArrayList<>();
    private ArrayList<REGIONS> districts = new ArrayList<>();
    private ArrayList<REGIONS> streets = new ArrayList<>();
    /**
     * Stop a second area or street picker from opening before the first returns; onActivityResult
     * clears them for codes 101 and 104.
     */
    private boolean isAreaPickerOpen, isStreetPickerOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_add_address);
        // 绑定注解
        ButterKnife.bind(this);

        // May be null when the extra is absent; it is passed on to both the info and the update
        // requests as it is.
        addressId = getIntent().getStringExtra("address_id");
        addressRequest = new AddressApi(this);
        // Both request objects report to this activity, so every reply, whichever object made it,
        // goes through onResponse.
        addressRequest.addResponseListener(this);
        regionRequest = new ShopRequest(this);
        regionRequest.addResponseListener(this);
        initTopView();
        // Runs before the address request, so a missing list is requested at the same time as the
        // address itself.
        loadRegionListsIfMissing();
        addressRequest.requestAddressInfo(addressId);
    }

    private void loadRegionListsIfMissing() {
        // The cast results may be null when nothing is cached, which the checks below treat the
        // same as an empty list.
        provinces = (ArrayList<REGIONS>)PreferenceUtils.readObject(this, "userInfo", "list_province");
        cities = (ArrayList<REGIONS>)PreferenceUtils.readObject(this, "userInfo", "list_city");
        districts = (ArrayList<REGIONS>)PreferenceUtils.readObject(this, "userInfo", "list_district");

        // Each missing level (1, 2 or 3) is requested on its own. The success case for these
        // replies calls this method again, so the lists are read again from preferences and any
        // level still empty is requested again.
        if (provinces == null || provinces.size() == 0) {
            regionRequest.loadRegions("", 1);
        }
        if (cities == null || cities.size() == 0) {
            regionRequest.loadRegions("", 2);
        }
        if (districts == null || districts.size() == 0) {
            regionRequest.loadRegions("", 3);
        }
    }

    /**
     * Without a district there is nothing to request, and lastDistrictId stays unchanged. It is
     * updated before the request, so a comparison made before the reply arrives already sees the
     * new district.
     */
    private void loadStreets() {
        if (!TextUtils.isEmpty(districtId)) {
            lastDistrictId = districtId;
            regionRequest.loadRegions(districtId, 0);
        }
    }

    /**
     * Sets the title and the back arrow. The arrow has three outcomes: incomplete fields ask with
     * address_edit_cancel, complete but unsaved fields ask with address_edit_cancel2, and a
     * submitted save finishes at once.
     */
    public void initTopView() {
        // 设置标题文字
        addressAddressTopview.setTitleText(R.string.edit_address);
        addressAddressTopview.setLeftType(1);
        addressAddressTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In both dialogs the positive button leaves the screen and the negative button
                // only closes the dialog, so the edits stay.
                if (!isAddressComplete()) {
                    final MyDialog dialog = new MyDialog(EditAddressActivity.this, resources.getString(R.string.tips), resources.getString(R.string.address_edit_cancel));
                    dialog.setStyle(2);
                    dialog.setNegativeListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.setPositiveListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    dialog.show();
                } else {
                    // isSubmitted becomes true only in the save branch of onClick, after every
                    // validation has passed.
                    if (!isSubmitted) {
                        final MyDialog dialog = new MyDialog(EditAddressActivity.this, resources.getString(R.string.tips), resources.getString(R.string.address_edit_cancel2));
                        dialog.setStyle(2);
                        dialog.setNegativeListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        dialog.setPositiveListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                        dialog.show();
                    } else {
                        finish();
                    }

                }
            }
        });
    }

    /**
     * Complete means all eight values are non-empty. For example, after a district change has set
     * streetId to "", this returns false. The length rules that save applies are not checked here.
     */
    boolean isAddressComplete() {
        String consignee = etAddressName.getText().toString();
        String aoiName = tvAddressAddress.getText().toString();
        String addressInfo = etAddressAddress.getText().toString();
        String mobile = etAddressPhone.getText().toString();

        if (TextUtils.isEmpty(addressInfo) || TextUtils.isEmpty(streetId) || TextUtils.isEmpty(provinceId) ||
                TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId) || TextUtils.isEmpty(consignee) ||
                TextUtils.isEmpty(mobile) || TextUtils.isEmpty(aoiName)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Replies are dispatched by URL. Only a succeed value of 1 counts as success, and a URL with
     * no case is ignored.
     */
    @Override
    public void onResponse(String url, String response, OperationResult result) {
        switch (url) {
            case "address/update":
                if (result.getSucceed() == 1) {
                    MessageToast toast = new MessageToast(this, resources.getString(R.string.address_edit_succeed));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    // RESULT_OK tells the activity that started this screen that the update went
                    // through.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "address/info":
                if (result.getSucceed() == 1) {
                    // Loads the stored ids, which save sends back unchanged unless a picker or a
                    // map point replaces them.
                    provinceId = addressRequest.address.getProvince();
                    cityId = addressRequest.address.getCity();
                    districtId = addressRequest.address.getDistrict();
                    streetId = addressRequest.address.getStreet();
                    tvAddressAddress.setText(addressRequest.address.getAddress());
                    etAddressAddress.setText(addressRequest.address.getAddress_info());

                    provinceName = addressRequest.address.getProvince_name();
                    cityName = addressRequest.address.getCity_name();
                    districtName = addressRequest.address.getDistrict_name();
                    streetName = addressRequest.address.getStreet_name();
                    tvAddressCity.setText(cityName);
                    // A name that is null shows as the text "null" in this label, because Java
                    // string concatenation turns null into "null".
                    String addressArea = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(addressArea);
                    tvAddressStreet.setText(streetName);
                    // Requests the streets of the stored district, so the street picker has a list
                    // before the user changes anything. It also sets lastDistrictId, so choosing
                    // the same district again keeps the stored street.
                    loadStreets();

                    etAddressName.setText(addressRequest.address.getConsignee());
                    etAddressPhone.setText(addressRequest.address.getMobile());
                    // Latitude and longitude stay as strings and are sent back unchanged unless a
                    // new map point is chosen under code 103.
                    latitude = addressRequest.address.getLocation().getLatitude();
                    longitude = addressRequest.address.getLocation().getLongitude();
                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                break;
            case "shop/region/detail":
                if (result.getSucceed() == 1) {
                    // Region types 1, 2 and 3 map to province, city and district. Other types are
                    // skipped, and a later entry of the same type overwrites an earlier one.
                    for (int i = 0; i < regionRequest.regionDetails.size(); i++) {
                        switch (regionRequest.regionDetails.get(i).getRegion_type()) {
                            case 1:
                                provinceId = regionRequest.regionDetails.get(i).getRegion_id();
                                provinceName = regionRequest.regionDetails.get(i).getRegion_name();
                                break;
                            case 2:
                                cityId = regionRequest.regionDetails.get(i).getRegion_id();
                                cityName = regionRequest.regionDetails.get(i).getRegion_name();
                                break;
                            case 3:
                                districtId = regionRequest.regionDetails.get(i).getRegion_id();
                                districtName = regionRequest.regionDetails.get(i).getRegion_name();
                                break;
                        }
                    }
                    String addressArea = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(addressArea);

                    // Example: with lastDistrictId "A", a reply giving district "B" clears the
                    // street and requests B's streets, while a reply giving "A" keeps the street.
                    // A null districtId also counts as a change, but loadStreets then requests
                    // nothing.
                    if (!lastDistrictId.equals(districtId)) {
                        tvAddressStreet.setText("");
                        streetId = "";
                        loadStreets();
                    }
                }
                break;
            case "shop/region/1":
            case "shop/region/2":
            case "shop/region/3":
                if (result.getSucceed() == 1) {
                    // Reading the lists again here picks up whatever the successful reply left in
                    // preferences.
                    loadRegionListsIfMissing();
                }
                break;
            case "shop/region/4":
                if (result.getSucceed() == 1) {
                    // Keeps the reply's list itself, and the street picker receives this list
                    // later.
                    streets = regionRequest.towns;
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                // The flag is cleared whatever the result, so a cancelled picker can be opened
                // again.
                isAreaPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    provinceId = data.getStringExtra("province_id");
                    cityId = data.getStringExtra("city_id");
                    districtId = data.getStringExtra("district_id");
                    provinceName = data.getStringExtra("province_name");
                    cityName = data.getStringExtra("city_name");
                    districtName = data.getStringExtra("district_name");
                    String addressArea = provinceName + "-" + cityName + "-" + districtName;
                    tvAddressArea.setText(addressArea);

                    // Same district-change rule as in the region detail reply: a new district
                    // empties streetId, so save stops at the street check until a street is picked
                    // again.
                    if (!lastDistrictId.equals(districtId)) {
                        tvAddressStreet.setText("");
                        streetId = "";
                        loadStreets();
                    }
                }
                break;
            case 102:
                if (resultCode == RESULT_OK && data != null) {
                    // Only the name changes here, not cityId. The name is the city that the POI
                    // search receives in onClick.
                    cityName = data.getStringExtra("city_name");
                    tvAddressCity.setText(data.getStringExtra("city_name"));
                }
                break;
            // Both map screens, LocationPOIActivity and POIActivity, return here, each with a
            // place name, its city and its coordinates as strings.
            case 103:
                if (resultCode == RESULT_OK && data != null) {
                    tvAddressAddress.setText(data.getStringExtra("address_name"));
                    addressCity = data.getStringExtra("address_city");
                    latitude = data.getStringExtra("lat");
                    longitude = data.getStringExtra("lng");
                    // Reverse-geocodes the chosen point and hands its adcode to loadRegionDetail,
                    // so the province, city and district can follow the map point.
                    new TencentSearch(this).geo2address(new Geo2AddressParam().location(new Location().
                    lat(PriceUtils.parseDouble(latitude)).lng(PriceUtils.parseDouble(longitude))), new HttpResponseListener() {
                        @Override
                        public void onSuccess(int id, BaseObject baseObject) {
                            Geo2AddressResultObject result = (Geo2AddressResultObject)baseObject;
                            regionRequest.loadRegionDetail(result.result.ad_info.adcode);
                        }

                        @Override
                        public void onFailure(int id, String responseMessage, Throwable error) {

                        }
                    });
                }
                break;
            case 104:
                isStreetPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    streetId = data.getStringExtra("street_id");
                    streetName = data.getStringExtra("street_name");
                    tvAddressStreet.setText(streetName);
                }
                break;
        }
    }

    @OnClick({R.id.ll_address_city, R.id.tv_address_address, R.id.btn_address_save, R.id.iv_address_location, R.id.ll_address_area, R.id.ll_address_street})
    public void onClick(View view) {
        // Each case starts a picker under its own request code, and onActivityResult uses that
        // code to decide how to read the result.
        switch (view.getId()) {
            case R.id.ll_address_city:
                startActivityForResult(new Intent(this, ChooseCityActivity.class), 102);
                break;
            case R.id.iv_address_location:
                startActivityForResult(new Intent(this, LocationPOIActivity.class), 103);
                break;
            case R.id.tv_address_address:
                // The POI search is tied to a city. The city name comes from the address reply or
                // from the city chooser, and without it the user is told to pick a city first.
                if (!TextUtils.isEmpty(cityName)) {
                    Intent intent = new Intent(this, POIActivity.class);
                    intent.putExtra("city_name", cityName);
                    startActivityForResult(intent, 103);
                    overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
                } else {
                    MessageToast toast = new MessageToast(this, resources.getString(R.string.address_city_notnull));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.ll_address_area:
                // Opens only when all three cached region lists are loaded and no area picker is
                // already open; otherwise the tap does nothing.
                if (!isAreaPickerOpen && provinces != null && provinces.size() > 0 && cities != null && cities.size() > 0
                        && districts != null && districts.size() > 0) {
                    isAreaPickerOpen = true;
                    Intent intent = new Intent(this, AddressScrollThreeActivity.class);
                    intent.putExtra("province_name", provinceName);
                    intent.putExtra("city_name", cityName);
                    intent.putExtra("district_name", districtName);
                    startActivityForResult(intent, 101);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.ll_address_street:
                // The street picker needs a loaded street list. When the list is empty, or a
                // picker is already open, the user gets the area tip instead.
                if (!isStreetPickerOpen && streets.size() > 0) {
                    isStreetPickerOpen = true;
                    Intent intent = new Intent(this, AddressScrollOneActivity.class);
                    intent.putExtra("street_name", streetName);
                    intent.putExtra("list_street", streets);
                    startActivityForResult(intent, 104);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                } else {
                    MessageToast toast = new MessageToast(this, R.string.address_area_tips);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.btn_address_save:
                String consignee = etAddressName.getText().toString();
                String aoiName = tvAddressAddress.getText().toString();
                String address = etAddressAddress.getText().toString();
                String mobile = etAddressPhone.getText().toString();

                String city_empty = resources.getString(R.string.address_city_notnull);
                String consignee_empty = resources.getString(R.string.address_consignee_notnull);
                String mobile_empty = resources.getString(R.string.address_mobile_notnull);
                String aoi_empty = resources.getString(R.string.address_address_notnull);
                String address_empty = resources.getString(R.string.address_area_notnull);
                String street_empty = resources.getString(R.string.address_street_notnull);
                String consignee_long = resources.getString(R.string.address_name_toolong);
                String mobile_false = resources.getString(R.string.address_mobile_false);

                // Checks run in this order and only the first failure is shown: name, mobile,
                // region ids, street, place name with detail, name length, mobile length.
                if (TextUtils.isEmpty(consignee)) {
                    MessageToast toast = new MessageToast(this, consignee_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(mobile)) {      //手机号为空的
                    MessageToast toast = new MessageToast(this, mobile_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    MessageToast toast = new MessageToast(this, address_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(streetId)) {
                    MessageToast toast = new MessageToast(this, street_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(aoiName) || TextUtils.isEmpty(address)) {
                    MessageToast toast = new MessageToast(this, aoi_empty);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (consignee.length() > 20) {
                    MessageToast toast = new MessageToast(this, consignee_long);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (mobile.length() != 11) {
                    MessageToast toast = new MessageToast(this, mobile_false);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // The reply arrives in the address/update case, which finishes the screen on
                    // success and shows the error text otherwise.
                    isSubmitted = true;
                    addressRequest.updateAddress(addressId, consignee, mobile, aoiName, address, provinceId, cityId, districtId,
                            streetId, latitude, longitude);
                }
                break;
        }
    }
}
