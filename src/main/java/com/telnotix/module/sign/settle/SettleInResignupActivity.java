/*
 * Lets a merchant correct and resubmit a settle-in application. It reads the mobile number and
 * validation code from the launching intent and requests shop categories; their reply triggers a
 * request for the earlier submission, which prefills the form. The category, settle type, area and
 * street pickers, and a map screen for coordinates, are started for results and handled in
 * onActivityResult. A map pick is reverse geocoded with Tencent search, and the region detail the
 * server returns for it overwrites the area. The three request objects all report to onResponse,
 * keyed by URL. submitSettleIn validates the form and sends it; success opens the schedule screen.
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

public class SettleInResignupActivity extends BaseActivity2 implements ResponseCallback {
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_shop_name)
    EditText etShopName;
    @BindView(R.id.tv_shop_type)
    TextView tvShopType;
    @BindView(R.id.tv_settle_type)
    TextView tvSettleType;
    @BindView(R.id.tv_settle_area)
    TextView tvSettleArea;
    @BindView(R.id.tv_settle_street)
    TextView tvSettleStreet;
    @BindView(R.id.et_address_detail)
    EditText etAddressDetail;
    @BindView(R.id.btn_settle_in)
    Button btnSettleIn;
    @BindView(R.id.settle_in_topview)
    TelnoTixTopView settleInTopview;
    @BindView(R.id.ll_shop_type)
    LinearLayout llShopType;
    @BindView(R.id.ll_settle_type)
    LinearLayout llSettleType;
    @BindView(R.id.ll_shop_area)
    LinearLayout llShopArea;
    @BindView(R.id.tv_get_location)
    TextView tvGetLocation;

    /**
     * All three request objects have this activity as their callback, so every reply arrives in
     * onResponse and is told apart only by its URL.
     */
    private MerchantApi settleRequest;
    private MerchantRequest categoryRequest;
    private ShopRequest regionRequest;

    /**
     * The ids, typed text and validation data are what gets submitted. The names are used only for
     * labels and for the summary passed to the schedule screen.
     */
    private String validateCode, mobile, shopName, provinceName, cityName, districtName, streetName, addressDetail, realName, remark, email,
            provinceId, cityId, districtId, streetId, longitude, latitude,lastAddress;
    /**
     * A value of 0 means "not chosen yet", and submitSettleIn refuses to send while either is 0.
     * settleType 1 and 2 correspond to the first and second entries of settleTypeNames.
     */
    private int shopCategoryId, settleType;

    /**
     * Set when the area or street picker is launched and cleared when its result comes back, so a
     * repeated tap cannot open a second picker on top of the first.
     */
    private boolean areaPickerOpen, streetPickerOpen;
    /**
     * The coordinates actually submitted. The preaudit reply replaces this object, a map pick
     * updates it, and an address edit made after a map pick resets it to an empty one.
     */
    private com.telnotix.base.model.LOCATION location = new LOCATION();

    /**
     * Labels offered by the settle type picker. onActivityResult maps the returned label back to 1
     * or 2 by comparing it with these same literals, so the two must stay identical.
     */
    private String[] settleTypeNames = new String[]{"个人入驻", "企业入驻"};
    /**
     * District whose streets were last requested. It starts with no district recorded, and it is
     * used to decide whether an area change must discard the chosen street.
     */
    private String lastDistrictId = "";

    /**
     * loadCachedRegions replaces the first three lists with whatever preferences hold, which can
     * be null. streets changes only when a street reply succeeds.
     */
    private ArrayList<REGIONS> provinces = new ArrayList<>(),
            cities = new ArrayList<>(), districts = new ArrayList<>(), streets = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters here: views are bound before initViews uses them, and the callbacks
        // are registered before any request is sent. The category request goes last because its
        // reply starts the preaudit.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_settle_in_resignup);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        // mobile and validateCode are used both for the preaudit lookup and for the final resignup
        // request.
        validateCode = intent.getStringExtra("SETTLE_SCHEDULE_VALIDATE_CODE");
        mobile = intent.getStringExtra("SETTLE_SCHEDULE_MOBILE");
        remark = intent.getStringExtra("SETTLE_SCHEDULE_REMARK");

        settleRequest = new MerchantApi(this);
        settleRequest.setResponseCallback(this);
        categoryRequest = new MerchantRequest(this);
        categoryRequest.setResponseCallback(this);
        regionRequest = new ShopRequest(this);
        regionRequest.setResponseCallback(this);

        initViews();
        loadCachedRegions();

        categoryRequest.requestCategories();
    }

    /**
     * The district is recorded before the request so later area changes compare against it. With
     * no district id, nothing is requested and the street list stays as it was.
     */
    private void loadStreetsForDistrict() {
        if (!TextUtils.isEmpty(districtId)) {
            lastDistrictId = districtId;
            regionRequest.loadRegions(districtId, 0);
        }
    }

    /**
     * Reads the province, city and district lists cached under "userInfo". Each level that is
     * missing or empty is requested from the server, as level 1, 2 or 3 with an empty parent. When
     * such a reply succeeds, onResponse calls this method again to re-read the cache.
     */
    private void loadCachedRegions() {
        provinces = (ArrayList<REGIONS>) PreferenceUtils.get(this, "userInfo", "list_province");
        cities = (ArrayList<REGIONS>) PreferenceUtils.get(this, "userInfo", "list_city");
        districts = (ArrayList<REGIONS>) PreferenceUtils.get(this, "userInfo", "list_district");

        if (provinces == null || provinces.size() == 0) {
            // get all provinces
            regionRequest.loadRegions("", 1);
        }

        if (cities == null || cities.size() == 0) {
            // get all cities
            regionRequest.loadRegions("", 2);
        }

        if (districts == null || districts.size() == 0) {
            // get all districts
            regionRequest.loadRegions("", 3);
        }
    }

    private void initViews() {
        settleInTopview.setTitleText(R.string.settle_in_schedule_resignup);
        settleInTopview.setLeftType(1);
        settleInTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvGetLocation.getPaint().setAntiAlias(true);
        // setFlags replaces all existing paint flags, so anti-aliasing is included again next to
        // the underline.
        tvGetLocation.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        etAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // lastAddress is the address text at the last map pick. Once it is set, any edit
                // that makes the text differ discards the coordinates, so submit asks for a new
                // location. Example: after picking at "No. 5", changing the text to "No. 6"
                // empties the location, and changing it back does not restore it. lastAddress
                // starts null, so prefilling the address from the preaudit, or editing it before
                // any map pick, keeps the server's coordinates.
                if (!TextUtils.isEmpty(lastAddress) && !lastAddress.equals(s.toString())) {
                    location = new LOCATION();
                    tvGetLocation.setText(resourceUtil.getString(R.string.settle_in_get_location));
                }
            }
        });
    }

    @Override
    public void onResponse(String url, String message, OperationResult result) {
        // Each case matches the URL of the request that produced the reply. Replies with other
        // URLs are ignored.
        switch (url) {
            case "admin/merchant/preaudit":
                // The earlier submission is copied into the form state and labels, so resubmitting
                // without changes sends the same values.
                if (result.getSucceed() == 1) {
                    realName = settleRequest.settleInInfo.getResponsible_person();
                    email = settleRequest.settleInInfo.getEmail();
                    shopName = settleRequest.settleInInfo.getSeller_name();
                    shopCategoryId = settleRequest.settleInInfo.getSeller_category();
                    settleType = settleRequest.settleInInfo.getValidate_type();
                    provinceId = settleRequest.settleInInfo.getProvince();
                    cityId = settleRequest.settleInInfo.getCity();
                    districtId = settleRequest.settleInInfo.getDistrict();
                    streetId = settleRequest.settleInInfo.getStreet();
                    provinceName = settleRequest.settleInInfo.getProvince_name();
                    cityName = settleRequest.settleInInfo.getCity_name();
                    districtName = settleRequest.settleInInfo.getDistrict_name();
                    streetName = settleRequest.settleInInfo.getStreet_name();
                    addressDetail = settleRequest.settleInInfo.getAddress();

                    // The server's location object becomes the one submitted. The longitude and
                    // latitude fields are only used to build the label.
                    location = settleRequest.settleInInfo.getLocation();
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();

                    etRealName.setText(realName);
                    etEmail.setText(email);
                    etShopName.setText(shopName);
                    etAddressDetail.setText(addressDetail);
                    tvGetLocation.setText(resourceUtil.getString(R.string.longtitude) + longitude + ";"
                            + resourceUtil.getString(R.string.latitude) + latitude);

                    // A settle type other than 1 or 2 leaves the label unchanged, while settleType
                    // keeps the value.
                    switch (settleType) {
                        case 1:
                            tvSettleType.setText("个人入驻");
                            break;
                        case 2:
                            tvSettleType.setText("企业入驻");
                            break;
                    }

                    // This name lookup works because the preaudit is only requested after the
                    // category reply has arrived. If no category matches, the label stays empty
                    // but shopCategoryId is still set, so submit accepts it.
                    if (categoryRequest.categories.size() > 0) {
                        for (int m = 0; m < categoryRequest.categories.size(); m++) {
                            if (categoryRequest.categories.get(m).getId() == shopCategoryId) {
                                tvShopType.setText(categoryRequest.categories.get(m).getName());
                                break;
                            }
                        }
                    }

                    tvSettleArea.setText(provinceName + "-" + cityName + "-" + districtName);
                    tvSettleStreet.setText(streetName);

                    // Requests streets for the prefilled district and records it as
                    // lastDistrictId, so re-picking the same district later keeps the prefilled
                    // street.
                    loadStreetsForDistrict();
                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "seller/category":
                // The preaudit starts whether or not the category request succeeded. The category
                // list is therefore in its final state, possibly empty, before the form is filled.
                settleRequest.preauditMerchant(mobile, validateCode);
                break;
            case "shop/region/1":
            case "shop/region/2":
            case "shop/region/3":
                if (result.getSucceed() == 1) {
                    // Re-reads all three cached lists. Any level still empty is requested again.
                    loadCachedRegions();
                }
                break;
            case "shop/region/4":
                if (result.getSucceed() == 1) {
                    // An empty street list makes the street row show a tip instead of opening the
                    // picker.
                    streets = regionRequest.towns;
                }
                break;
            case "shop/region/detail":
                if (result.getSucceed() == 1) {
                    // Region types 1, 2 and 3 overwrite the province, city and district. Other
                    // types are ignored, and a level absent from the reply keeps its previous id
                    // and name.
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

                    String areaText = provinceName + "-" + cityName + "-" + districtName;

                    tvSettleArea.setText(areaText);

                    // Example: lastDistrictId is d1. A reply with district d1 keeps the chosen
                    // street. A reply with d2 clears the street and requests d2's streets.
                    if (!lastDistrictId.equals(districtId)) {
                        tvSettleStreet.setText("");
                        streetId = "";
                        streetName = "";
                        loadStreetsForDistrict();
                    }
                }
                break;
            case "admin/merchant/resignup":
                if (result.getSucceed() == 1) {
                    // On success this screen is replaced by the schedule screen, which receives
                    // isFirst and a summary. The summary's address joins the area names, street
                    // and detail with no separators.
                    Intent intent = new Intent(this, SettleInScheduleActivity.class);
                    intent.putExtra("isFirst", true);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("SETTLE_SCHEDULE_PROCESS_INFO", new MERCHANT_PROCESS_INFO(
                            realName, email, mobile, shopName, tvShopType.getText().toString(),
                            provinceName + cityName + districtName + streetName + addressDetail));
                    intent.putExtras(bundle);

                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } else {
                    MessageToast toast = new MessageToast(this, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * The checks run in order and only the first failure is shown. The resignup request is sent
     * only when every check passes, and its reply arrives in onResponse.
     */
    private void submitSettleIn() {
        shopName = etShopName.getText().toString();
        addressDetail = etAddressDetail.getText().toString();
        realName = etRealName.getText().toString();
        email = etEmail.getText().toString();

        if (TextUtils.isEmpty(realName)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_name_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(email)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_email_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (!TextUtils.isEmpty(email) && !PriceUtils.isEmail(email)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_email_wrong));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(shopName)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_shop_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (TextUtils.isEmpty(addressDetail)) {
            MessageToast toast = new MessageToast(this, resourceUtil.getString(R.string.settle_in_input_address_empty));
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else if (shopCategoryId == 0) {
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
            settleRequest.reSignUpMerchant(realName, email, mobile, shopName, shopCategoryId, settleType, provinceId, cityId, districtId, streetId, addressDetail, validateCode, location);
        }
    }

    @OnClick({R.id.btn_settle_in, R.id.ll_shop_type, R.id.ll_settle_type, R.id.ll_shop_area, R.id.ll_shop_street, R.id.tv_get_location})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_settle_in:
                // 提交资料
                submitSettleIn();
                break;
            case R.id.ll_shop_type:
                // The category picker opens only after categories have loaded. Before that, the
                // tap does nothing.
                if (categoryRequest.categories.size() > 0) {
                    Intent cIntent = new Intent(this, SettleCategoryScrollActivity.class);

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("settle_category", categoryRequest.categories);
                    cIntent.putExtras(bundle);

                    startActivityForResult(cIntent, 10001);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.ll_settle_type:
                Intent stIntent = new Intent(this, SettleTypeScrollActivity.class);

                Bundle stBundle = new Bundle();
                stBundle.putStringArray("settle_type", settleTypeNames);
                stIntent.putExtras(stBundle);

                startActivityForResult(stIntent, 10002);
                overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                break;
            case R.id.ll_shop_area:
                // The area picker needs all three cached lists to be present and non-empty. The
                // flag blocks a second launch until request 10003 returns.
                if (!areaPickerOpen && provinces != null && provinces.size() > 0 && cities != null && cities.size() > 0
                        && districts != null && districts.size() > 0) {
                    areaPickerOpen = true;
                    Intent seIntent = new Intent(SettleInResignupActivity.this, AddressScrollThreeActivity.class);
                    seIntent.putExtra("province_name", provinceName);
                    seIntent.putExtra("city_name", cityName);
                    seIntent.putExtra("district_name", districtName);
                    startActivityForResult(seIntent, 10003);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                }
                break;
            case R.id.ll_shop_street:
                // The tip is shown both when no streets are loaded and when the picker is already
                // open.
                if (!streetPickerOpen && streets.size() > 0) {
                    streetPickerOpen = true;
                    Intent streetIntent = new Intent(SettleInResignupActivity.this, AddressScrollOneActivity.class);
                    streetIntent.putExtra("street_name", streetName);
                    streetIntent.putExtra("list_street", streets);
                    startActivityForResult(streetIntent, 10005);
                    overridePendingTransition(R.anim.push_share_in, R.anim.push_buttom_out);
                } else {
                    MessageToast toast = new MessageToast(this, R.string.address_area_tips);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case R.id.tv_get_location:
                // The address is read at tap time. The same value becomes lastAddress when the map
                // returns, which is what the text watcher compares edits against.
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
                    Intent mapIntent = new Intent(SettleInResignupActivity.this, SettleMapActivity.class);
                    mapIntent.putExtra("settle_location", addressDetail);
                    mapIntent.putExtra("settle_city", cityName);
                    startActivityForResult(mapIntent, 10004);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request codes match the ones used in onClick: 10001 category, 10002 settle type,
        // 10003 area, 10004 map, 10005 street.
        switch (requestCode) {
            case 10001:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        tvShopType.setText(data.getStringExtra("settle_category_result"));
                        // A missing id extra yields 0, which submit treats as no category chosen.
                        shopCategoryId = data.getIntExtra("settle_category_id", 0);
                    }
                }
                break;
            case 10002:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String type = data.getStringExtra("settle_type_result");
                        tvSettleType.setText(type);
                        // The returned label is compared with the same literals as
                        // settleTypeNames. Any other label leaves settleType unchanged.
                        if (type.equals("个人入驻")) {
                            settleType = 1;
                        } else if (type.equals("企业入驻")) {
                            settleType = 2;
                        }
                    }
                }
                break;
            case 10003:
                // The flag is cleared before the result code is checked, so a cancelled picker can
                // be reopened.
                areaPickerOpen = false;
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        provinceId = data.getStringExtra("province_id");
                        cityId = data.getStringExtra("city_id");
                        districtId = data.getStringExtra("district_id");

                        provinceName = data.getStringExtra("province_name");
                        cityName = data.getStringExtra("city_name");
                        districtName = data.getStringExtra("district_name");

                        final String areaText = provinceName + "-" + cityName + "-" + districtName;

                        tvSettleArea.setText(areaText);

                        if (!lastDistrictId.equals(districtId)) {
                            tvSettleStreet.setText("");
                            streetId = "";
                            streetName = "";
                            loadStreetsForDistrict();
                        }
                    }
                }
                break;
            case 10004:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        final String latitude = data.getStringExtra("settle_lat_result");
                        final String longitude = data.getStringExtra("settle_lng_result");

                        location.setLatitude(latitude);
                        location.setLongitude(longitude);
                        tvGetLocation.setText(resourceUtil.getString(R.string.longtitude) + longitude + ";"
                                + resourceUtil.getString(R.string.latitude) + latitude);

                        // Pairs the new coordinates with the address they were picked for. The
                        // text watcher resets the location if that text changes afterwards.
                        lastAddress = addressDetail;

                        // Reverse geocodes the picked point and passes the administrative code to
                        // loadRegionDetail. Its reply, at shop/region/detail, overwrites the area
                        // and may clear the street. On failure nothing happens, so the area stays
                        // as chosen while the new coordinates are kept.
                        TencentSearch tencentSearch = new TencentSearch(this); //新建搜索对象。
                        Geo2AddressParam geo2AddressParam = new Geo2AddressParam()
                                .location(new Location().lat(PriceUtils.parseDouble(latitude)).lng(PriceUtils.parseDouble(longitude)));
                        tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {//定义回调监听（定义成功失败的回调）
                            @Override
                            public void onSuccess(int i, BaseObject baseObject) {
                                //请求成功
                                Geo2AddressResultObject geo2AddressResultObject = (Geo2AddressResultObject) baseObject;
                                regionRequest.loadRegionDetail(geo2AddressResultObject.result.ad_info.adcode);
                            }

                            @Override
                            public void onFailure(int i, String s, Throwable throwable) {
                                //请求失败
                            }
                        });
                    }
                }
                break;
            case 10005:
                // Cleared on every return, as for the area picker, so the street row works again
                // after a cancel.
                streetPickerOpen = false;
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        streetId = data.getStringExtra("street_id");
                        streetName = data.getStringExtra("street_name");
                        tvSettleStreet.setText(streetName);
                    }
                }
            default:
                break;
        }
    }
}
