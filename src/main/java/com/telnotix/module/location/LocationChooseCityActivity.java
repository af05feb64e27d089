/*
 * Lets the user pick a city from the business-city list, the located city or earlier picks, then
 * stores the choice and closes with RESULT_OK. onCreate binds the views and builds a header item
 * holding the located-city row and the history grid. It then fills the indexed list from cached
 * cities, or requests them and builds the list in onResponse. Each start requests Tencent location
 * updates, and a fix is reverse-geocoded to an adcode whose region details, returned through
 * onResponse, set regionName and regionId. A side letter bar jumps the list and briefly shows the
 * letter in a window overlay.
 */
package com.telnotix.module.location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.base.model.BUSINESS_CITY;
import com.telnotix.base.model.OperationResult;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.location.adapter.CityIndexAdapter;
import com.telnotix.module.location.adapter.HotCityAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.MyLetterListView;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.MapUtils;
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

import java.util.ArrayList;

/**
 * 选择城市界面，顶部显示定位城市及历史选择城市
 */
public class LocationChooseCityActivity extends BaseActivity implements ResponseCallback, TencentLocationListener {

    @BindView(R.id.list_view)
    ListView cityList;//城市列表
    @BindView(R.id.MyLetterListView)
    MyLetterListView letterListView;//ABCD字母
    @BindView(R.id.topview_choose_city)
    TelnoTixTopView topviewChooseCity;

    /**
     * Built once in initCityList; its letterPositions and sectionLetters drive the letter jumps.
     */
    private CityIndexAdapter cityAdapter;

    /**
     * Both stay null until onResponse finds a matching region, and the located-city row ignores
     * taps until then.
     */
    private String regionName;//定位城市名称
    private String regionId;//定位城市id

    private Handler handler;//用来处理悬浮层滚动中显示的信息
    private TextView overlayText;//在中间显示的字母
    private WindowManager windowManager;//添加显示图
    private DismissOverlayTask dismissTask;//用来消失的任务
    /**
     * Editor over the private userInfo preferences; saveCity writes sendArea and area_id through
     * it.
     */
    protected SharedPreferences.Editor prefsEditor;
    private TextView localCityText;
    private LinearLayout localCityLayout;
    private ProgressBar progressBar;//定位城市的进度
    private AddressApi cityLoader;
    private ShopRequest regionLoader;
    private LinearLayout hotCityLayout;//热门城市的父布局
    private MyGridView hotGridView;
    /**
     * Entries match list rows shifted by one, because the header view takes row 0.
     */
    private ArrayList<BUSINESS_CITY> businessCities = new ArrayList<>();
    /**
     * Replaced in initHistory by the stored history list, which may be null.
     */
    private ArrayList<BUSINESS_CITY> historyCities = new ArrayList<>();
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Inflated in initTopView and added as the list header in initCityList, so initTopView must
     * run first.
     */
    private View localItemView;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_first_choose_city);
        ButterKnife.bind(this);
        initPrefs();
        // Order matters: initTopView inflates the header whose grid and layout initHistory then
        // fills.
        initTopView();
        initHistory();


        // Cached business cities skip the network; a missing or empty cache falls back to the
        // request answered in onResponse.
        ArrayList<BUSINESS_CITY> values = PreferenceUtils.readObject(this, "location", "business_city");
        if (values != null && values.size() > 0) {
            businessCities.addAll(values);
            initCityList();
        } else {
            cityLoader = new AddressApi(this);
            cityLoader.setResponseCallback(this);
            cityLoader.requestBusinessCities();
        }

    }

    @SuppressLint("CommitPrefEdits")
    private void initPrefs() {
        // The editor is kept for the life of the activity and committed in saveCity.
        prefsEditor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Location is requested on every start, and onStop removes the updates again.
        requestLocation();
    }

    /**
     * 初始化头部的定位以及热门城市选择view
     */
    @SuppressLint("InflateParams")
    public void initTopView() {
        topviewChooseCity.setTitleText(R.string.choose_city);
        topviewChooseCity.setLeftType(1);
        topviewChooseCity.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Inflated without a parent because it becomes a list header rather than part of the
        // content view.
        localItemView = getLayoutInflater().inflate(R.layout.choosecity_localitem, null);
        localCityLayout = (LinearLayout) localItemView.findViewById(R.id.local_city_lin);
        localCityText = (TextView) localItemView.findViewById(R.id.local_city_text);
        progressBar = (ProgressBar) localItemView.findViewById(R.id.city_progressBar);
        hotGridView = (MyGridView) localItemView.findViewById(R.id.hot_topview);
        hotCityLayout = (LinearLayout) localItemView.findViewById(R.id.hot_city_item);
        //定位地点点击
        localCityLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps are ignored until a region has been found.
                if (!TextUtils.isEmpty(regionId) && !TextUtils.isEmpty(regionId)) {
                    selectCity(regionName, regionId, true);
                }
            }
        });
    }

    /**
     * 初始化历史选择城市
     */
    private void initHistory() {
        // The read may give null when nothing is stored; then the history layout keeps whatever
        // visibility the layout file gives it.
        historyCities = (ArrayList<BUSINESS_CITY>) PreferenceUtils.readObject(this, "location", "history_list_city");
        if (historyCities != null) {
            if (historyCities.size() > 0) {
                hotCityLayout.setVisibility(View.VISIBLE);
                HotCityAdapter hotAdapter = new HotCityAdapter(this, historyCities);
                hotGridView.setAdapter(hotAdapter);
            } else {
                hotCityLayout.setVisibility(View.GONE);
            }
        }
        hotGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                // The grid position indexes historyCities directly, and history picks go through
                // the same business-range check as the located city.
                selectCity(historyCities.get(arg2).getBusiness_city_name(), historyCities.get(arg2).getBusiness_city(), true);
            }
        });
    }

    private void initCityList() {
        // Collects one index letter per city, repeats included, and leaves ordering to
        // getIndexLetters.
        ArrayList<String> letterExisted = new ArrayList<>();//城市列表中已有的字母
        for (int i = 0; i < businessCities.size(); i++) {
            letterExisted.add(businessCities.get(i).getIndex_letter());
        }

        //定位模块加入，在字母列表之前
        letterExisted.add(0, "定位");
        //获得排好的已有的字母列表
        ArrayList<String> letters = PriceUtils.getIndexLetters(letterExisted);
        //重置列表字母状态，隐藏未加入的字母在列表中
        letterListView.refreshLetter(letters);
        // Adding the header before setAdapter puts the located item at row 0 and shifts every city
        // down by one.
        cityList.addHeaderView(localItemView);
        // The adapter is created once; a later call reuses it over the same businessCities list.
        if (cityAdapter == null) {
            cityAdapter = new CityIndexAdapter(this, businessCities);
        }
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {

                if (arg2 == 0) {//定位菜单不响应点击
                    return;
                }

                if (windowManager != null) {//如果动画在显示，移除动画
                    if (overlayText != null) {
                        windowManager.removeView(overlayText);
                    }
                    windowManager = null;
                }
                // Row 0 is the header, so tapping row 3, for example, reads businessCities index
                // 2.
                String cityName = businessCities.get(arg2 - 1).getBusiness_city_name();
                String cityId = businessCities.get(arg2 - 1).getBusiness_city();
                // Passing false saves the city without the range check that located and history
                // picks go through.
                selectCity(cityName, cityId, false);
            }
        });
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener());
        // The handler and dismiss task only exist once the list is built, so letter jumps work
        // only after that.
        handler = new Handler();
        dismissTask = new DismissOverlayTask();
        initOverlay();
    }

    @SuppressLint("InflateParams")
    private void initOverlay() {
        overlayText = (TextView) LayoutInflater.from(this).inflate(
                R.layout.choosecity_overlay, null);
        // Starts invisible and is shown only during letter jumps.
        overlayText.setVisibility(View.INVISIBLE);
        // Neither focusable nor touchable, so the floating letter never takes input from the list
        // beneath it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Removed again either on a list tap or in onDestroy; each path nulls windowManager so the
        // view is removed only once.
        windowManager.addView(overlayText, layoutParams);
    }

    private void selectCity(String cityName, String cityLoc_id, boolean isLoc) {
        if (isLoc) {
            // isInBusinessCity decides; for an out-of-range city a toast is shown and the screen
            // stays open.
            if (MapUtils.isInBusinessCity(this, cityLoc_id)) {
                saveCity(cityName, cityLoc_id);
            } else {
                MessageToast mt = new MessageToast(this, "您选择的城市不在商户经营范围内");
                mt.show();
            }
        } else {
            saveCity(cityName, cityLoc_id);
        }
    }

    private void saveCity(String cityName, String cityLoc_id) {
        // The suffix-stripped name is the one stored in preferences, in the location store and in
        // history.
        String cityName_nosuffix = MapUtils.removeCitySuffix(cityName);
        prefsEditor.putString("sendArea", cityName_nosuffix);
        prefsEditor.putString("area_id", cityLoc_id);
        // commit writes synchronously, so the values are stored before the activity finishes.
        prefsEditor.commit();

        // The same choice also goes to the location store as region_name and region_id.
        PreferenceUtils.save(this, "location", "region_name", cityName_nosuffix);
        PreferenceUtils.save(this, "location", "region_id", cityLoc_id);

        // Adds the pick to the history list that initHistory reads on a later visit.
        MapUtils.saveHistoryCity(this, cityLoc_id, cityName_nosuffix);

        // RESULT_OK tells the caller a city was saved; leaving by the back arrow keeps the default
        // canceled result.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onResponse(String api, String tag, OperationResult result) {
        if (api.equals("shop/region/detail")) {//地区详情返回
            if (result.getSucceed() == 1) {
                // Each region of type 2 that is also a business city overwrites regionName and
                // regionId, so with two matches the later one wins; with none, both keep their
                // earlier values.
                for (int i = 0; i < regionLoader.regionDetails.size(); i++) {
                    if (regionLoader.regionDetails.get(i).getRegion_type() == 2
                            && MapUtils.isInBusinessCity(this, regionLoader.regionDetails.get(i).getRegion_id())) {
                        regionName = MapUtils.removeCitySuffix(regionLoader.regionDetails.get(i).getRegion_name());
                        regionId = regionLoader.regionDetails.get(i).getRegion_id();
                        PreferenceUtils.save(this, "location", "loc_region_id", regionId);
                    }
                }
                // The row is shown after any successful reply; with no match the text is the
                // earlier regionName, which is null before any match.
                progressBar.setVisibility(View.GONE);
                localCityLayout.setVisibility(View.VISIBLE);
                localCityText.setText(regionName);
            }
        } else if (api.equals("store/business/city")) {//获取全部经营范围返回
            if (result.getSucceed() == 1) {
                businessCities.clear();
                // The new list replaces any earlier contents before the list and letter index are
                // built.
                businessCities.addAll(cityLoader.businessCities);

                initCityList();

            } else if (result.getSucceed() == 0) {
                MessageToast mt = new MessageToast(this, "无无线网络");
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // 获取位置管理实例
        locationManager = TencentLocationManager.getInstance(this);
        // 创建请求实例
        locationRequest = TencentLocationRequest.create();
        // 修改定位请求参数
        // 设置定位周期(位置监听器回调周期)为30分钟
        locationRequest.setInterval(1800000);
        // 设置定位level
        locationRequest.setRequestLevel(4);
        // 设置定位，允许使用缓存定位
        locationRequest.setAllowCache(true);

        // Results arrive in onLocationChanged on this activity until removeUpdates runs in onStop
        // or onDestroy.
        locationManager.requestLocationUpdates(locationRequest, this);
    }

    private class DismissOverlayTask implements Runnable {

        @Override
        public void run() {
            // Runs 1500 ms after the latest letter jump.
            overlayText.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only a value of 0 proceeds; any other value drops the fix without feedback.
        if (i == 0) {
            TencentSearch tencentSearch = new TencentSearch(this);
            // The coordinates are narrowed to float for the search request.
            Geo2AddressParam geo2AddressParam = new Geo2AddressParam().location(new Location()
                    .lat((float) tencentLocation.getLatitude())
                    .lng((float) tencentLocation.getLongitude()));
            tencentSearch.geo2address(geo2AddressParam, new HttpResponseListener() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) baseObject;
                    // A new ShopRequest is made for each result, and onResponse reads
                    // regionDetails from the latest one.
                    regionLoader = new ShopRequest(LocationChooseCityActivity.this);
                    regionLoader.setResponseCallback(LocationChooseCityActivity.this);
                    regionLoader.loadRegionDetail(obj.result.ad_info.adcode);

                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {

                }
            });

        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    private class LetterTouchListener implements MyLetterListView.LetterChangeListener {

        @Override
        public void onLetterChanged(String letter) {
            if (letter.equals("定位")) {//如果为定位，列表跳至顶部
                // Row 0 is the header that holds the located city.
                cityList.setSelection(0);
            } else {
                // A letter with no stored position does nothing.
                if (cityAdapter.letterPositions.get(letter) == null) {
                    //如果该字母未在已有字母列表中
                } else {
                    int pos = cityAdapter.letterPositions.get(letter);
                    // The +1 skips the header, so a stored position of 4 selects list row 5.
                    cityList.setSelection(pos + 1);
                    overlayText.setText(cityAdapter.sectionLetters[pos]);
                    overlayText.setVisibility(View.VISIBLE);
                    // Removing the pending task first restarts the 1500 ms countdown, so the
                    // letter stays up while the user keeps sliding.
                    handler.removeCallbacks(dismissTask);
                    handler.postDelayed(dismissTask, 1500);
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The custom transition runs on every finish, including after a city is saved.
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both are set only after requestLocation has run; onStart follows onRestart and requests
        // updates again as well.
        if (locationManager != null && locationRequest != null) {
            locationManager.requestLocationUpdates(locationRequest, this);
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops updates while the screen is hidden, so no geocode or region request starts in the
        // background.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
        // Removes the overlay only if it is still attached, since a list tap may already have
        // removed it and nulled windowManager.
        if (windowManager != null && overlayText != null) {
            windowManager.removeView(overlayText);
            windowManager = null;
        }
    }

}
