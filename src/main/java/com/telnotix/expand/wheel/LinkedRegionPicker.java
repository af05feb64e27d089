/*
 * Drives three linked wheels for province, city and district. The caller passes each level as its
 * own list, and each lower wheel shows only the entries whose parent_id matches the id chosen one
 * level up. setData finds the views, picks the starting rows by name, fills the wheels top-down
 * and then attaches change listeners. Those listeners rebuild the city and district lists in place
 * whenever a higher wheel moves. The getters read the three current rows against those filtered
 * lists, so they are valid only after setData.
 */
package com.telnotix.expand.wheel;

import android.view.View;

import com.telnotix.base.model.REGIONS;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * 描述:地区联动控件
 *
 */
public class LinkedRegionPicker {

    private WheelTimeView provinceWheel;//省份
    private WheelTimeView cityWheel;//城市
    private WheelTimeView districtWheel;//地区
    //View
    private View rootView;
    /**
     * Top level, shown unfiltered on the first wheel.
     */
    private ArrayList<REGIONS> provinces;
    /**
     * Cities under the selected province. The getters index this list with the city wheel's
     * position, so it must always match what that wheel shows.
     */
    private ArrayList<REGIONS> cities;
    private ArrayList<REGIONS> districts;
    /**
     * Every city, kept so that cities can be refiltered on each province change.
     */
    private ArrayList<REGIONS> allCities;
    private ArrayList<REGIONS> allDistricts;

    /**
     * 是否已经加载过一次
     */
    private boolean loaded = false;

    /**
     * Read only at the end of setData to size the text, so it must be set before setData runs.
     */
    public int screenHeight;
    /**
     * 三级联动的下标
     */
    public int provinceIndex, cityIndex, districtIndex;

    public void setRootView(View view) {
        this.rootView = view;
    }

    public LinkedRegionPicker(View root) {
        this.rootView = root;
        setRootView(root);
    }

    /**
     * 初始化
     *
     * @param provinceList        省份数据
     * @param cityList        市数据
     * @param districtList        区数据
     * @param provinceName 默认省份
     * @param cityName     默认市
     * @param districtName 默认区
     */
    public void setData(ArrayList<REGIONS> provinceList,ArrayList<REGIONS> cityList, ArrayList<REGIONS> districtList, String provinceName, String cityName, String districtName) {
        // Unlike RegionPickerThreeLevel, the caller passes the three levels already split. addAll
        // copies them into new lists, so adding to provinceList-districtList later does not change what the
        // wheels filter.
        provinces = new ArrayList<REGIONS>();
        cities = new ArrayList<REGIONS>();
        districts = new ArrayList<REGIONS>();
        allCities = new ArrayList<REGIONS>();
        allDistricts = new ArrayList<REGIONS>();

        provinces.addAll(provinceList);
        allCities.addAll(cityList);
        allDistricts.addAll(districtList);

        // Takes the first name match. If nothing matches, provinceIndex keeps its earlier value,
        // which is 0 on a fresh picker or whatever a previous setData left behind.
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getName().equals(provinceName)) {
                provinceIndex = i;
                break;
            }
        }
        provinceWheel = rootView.findViewById(R.id.r1);

        // The adapter gets a count of at least 5. With 3 provinces it receives 5, and with 12 it
        // receives 12.
        int provinceCount = provinces.size() >= 5 ? provinces.size() : 5;
        RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(provinces, provinceCount);
        provinceWheel.setAdapter(adapter);
        provinceWheel.setCyclic(false);
        provinceWheel.setCurrentItem(provinceIndex);

        cityWheel = rootView.findViewById(R.id.r2);
        cityWheel.setCyclic(false);
        // Reads the position back from the wheel rather than using provinceIndex, and keeps the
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

        int cityCount = cities.size() >= 5 ? cities.size() : 5;
        RegionWheelAdapter<REGIONS> cityAdapter = new RegionWheelAdapter<REGIONS>(cities, cityCount);
        cityWheel.setAdapter(cityAdapter);
        cityWheel.setCurrentItem(cityIndex);

        districtWheel = rootView.findViewById(R.id.r3);
        districtWheel.setCyclic(false);
        for (int i = 0; i < allDistricts.size(); i++) {
            // The selected province must have at least one city. If it has none, cities.get throws
            // IndexOutOfBoundsException whatever the wheel position is.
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

                // Empties and refills the same list object the getters use, then gives the wheel a
                // new adapter over it. This keeps the getters consistent with the wheel.
                cities.clear();

                for (int i = 0; i < allCities.size(); i++) {
                    if (allCities.get(i).getParent_id().equals(provinces.get(newValue).getId())) {
                        cities.add(allCities.get(i));
                    }
                }
                // Here the count is the exact list size, with no minimum of 5 as at setup.
                RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(cities, cities.size());
                cityWheel.setAdapter(adapter);
                // A new province always starts at its first city, and the districts below are
                // taken from that same first city.
                cityWheel.setCurrentItem(0);


                districts.clear();

                // If the new province has no cities, districts stays empty, so both lower wheels
                // get empty adapters instead of an exception.
                if (cities.size() > 0) {
                    for (int i = 0; i < allDistricts.size(); i++) {
                        if (allDistricts.get(i).getParent_id().equals(cities.get(0).getId())) {
                            districts.add(allDistricts.get(i));
                        }
                    }


                }
                RegionWheelAdapter<REGIONS> districtAdapter = new RegionWheelAdapter<REGIONS>(districts, districts.size());
                districtWheel.setAdapter(districtAdapter);
                districtWheel.setCurrentItem(0);


            }
        };

        OnWheelChangedListener wheelListener_city = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {


                districts.clear();
                for (int i = 0; i < allDistricts.size(); i++) {
                    // No guard here: newValue must be a valid index into the current cities list.
                    if (allDistricts.get(i).getParent_id().equals(cities.get(newValue).getId())) {
                        districts.add(allDistricts.get(i));
                    }
                }

                RegionWheelAdapter<REGIONS> adapter = new RegionWheelAdapter<REGIONS>(districts, districts.size());

                districtWheel.setAdapter(adapter);
                districtWheel.setCurrentItem(0);


            }
        };

        // Does nothing, but it is still registered so that all three wheels carry a listener.
        OnWheelChangedListener wheelListener_district = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelTimeView wheel, int oldValue, int newValue) {

            }
        };

        // The listeners are attached only after the starting rows are set, so the setCurrentItem
        // calls above cannot trigger a cascade.
        provinceWheel.addChangingListener(wheelListener_province);
        cityWheel.addChangingListener(wheelListener_city);
        districtWheel.addChangingListener(wheelListener_district);

        provinceWheel.TEXT_SIZE = (screenHeight / 100) * 3;
        cityWheel.TEXT_SIZE = (screenHeight / 100) * 3;
        districtWheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }

    /**
     * 返回地区名称信息
     */
    public String[] getSelectedNames() {
        // Returns the names as province, city, district. If any filtered list is empty, get throws
        // IndexOutOfBoundsException.
        String[] name = new String[3];
        name[0] = provinces.get(provinceWheel.getCurrentItem()).getName();//省
        name[1] = cities.get(cityWheel.getCurrentItem()).getName();//市
        name[2] = districts.get(districtWheel.getCurrentItem()).getName();//区

        return name;
    }

    /**
     * 返回地区ID信息
     */
    public String[] getSelectedIds() {
        // Same lookup as getSelectedNames, but it returns the ids in province, city, district
        // order.
        String[] name = new String[3];
        name[0] = provinces.get(provinceWheel.getCurrentItem()).getId();//省
        name[1] = cities.get(cityWheel.getCurrentItem()).getId();//市
        name[2] = districts.get(districtWheel.getCurrentItem()).getId();//区

        return name;
    }

}
