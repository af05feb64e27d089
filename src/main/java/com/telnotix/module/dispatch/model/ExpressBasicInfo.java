package com.telnotix.module.dispatch.model;

import com.telnotix.module.dispatch.protocol.BasicInfoItem;

/**
 * The courier's basic information the courier's home shows: the counts of the deliveries open
 * for grabbing, waiting for pickup, on the way and delivered, and the fees earned.
 */
public class ExpressBasicInfo {
    private String waitGrab;
    private String waitPickup;
    private String sending;
    private String finished;
    private String money;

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
     * A null item gives null.
     */
    public static ExpressBasicInfo fromBasicInfoItem(BasicInfoItem item) {
        if (item == null) {
            return null;
        }
        ExpressBasicInfo info = new ExpressBasicInfo();
        info.waitGrab = item.getWaitGrab();
        info.waitPickup = item.getWaitPickup();
        info.sending = item.getSending();
        info.finished = item.getFinished();
        info.money = item.getMoney();
        return info;
    }
}
