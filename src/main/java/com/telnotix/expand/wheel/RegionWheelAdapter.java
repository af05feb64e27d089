package com.telnotix.expand.wheel;

import com.telnotix.base.model.REGIONS;

import java.util.List;

/**
 * Wheel items from a list of regions, shown by name. The wheel has count rows; rows past the end
 * of the list are blank, so a short list can still fill the wheel.
 */
public class RegionWheelAdapter<T extends REGIONS> implements WheelAdapter {

    private final List<T> regions;
    private final int count;

    public RegionWheelAdapter(List<T> regions, int count) {
        this.regions = regions;
        this.count = count;
    }

    @Override
    public int getItemsCount() {
        return count;
    }

    @Override
    public String getItem(int index) {
        return index < regions.size() ? regions.get(index).getName() : "";
    }
}
