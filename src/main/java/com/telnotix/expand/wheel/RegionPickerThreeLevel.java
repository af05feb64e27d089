/*
 * Builds three linked region wheels from one flat list, sorting entries into province, city and
 * district by their level of 1, 2 or 3. A city or district is shown only when its parent_id equals
 * the id selected one wheel up. setData must run first. It locates the wheels, chooses starting
 * rows by name and wires listeners that rebuild the lower lists when a higher wheel turns. The
 * getters join the selected values of the three levels into one string.
 */
package com.telnotix.expand.wheel;

import android.view.View;

import com.telnotix.base.model.REGIONS;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

/**
 * 描述:三级联动控件
 *
 */
public class RegionPickerThreeLevel {

    private WheelTimeView provinceWheel;
    private WheelTimeView cityWheel;
    private WheelTimeView districtWheel;
    //View
    private View rootView;
    /**
     * Level-1 regions. This wheel's adapter is given exactly this many items, with no padding.
     */
    private ArrayList<REGIONS> provinces;
    /**
     * Refiltered in place on every province change, and indexed by the city wheel's position in
     * the getters.
     */
    private ArrayList<REGIONS> cities;
    private ArrayList<REGIONS> districts;
    private ArrayList<REGIONS> allCities;
    private ArrayList<REGIONS> allDistricts;
    /**
     * Copy of the caller's list that the level split reads from.
     */
    private ArrayList<REGIONS> regions;

    /**
     * 是否已经加载过一次
     */
    private boolean loaded = false;

    public int screenHeight;
    /**
     * 三级联动的下标
     */
    public int provinceIndex, cityIndex, districtIndex;

    public void setRootView(View view) {
        this.rootView = view;
    }

    public RegionPickerThreeLevel(View root) {
        this.rootView = root;
        setRootView(root);
    }

    /**
     * 初始化
     *
     * @param data         数据源
     * @param provinceName 默认省份
     * @param cityName     默认市
     * @param districtName 默认区
     */
    public void setData(ArrayList<REGIONS> data, String provinceName, String cityName, String districtName) {
        regions = new ArrayList<REGIONS>();
        provinces = new ArrayList<REGIONS>();
        cities = new ArrayList<REGIONS>();
        districts = new ArrayList<REGIONS>();
        allCities = new ArrayList<REGIONS>();
        allDistricts = new ArrayList<REGIONS>();

        regions.clear();
        regions.addAll(data);


        // Entries whose level is not 1, 2 or 3 are silently dropped. The three checks are
        // independent, so each entry lands in at most one list.
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getLevel() == 1) {
                provinces.add(regions.get(i));
            }
            if (regions.get(i).getLevel() == 2) {
                allCities.add(regions.get(i));
            }
            if (regions.get(i).getLevel() == 3) {
                allDistricts.add(regions.get(i));
            }

        }
        // First exact name match wins. When there is no match, the index keeps its earlier value,
        // which is 0 on a new object.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(provinceName)) {
                provinceIndex = i;
                break;
            }
        }
        provinceWheel = (WheelTimeView) rootView.findViewById(R.id.r1);

        // Unlike the two lower wheels, no minimum of 5 is applied here, so 3 provinces give a
        // count of 3.
        RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(provinces, provinces.size());

        provinceWheel.setAdapter(adapter);
        provinceWheel.setCyclic(false);
        provinceWheel.setCurrentItem(provinceIndex);

        cityWheel = (WheelTimeView) rootView.findViewById(R.id.r2);
        cityWheel.setCyclic(false);
        // Filters with the wheel's current position read back after setCurrentItem, keeping the
        // cities whose parent_id equals that province's id.
        for (int i = 0; i < allCities.size(); i++) {
            if (allCities.get(i).getParent_id().equals(provinces.get(provinceWheel.getCurrentItem()).getId())) {
                cities.add(allCities.get(i));
            }
        }
        for (int i = 0; i < cities.size(); i++) {
            if (cities.get(i).getName().equals(cityName)) {
                cityIndex = i;
                break;
            }
        }

        // Example: 2 matching cities gives a count of 5, and 8 gives 8.
        int cityCount = cities.size() >= 5 ? cities.size() : 5;
        RegionWheelAdapter<REGIONS> cityAdapter = new RegionWheelAdapter<REGIONS>(cities, cityCount);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(cityIndex);

        districtWheel = (WheelTimeView) rootView.findViewById(R.id.r3);
        districtWheel.setCyclic(false);
        for (int i = 0; i < allDistricts.size(); i++) {
            // Requires at least one city under the starting province, because get on an empty
            // cities list throws IndexOutOfBoundsException.
            if (allDistricts.get(i).getParent_id().equals(cities.get(cityWheel.getCurrentItem()).getId())) {
                districts.add(allDistricts.get(i));
            }
        }
        for (int i = 0; i < districts.size(); i++) {
            if (districts.get(i).getName().equals(districtName)) {
                districtIndex = i;
                break;
            }
        }


        int districtCount = districts.size() >= 5 ? districts.size() : 5;
        RegionWheelAdapter<REGIONS> districtAdapter = new RegionWheelAdapter<REGIONS>(districts, districtCount);
        districtWheel.setAdapter(districtAdapter);
        districtWheel.setCurrentItem(districtIndex);


        // 添加change事件
        OnWheelChangedListener wheelListener_province = new OnWheelChangedListener() {
            // 滚动更新
            @Override
            public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

                // The same list objects are cleared and refilled so the getters stay in step with
                // what the wheels display.
                cities.clear();

                for (int i = 0; i < allCities.size(); i++) {
                    if (allCities.get(i).getParent_id().equals(provinces.get(newValue).getId())) {
                        cities.add(allCities.get(i));
                    }
                }
                // After setup the count equals the list size exactly, with no minimum of 5.
                RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(cities, cities.size());
                cityWheel.setAdapter(adapter);
                cityWheel.setCurrentItem(0);

                districts.clear();

                // An empty city list leaves districts empty, and the district wheel gets an empty
                // adapter.
                if (cities.size() > 0) {
                    for (int i = 0; i < allDistricts.size(); i++) {
                        if (allDistricts.get(i).getParent_id().equals(cities.get(0).getId())) {
                            districts.add(allDistricts.get(i));
                        }
                    }


                }
                RegionWheelAdapter<REGIONS> districtAdapter = new RegionWheelAdapter<REGIONS>(districts, districts.size());
                districtWheel.setAdapter(districtAdapter);
                // Both lower wheels return to their first row after a province change.
                districtWheel.setCurrentItem(0);

                Logger.debug("===run1===");

            }
        };

        OnWheelChangedListener wheelListener_city = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

                districts.clear();
                for (int i = 0; i < allDistricts.size(); i++) {
                    // newValue must be within the current cities list, because nothing guards the
                    // index here.
                    if (allDistricts.get(i).getParent_id().equals(cities.get(newValue).getId())) {
                        districts.add(allDistricts.get(i));
                    }
                }

                RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(districts, districts.size());

                districtWheel.setAdapter(adapter);
                districtWheel.setCurrentItem(0);

                Logger.debug("===run2===");

            }
        };

        OnWheelChangedListener wheelListener_district = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

            }
        };

        // Registering only after the starting positions are set keeps setup's setCurrentItem calls
        // from reaching these listeners.
        provinceWheel.addChangingListener(wheelListener_province);
        cityWheel.addChangingListener(wheelListener_city);
        districtWheel.addChangingListener(wheelListener_district);

        // Integer division: a screenHeight of 2400 gives 24 * 3 = 72.
        provinceWheel.TEXT_SIZE = (screenHeight / 100) * 3;
        cityWheel.TEXT_SIZE = (screenHeight / 100) * 3;
        districtWheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }

    /**
     * 返回地区信息
     */
    public String getSelectedNames() {
        // Joins the three names with "-", for example "P-C-D". An empty level makes get throw
        // IndexOutOfBoundsException.
        StringBuffer sb = new StringBuffer();
        sb.append(provinces.get(provinceWheel.getCurrentItem()).getName()).append("-").
                append(cities.get(cityWheel.getCurrentItem()).getName()).append("-").
                append(districts.get(districtWheel.getCurrentItem()).getName());
        return sb.toString();
    }

    public String getSelectedIds() {
        StringBuffer sb = new StringBuffer();
        // Same order as getSelectedNames, but it joins the ids with "===", for example
        // "1===12===120".
        sb.append(provinces.get(provinceWheel.getCurrentItem()).getId()).append("===").
                append(cities.get(cityWheel.getCurrentItem()).getId()).append("===").
                append(districts.get(districtWheel.getCurrentItem()).getId());
        return sb.toString();
    }
}
