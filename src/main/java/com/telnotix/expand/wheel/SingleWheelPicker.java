/*
 * Fills the one wheel under the root view with either regions or refund reasons. The starting row
 * is chosen by name and selectedIndex is recorded. Each getter reads the wheel position against
 * the list its matching setter built, so region getters need setRegions and reason getters need
 * setRefundReasons. If the matching setter has not run, the list is null and the getter throws
 * NullPointerException.
 */
package com.telnotix.expand.wheel;

import android.view.View;

import com.telnotix.base.model.REFUND_REASONS;
import com.telnotix.base.model.REGIONS;
import com.telnotix.street.R;

import java.util.ArrayList;

public class SingleWheelPicker {

    public int screenHeight;

    private WheelTimeView wheel;
    //View
    private View rootView;

    private ArrayList<REGIONS> regions;
    private ArrayList<REFUND_REASONS> refundReasons;

    /**
     * Shared by both setters. When no name matches, it keeps the index from the previous call, or
     * 0 on a new picker.
     */
    public int selectedIndex;

    public void setRootView(View view) {
        this.rootView = view;
    }

    public SingleWheelPicker(View root) {
        this.rootView = root;
        setRootView(root);
    }


    public void setRegions(ArrayList<REGIONS> data, String regionName) {
        regions = new ArrayList<REGIONS>();

        regions.clear();
        regions.addAll(data);

        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getName().equals(regionName)) {
                selectedIndex = i;
                break;
            }
        }


        wheel = rootView.findViewById(R.id.r1);
        // Passes a count of at least 5: 2 regions give 5 and 9 give 9.
        int cityCount = regions.size() >= 5 ? regions.size() : 5;
        RegionWheelAdapter<REGIONS> cityAdapter = new RegionWheelAdapter<REGIONS>(regions, cityCount);
        wheel.setAdapter(cityAdapter);
        wheel.setCyclic(false);
        wheel.setCurrentItem(selectedIndex);

        wheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }

    /**
     * Matches on getReason_name, and shows the list through a ReasonWheelAdapter on the same wheel
     * that setRegions uses.
     */
    public void setRefundReasons(ArrayList<REFUND_REASONS> data, String reasonName) {

        refundReasons = new ArrayList<REFUND_REASONS>();

        refundReasons.clear();
        refundReasons.addAll(data);


        for (int i = 0; i < refundReasons.size(); i++) {
            if (refundReasons.get(i).getReason_name().equals(reasonName)) {
                selectedIndex = i;
                break;
            }
        }
        wheel = rootView.findViewById(R.id.r1);

        int cityCount = refundReasons.size() >= 5 ? refundReasons.size() : 5;
        ReasonWheelAdapter<REFUND_REASONS> reasonAdapter = new ReasonWheelAdapter<REFUND_REASONS>(refundReasons, cityCount);
        wheel.setAdapter(reasonAdapter);
        wheel.setCyclic(false);
        wheel.setCurrentItem(selectedIndex);

        wheel.TEXT_SIZE = (screenHeight / 100) * 3;
    }


    /**
     * 返回地区信息
     */
    public String getSelectedRegionName() {
        // The wheel's position is taken as an index into regions, so this is valid only while the
        // wheel holds the regions adapter.
        return regions.get(wheel.getCurrentItem()).getName();
    }

    public String getSelectedRegionId() {
        return regions.get(wheel.getCurrentItem()).getId();
    }

    public String getSelectedReasonName() {
        return refundReasons.get(wheel.getCurrentItem()).getReason_name();
    }

    public String getSelectedReasonId() {
        return refundReasons.get(wheel.getCurrentItem()).getReason_id();
    }

}
