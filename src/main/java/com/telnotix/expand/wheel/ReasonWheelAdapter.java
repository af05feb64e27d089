package com.telnotix.expand.wheel;

import com.telnotix.base.model.REFUND_REASONS;

import java.util.List;

/**
 * Wheel items from a list of refund reasons, shown by name. The wheel has count rows; rows past
 * the end of the list are blank.
 */
public class ReasonWheelAdapter<T extends REFUND_REASONS> implements WheelAdapter {

    private final List<T> reasons;
    private final int count;

    public ReasonWheelAdapter(List<T> reasons, int count) {
        this.reasons = reasons;
        this.count = count;
    }

    @Override
    public int getItemsCount() {
        return count;
    }

    @Override
    public String getItem(int index) {
        return index < reasons.size() ? reasons.get(index).getReason_name() : "";
    }
}
