package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.BasicInfoItem;

/**
 * The courier's basic information the courier's home shows: the counts of the deliveries open
 * for grabbing, waiting for pickup, on the way and delivered, and the fees earned.
 */
public class ExpressBasicInfo {
    protected String waitGrab;
    protected String waitPickup;
    protected String sending;
    protected String finished;
    protected String money;

    public String getWaitGrab() {
        return waitGrab;
    }

    public String getWaitPickup() {
        return waitPickup;
    }

    public String getSending() {
        return sending;
    }

    public String getFinished() {
        return finished;
    }

    public String getMoney() {
        return money;
    }

    /**
     * The answer's item is an ExpressBasicInfo, so it is handed on as it is.
     */
    public static ExpressBasicInfo fromBasicInfoItem(BasicInfoItem item) {
        return item;
    }
}
