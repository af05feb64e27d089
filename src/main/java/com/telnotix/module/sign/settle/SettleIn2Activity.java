/*
 * Runs the second step of the merchant settle-in form: it collects shop name, shop category,
 * settle-in type, area, street, detailed address and map coordinates, checks them, and submits
 * them together with the contact data passed in from the previous step. Each choice is made in a
 * separate picker activity started for result, and onActivityResult copies the pick into fields
 * and labels. Region lists are read from preferences, and missing ones are fetched through
 * regionLoader; the three request objects report to onResponse, which dispatches on the action
 * name. Choosing a new district clears the street and reloads streets, and a picked map point is
 * reverse-geocoded to refill the area. Editing the address after a location was chosen discards
 * that location, so a new one must be picked before submitting.
 */
package com.telnotix.module.sign.settle;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.MERCHANT_PROCESS_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.request.MerchantApi;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.AddressScrollOneActivity;
import com.telnotix.module.location.AddressScrollThreeActivity;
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

/**
 * 入驻资料第二步
 */

public class SettleIn2Activity extends BaseActivity2 implements ResponseCallback {

    @BindView(R.id.settle_in_topview)
    TelnoTixTopView settleInTopview;

    @BindView(R.id.et_shop_name)
    EditText etShopName;

    @BindView(R.id.btn_settle_in)
    Button btnSettleIn;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.ll_shop_type)
    LinearLayout llShopType;
    @BindView(R.id.tv_settle_type)
    TextView tvSettleType;
    @BindView(R.id.ll_settle_type)
    LinearLayout llSettleType;
    @BindView(R.id.tv_settle_area)
    TextView tvSettleArea;
    @BindView(R.id.ll_shop_area)
    LinearLayout llShopArea;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.tv_get_location)
    TextView tvGetLocation;
    @BindView(R.id.tv_settle_street)
    TextView tvSettleStreet;

    /**
     * Contact fields and the verification code come from the launching intent and are only passed
     * on to signup and to the next screen.
     */
    private String realName;
    private String mobile;
    private String email;
    private String verifyCode;
    /**
     * Submit needs both coordinates non-empty; a fresh instance replaces this one whenever the
     * address text drifts from the text that was located.
     */
    private LOCATION location = new LOCATION();
    /**
     * Order matters: onActivityResult maps the first name to settleType 1 and the second to 2.
     */
    private String[] settleTypeNames = {"个人入驻", "企业入驻"};
    private MerchantApi settleInSubmitter;
    private MerchantRequest shopCategoryLoader;
    private ShopRequest regionLoader;
    /**
     * Area ids and names are set either by the area picker or by reverse geocoding in onResponse;
     * submit needs all three area ids plus the street id.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    /**
     * District whose streets were last requested. It starts empty, so the first non-empty district
     * chosen always differs and triggers a street load.
     */
    private String lastDistrictId = "";
    private String provinceName;
    private String cityName;
    private String districtName;
    private String streetName;
    private String shopName;
    private String addressDetail;
    /**
     * Address text at the moment a map point came back; the text watcher compares the field
     * against it to detect later edits.
     */
    private String geocodedAddress;
    /**
     * 0 means nothing has been chosen yet; submit rejects 0 for both settleType and shopTypeId.
     */
    private int settleType;
    private int shopTypeId;
    private ArrayList<REGIONS> provinces = new ArrayList<>();
    private ArrayList<REGIONS> cities = new ArrayList<>();
    private ArrayList<REGIONS> districts = new ArrayList<>();
    /**
     * Streets of the current district, replaced from the shop/region/4 response and handed to the
     * street picker.
     */
    private ArrayList<REGIONS> streets = new ArrayList<>();

    /**
     * Set while the area or street picker is open, so a repeated tap does not start a second
     * picker; cleared when that picker's result returns, whatever its result code.
     */
    private boolean areaPickerOpen;
    private boolean streetPickerOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in2);
        ButterKnife.bind(this);

        // Extras from the first step; any that is missing is read as null.
        Intent intent = getIntent();
        realName = intent.getStringExtra("realname");
        mobile = intent.getStringExtra("mobile");
        email = intent.getStringExtra("email");
        verifyCode = intent.getStringExtra("code");

        // All three request objects register this activity, so every response arrives in
        // onResponse.
        settleInSubmitter = new MerchantApi(this);
        settleInSubmitter.addResponseListener(this);

        shopCategoryLoader = new MerchantRequest(this);
        shopCategoryLoader.addResponseListener(this);

        regionLoader = new ShopRequest(this);
        regionLoader.addResponseListener(this);

        // Binding above must come before initViews, which configures the bound views.
        initViews();
        loadRegions();
        // The shop category row does nothing on tap until this request has filled shopCategories.
        shopCategoryLoader.requestCategories();
    }

    /**
     * Does nothing without a district. Otherwise it records the district before requesting, so a
     * later area result for the same district skips reloading streets.
     */
    private void loadStreets() {
        if (!TextUtils.isEmpty(districtId)) {
            lastDistrictId = districtId;
            regionLoader.loadRegions(districtId, 0);
        }
    }

    /**
     * Reads the cached province, city and district lists and requests only the levels that are
     * absent or empty. Each successful shop/region/1 to 3 response calls this again and rereads
     * the cache.
     */
    @SuppressWarnings("unchecked")
    private void loadRegions() {
        provinces = (ArrayList<REGIONS>) PreferenceUtils.readObject(SettleIn2Activity.this, "userInfo",
                "list_province");
        cities = (ArrayList<REGIONS>) PreferenceUtils.readObject(SettleIn2Activity.this, "userInfo",
                "list_city");
        districts = (ArrayList<REGIONS>) PreferenceUtils.readObject(SettleIn2Activity.this, "userInfo",
                "list_district");

        // A null read and an empty list are treated alike, so either one triggers a network load
        // for that level.
        if (provinces == null || provinces.size() == 0) {
            regionLoader.loadRegions("", 1);
        }
        if (cities == null || cities.size() == 0) {
            regionLoader.loadRegions("", 2);
        }
        if (districts == null || districts.size() == 0) {
            regionLoader.loadRegions("", 3);
        }
    }

    private void initViews() {
        settleInTopview.setTitleText(R.string.settle_in_title2);
        settleInTopview.setLeftType(1);
        // The back arrow just closes this step; the entered values are not kept.
        settleInTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvGetLocation.getPaint().setAntiAlias(true);
        // setFlags replaces the paint's flags, so anti-aliasing is set again here next to the
        // underline.
        tvGetLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Acts only once a location has been chosen. Example: after locating with some
                // address text, typing one more character makes the field differ from
                // geocodedAddress, so the coordinates are dropped and the label returns to its
                // prompt; submit then asks for a location again.
                if (!TextUtils.isEmpty(geocodedAddress)) {
                    if (!geocodedAddress.equals(editable.toString())) {
                        location = new LOCATION();
                        tvGetLocation.setText(resourceUtil.getString(R.string.settle_in_get_location));
                    }
                }
            }
        });
    }

    /**
     * Dispatches on the action name of whichever request answered; actions not listed are ignored.
     */
    @Override
    public void onResponse(String actionName, String actionString,
                           OperationResult result) {
        switch (actionName) {
            case "admin/merchant/signup":
                // On success the flow moves to the schedule screen and this step is finished, so
                // going back does not return here.
                if (result.getSucceed() == 1) {
                    Intent intent = new Intent(this, SettleInScheduleActivity.class);
                    intent.putExtra("isFirst", true);

                    String shopTypeName = tvShopType.getText().toString();
                    // The parts are joined without separators, from the values stored when submit
                    // passed its checks.
                    String address = provinceName + cityName + districtName + streetName + addressDetail;
                    Bundle mbundle = new Bundle();
                    mbundle.putSerializable("SETTLE_SCHEDULE_PROCESS_INFO", new MERCHANT_PROCESS_INFO(realName, email, mobile,
                            shopName, shopTypeName, address));
                    intent.putExtras(mbundle);

                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    // On failure the server's error text is shown and the form keeps its input.
                    MessageToast toast = new MessageToast(SettleIn2Activity.this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "shop/region/1":
            case "shop/region/2":
            case "shop/region/3":
                if (result.getSucceed() == 1) {
                    // Rereads the cache; any level still empty is requested again.
                    loadRegions();
                }
                break;
            case "shop/region/4":
                if (result.getSucceed() == 1) {
                    streets = regionLoader.towns;
                }
                break;
            case "shop/region/detail":
                if (result.getSucceed() == 1) {
                    // Each detail entry overwrites the field of its level: type 1 province, 2
                    // city, 3 district; other types are skipped. A level absent from the response
                    // keeps its earlier value.
                    for (int i = 0; i < regionLoader.regionDetails.size(); i++) {
                        switch (regionLoader.regionDetails.get(i).getRegion_type()) {
                            case 1:
                                provinceId = regionLoader.regionDetails.get(i).getRegion_id();
                                provinceName = regionLoader.regionDetails.get(i).getRegion_name();
                                break;
                            case 2:
                                cityId = regionLoader.regionDetails.get(i).getRegion_id();
                                cityName = regionLoader.regionDetails.get(i).getRegion_name();
                                break;
                            case 3:
                                districtId = regionLoader.regionDetails.get(i).getRegion_id();
                                districtName = regionLoader.regionDetails.get(i).getRegion_name();
                                break;
                        }
                    }
                    String areaName = provinceName + "-" + cityName + "-" + districtName;
                    tvSettleArea.setText(areaName);

                    // Same reset as the area picker result: a different district invalidates the
                    // chosen street. Example: geocoding into a new district clears the street and
                    // loads that district's streets, while geocoding into the same district keeps
                    // the street.
                    if (!lastDistrictId.equals(districtId)) {
                        tvSettleStreet.setText("");
                        streetId = null;
                        streetName = null;
                        loadStreets();
                    }
                }
                break;
        }
    }

    /**
     * Checks the fields in a fixed order and shows a toast for the first one that fails.
     * signUpMerchant is called only when every check passes, and its result comes back in
     * onResponse as admin/merchant/signup.
     */
    private void submitSettleIn() {
        // Stored in fields so the signup success branch can build its address summary from them.
        shopName = etShopName.getText().toString();
        addressDetail = etAddressDetail.getText().toString();

        if (TextUtils.isEmpty(shopName)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_shop_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(addressDetail)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_address_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (shopTypeId == 0) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_select_shop_type));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (settleType == 0) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_select_settle_type));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(streetId)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_select_shop_street));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_select_shop_area));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(location.getLongitude()) || TextUtils.isEmpty(location.getLatitude())) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_get_location_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            settleInSubmitter.signUpMerchant(realName, email, mobile, shopName, shopTypeId, settleType,
                    provinceId, cityId, districtId, streetId, addressDetail, verifyCode, location);
        }
    }

    /**
     * One handler for every clickable view, wired through the view binder; each branch either
     * opens a picker for result or submits.
     */
    @OnClick({R.id.ll_shop_type, R.id.ll_settle_type, R.id.ll_shop_area,
            R.id.ll_shop_street, R.id.tv_get_location, R.id.btn_settle_in})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_settle_in:
                submitSettleIn();
                break;
            case R.id.ll_shop_type:
                // If no categories have loaded, the tap does nothing.
                if (shopCategoryLoader.shopCategories.size() > 0) {
                    Intent intent = new Intent(this, SettleCategoryScrollActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settle_category", shopCategoryLoader.shopCategories);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 10001);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.ll_settle_type:
                Intent intent = new Intent(this, SettleTypeScrollActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArray("settle_type", settleTypeNames);
                intent.putExtras(bundle);
                startActivityForResult(intent, 10002);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                break;
            case R.id.ll_shop_area:
                // The area picker opens only when all three region lists are loaded; otherwise the
                // tap does nothing and the flag stays false. The current names are passed along to
                // the picker.
                if (false == areaPickerOpen) {//地区联动择按钮
                    if (provinces != null && cities != null && districts != null
                            && provinces.size() > 0 && cities.size() > 0 && districts.size() > 0) {
                        areaPickerOpen = true;
                        Intent intent1 = new Intent(this, AddressScrollThreeActivity.class);
                        intent1.putExtra("province_name", provinceName);
                        intent1.putExtra("city_name", cityName);
                        intent1.putExtra("district_name", districtName);
                        startActivityForResult(intent1, 10003);
                        overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                    }
                }
                break;
            case R.id.ll_shop_street:
                // The toast shows both when streets have not loaded yet, for example before any
                // area is chosen, and when the street picker is already open.
                if (false == streetPickerOpen && streets.size() > 0) {
                    streetPickerOpen = true;
                    Intent intent2 = new Intent(this, AddressScrollOneActivity.class);
                    intent2.putExtra("street_name", streetName);
                    intent2.putExtra("list_street", streets);
                    startActivityForResult(intent2, 10005);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                } else {
                    MessageToast toast = new MessageToast(SettleIn2Activity.this, R.string.address_area_tips);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_get_location:
                // The text is also kept in addressDetail, so onActivityResult can record which
                // text was located.
                addressDetail = etAddressDetail.getText().toString();
                if (TextUtils.isEmpty(addressDetail)) {
                    MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_address_empty));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(districtId)) {
                    MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_select_shop_area));
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent3 = new Intent(this, SettleMapActivity.class);
                    intent3.putExtra("settle_location", addressDetail);
                    intent3.putExtra("settle_city", cityName);
                    startActivityForResult(intent3, 10004);
                }
                break;
        }
    }

    /**
     * Each request code matches one picker started in onClick. A cancelled or empty result leaves
     * the form unchanged, except that the area and street open flags are always cleared.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10001:
                if (resultCode == RESULT_OK && data != null) {
                    tvShopType.setText(data.getStringExtra("settle_category_result"));
                    shopTypeId = data.getIntExtra("settle_category_id", 0);
                }
                break;
            case 10002:
                if (resultCode == RESULT_OK && data != null) {
                    String settleTypeName = data.getStringExtra("settle_type_result");
                    tvSettleType.setText(settleTypeName);
                    // The returned name is compared with the strings in settleTypeNames; any other
                    // name leaves settleType as it was.
                    if (settleTypeName.equals("个人入驻")) {
                        settleType = 1;
                    } else if (settleTypeName.equals("企业入驻")) {
                        settleType = 2;
                    }
                }
                break;
            case 10003:
                areaPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    provinceId = data.getStringExtra("province_id");
                    cityId = data.getStringExtra("city_id");
                    districtId = data.getStringExtra("district_id");
                    provinceName = data.getStringExtra("province_name");
                    cityName = data.getStringExtra("city_name");
                    districtName = data.getStringExtra("district_name");
                    String areaName = provinceName + "-" + cityName + "-" + districtName;
                    tvSettleArea.setText(areaName);

                    // Example: picking a district when lastDistrictId is still empty clears the
                    // street and loads that district's streets; picking the same district again
                    // keeps the chosen street.
                    if (!lastDistrictId.equals(districtId)) {
                        tvSettleStreet.setText("");
                        streetId = null;
                        streetName = null;
                        loadStreets();
                    }
                }
                break;
            case 10004:
                if (resultCode == RESULT_OK && data != null) {
                    String settleLat = data.getStringExtra("settle_lat_result");
                    String settleLng = data.getStringExtra("settle_lng_result");
                    location.setLatitude(settleLat);
                    location.setLongitude(settleLng);
                    // The label shows the returned longitude, then the latitude, each after its
                    // text resource prefix.
                    tvGetLocation.setText(resourceUtil.getString(R.string.longtitude)
                            + settleLng
                            + ";"
                            + resourceUtil.getString(R.string.latitude)
                            + settleLat);

                    // addressDetail holds the text read when the map was opened, so later edits to
                    // the field are caught by the watcher.
                    geocodedAddress = addressDetail;

                    // Reverse geocoding the point yields an administrative code. regionLoader
                    // resolves that code, and the shop/region/detail response then overwrites the
                    // area. If the lookup fails nothing changes, and the manually chosen area
                    // stays.
                    TencentSearch tencentSearch = new TencentSearch(this);
                    tencentSearch.geo2address(new Geo2AddressParam()
                            .location(new Location()
                                    .lat(PriceUtils.toDouble(settleLat))
                                    .lng(PriceUtils.toDouble(settleLng))), new HttpResponseListener() {
                        @Override
                        public void onSuccess(int i, BaseObject baseObject) {
                            Geo2AddressResultObject object = (Geo2AddressResultObject) baseObject;
                            regionLoader.loadRegionDetail(object.result.ad_info.adcode);
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                        }
                    });
                }
                break;
            case 10005:
                streetPickerOpen = false;
                if (resultCode == RESULT_OK && data != null) {
                    streetId = data.getStringExtra("street_id");
                    streetName = data.getStringExtra("street_name");
                    tvSettleStreet.setText(streetName);
                }
                break;
        }
    }
}
