package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.BasicInfoItem;

/**
 * The courier's basic information. No screen reads any of its values yet, so it keeps none.
 */
public class ExpressBasicInfo {

    /**
     * A null item gives null.
     */
    public static ExpressBasicInfo fromBasicInfoItem(BasicInfoItem item) {
        if (item == null) {
            return null;
        }
        return new ExpressBasicInfo();
    }
}
