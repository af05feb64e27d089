package com.telnotix.module.dispatch.protocol;

import com.telnotix.module.dispatch.model.ExpressBasicInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courier's basic information as "admin/express/basicinfo" sends it: the counts of the
 * deliveries by state and the fees earned.
 */
public class BasicInfoItem extends ExpressBasicInfo {

    /**
     * Null input gives null. A missing value becomes "".
     */
    public static BasicInfoItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        BasicInfoItem item = new BasicInfoItem();
        item.waitGrab = json.optString("wait_grab");
        item.waitPickup = json.optString("wait_pickup");
        item.sending = json.optString("sending");
        item.finished = json.optString("finished");
        item.money = json.optString("money");
        return item;
    }
}
