/*
 * Lets the user pick a place in one city, either from a keyword search or from a saved history,
 * and hands it back to the caller as an activity result. onCreate reads the city from the
 * launching intent, wires the views and loads the history, then creates the search client and runs
 * a first search with an empty keyword. Each non-empty text change starts a new search whose
 * callback refills poiResults in place and refreshes the list. Picking a search result adds it to
 * the head of the JSON history kept in preferences, skipping titles already saved. Either list
 * then finishes with the place's name, address, city and coordinates as string extras.
 */
package com.telnotix.module.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity2;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.LOCATION;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.location.adapter.LocationHistroydapter;
import com.telnotix.module.location.adapter.POIAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class POIActivity extends BaseActivity2 {

    @BindView(R.id.topview_poi)
    TelnoTixTopView topviewPoi;
    @BindView(R.id.et_poi)
    EditText etPoi;
    @BindView(R.id.mlv_history)
    MyListView mlvHistory;
    @BindView(R.id.btn_clean_history)
    Button btnCleanHistory;
    @BindView(R.id.sv_history)
    ScrollView svHistory;
    @BindView(R.id.mlv_poi)
    ListView mlvPoi;

    @BindView(R.id.ll_poi_area)
    LinearLayout llPoiArea;
    @BindView(R.id.history_short_line)
    View historyShortLine;
    @BindView(R.id.history_long_line)
    View historyLongLine;
    @BindView(R.id.ll_history_area)
    LinearLayout llHistoryArea;


    private LocationHistroydapter adapter;
    private POIAdapter poiAdapter;
    /**
     * In-memory copy of the saved history, newest first; filled from preferences in setupViews and
     * written back in full whenever a new place is picked.
     */
    private ArrayList<ADDRESS> historyList = new ArrayList<>();
    /**
     * Backing list handed to POIAdapter; search callbacks clear and refill this same list so the
     * adapter keeps seeing it.
     */
    private ArrayList<SearchResultObject.SearchResultData> poiResults = new ArrayList<>();
    private MyDialog cleanHistoryDialog;
    private TencentSearch tencentSearch;
    /**
     * City that bounds every search; it is also the title and is returned with every pick.
     */
    private String cityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_poi);
        ButterKnife.bind(this);
        cityName = getIntent().getStringExtra("city_name");
        // A missing or empty extra falls back to a fixed city so the search region is never empty.
        if (TextUtils.isEmpty(cityName)) {
            cityName = "北京";
        }
        setupViews();
        // setupSearch creates tencentSearch, which searchPoi uses, so this call has to come before
        // the first search.
        setupSearch();
        // Runs one search with an empty keyword as soon as the screen opens.
        searchPoi("");
    }

    private void setupSearch() {
        tencentSearch = new TencentSearch(this);
//根据城市关键词搜索
        etPoi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only non-empty text triggers a search, so deleting all text leaves the last
                // results on screen.
                if (s.length()>0){
                    String keywods = etPoi.getText().toString();
                    searchPoi(keywods);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void searchPoi(String keywods) {
        // autoExtend(false) keeps results inside the named city rather than widening the area;
        // each request asks for a page of 20.
        SearchParam.Region region = new SearchParam.Region().poi(cityName).autoExtend(false);
        SearchParam searchParam = new SearchParam().keyword(keywods).boundary(region).page_size(20);
        // Every keystroke issues its own request, and each response that arrives overwrites the
        // list, so the list shows whichever response came last.
        tencentSearch.search(searchParam, new HttpResponseListener() {

            @Override
            public void onSuccess(int arg0, BaseObject arg1) {
                if (arg1 == null) {
                    return;
                }
                SearchResultObject obj = (SearchResultObject) arg1;
                if (obj.data != null) {
                    for (SearchResultObject.SearchResultData data : obj.data) {
                        Logger.log("SearchDemotitle:" + data.title + ";" + data.address);
                    }
                    // A non-empty response replaces the list and shows the area; an empty one
                    // hides the area but leaves poiResults as it was.
                    if (obj.data.size() > 0) {
                        poiResults.clear();
                        poiResults.addAll(obj.data);
                        llPoiArea.setVisibility(View.VISIBLE);
                        // The adapter is created on the first non-empty response and only notified
                        // after that, since it already holds poiResults.
                        if (poiAdapter == null) {
                            poiAdapter = new POIAdapter(POIActivity.this, poiResults);
                            mlvPoi.setAdapter(poiAdapter);
                        } else {
                            poiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        llPoiArea.setVisibility(View.GONE);
                    }
                }
            }

            // A failed request leaves the current list and its visibility unchanged.
            @Override
            public void onFailure(int i, String s, Throwable throwable) {

            }
        });
    }

    private void setupViews() {
        topviewPoi.setTitleText(cityName);
        topviewPoi.setLeftType(1);
        topviewPoi.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPoi.setFocusable(true);
        etPoi.setFocusableInTouchMode(true);
        etPoi.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) etPoi.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etPoi, 0);
        // A one-shot timer asks for the keyboard again 400 ms later and cancels itself after that
        // single run.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) etPoi.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etPoi, 0);
                timer.cancel();
            }
        }, 400);

        mlvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                boolean isNoSame = true;

                //把新收到的地址加入到历史记录中
                ADDRESS addressInfo = new ADDRESS();
                // The pick becomes an ADDRESS with title, address, city and coordinates; appending
                // an empty string turns each coordinate into text for storage.
                addressInfo.setAddress_info(poiAdapter.getResult(position).address);
                addressInfo.setAddress(poiAdapter.getResult(position).title);
                addressInfo.setCity_name(cityName);
                LOCATION location = new LOCATION();
                location.setLatitude(poiAdapter.getResult(position).location.lat + "");
                location.setLongitude(poiAdapter.getResult(position).location.lng + "");
                addressInfo.setLocation(location);

                //如果该条数据已存在，则不保存
                for (int i = 0; i < historyList.size(); i++) {
                    ADDRESS address = historyList.get(i);
                    if (addressInfo.getAddress().equals(address.getAddress())) {
                        isNoSame = false;
                        break;
                    }
                }

                //保存该新搜索到的位置到历史记录中
                if (isNoSame) {
                    // Index 0 keeps the history newest first; the whole list is then rewritten
                    // under the address_history key as one JSON array.
                    historyList.add(0, addressInfo);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        JSONArray jsonArray = new JSONArray();
                        for (int i = 0; i < historyList.size(); i++) {
                            jsonArray.put(historyList.get(i).toJson());

                        }
                        jsonObject.put("address_history", jsonArray);
                    } catch (JSONException e) {
                    }
                    PreferenceUtils.putString(POIActivity.this, "location", "address_history", jsonObject.toString());
                }


                // Both lists return the same five extras: name, address, city, and latitude and
                // longitude as strings.
                Intent intent = new Intent();
                intent.putExtra("address_name", poiAdapter.getResult(position).title);
                intent.putExtra("address_address", poiAdapter.getResult(position).address);
                intent.putExtra("address_city", cityName);
                intent.putExtra("lat", poiAdapter.getResult(position).location.lat + "");
                intent.putExtra("lng", poiAdapter.getResult(position).location.lng + "");
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });


        //从本地存储中读取地址历史记录数据
        String addressHistory = PreferenceUtils.getString(POIActivity.this, "location", "address_history");

        // Any non-empty stored string shows the history area with the short divider; the clean
        // button stores an empty string, which lands in the else branch.
        if (!TextUtils.isEmpty(addressHistory)) {
            llHistoryArea.setVisibility(View.VISIBLE);
            historyShortLine.setVisibility(View.VISIBLE);
            historyLongLine.setVisibility(View.GONE);
            JSONObject json;
            try {
                json = new JSONObject(addressHistory);
                // optJSONArray gives null when the key is absent, which leaves an empty list
                // behind a new adapter.
                JSONArray jsonArray = json.optJSONArray("address_history");
                historyList.clear();
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ADDRESS address = ADDRESS.fromJson(jsonArray.getJSONObject(i));
                        historyList.add(address);
                    }
                }

                adapter = new LocationHistroydapter(POIActivity.this, historyList);
                mlvHistory.setAdapter(adapter);

            } catch (JSONException e) {
                e.printStackTrace();
                llHistoryArea.setVisibility(View.GONE);
                historyShortLine.setVisibility(View.GONE);
                historyLongLine.setVisibility(View.VISIBLE);
            }
        } else {
            llHistoryArea.setVisibility(View.GONE);
            historyShortLine.setVisibility(View.GONE);
            historyLongLine.setVisibility(View.VISIBLE);
        }

        // History picks return the stored values as they are and do not rewrite preferences.
        mlvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("address_name", adapter.getAddressAt(position).getAddress());
                intent.putExtra("address_address", adapter.getAddressAt(position).getAddress_info());
                intent.putExtra("address_city", cityName);
                intent.putExtra("lat", adapter.getAddressAt(position).getLocation().getLatitude());
                intent.putExtra("lng", adapter.getAddressAt(position).getLocation().getLongitude());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit from this screen, including both kinds of pick and the back arrow, goes
        // through here and plays the fade transition.
        overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.btn_clean_history)
    public void onClick() {//清除历史记录
        // Asks for confirmation first; cancel only closes the dialog and changes nothing.
        cleanHistoryDialog = new MyDialog(POIActivity.this, resources.getString(R.string.tips), resources.getString(R.string.clean_poi_history));
        cleanHistoryDialog.setStyle(2);
        cleanHistoryDialog.setCancelListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cleanHistoryDialog.dismiss();
            }
        });
        cleanHistoryDialog.setConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Writing an empty string, rather than removing the key, is what setupViews reads
                // as having no history.
                PreferenceUtils.putString(POIActivity.this, "location", "address_history", "");
                historyList.clear();
                // The history area is hidden and the long divider shown, matching the layout
                // setupViews uses when there is no stored history.
                llHistoryArea.setVisibility(View.GONE);
                historyShortLine.setVisibility(View.GONE);
                historyLongLine.setVisibility(View.VISIBLE);
                cleanHistoryDialog.dismiss();
            }
        });
        cleanHistoryDialog.show();
    }

}
