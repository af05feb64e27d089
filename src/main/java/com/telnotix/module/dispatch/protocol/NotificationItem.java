package com.telnotix.module.dispatch.protocol;

import com.telnotix.module.dispatch.model.NotificationMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A courier notification as "admin/merchant/notification" sends it: its id, its content code
 * (for example "express_assign" or "express_finished"), how the delivery came to the courier
 * (express_from) and the delivery it is about.
 */
public class NotificationItem extends NotificationMessage {

    /**
     * Null input gives null. Missing strings become "" and a missing express_from reads 0.
     */
    public static NotificationItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        NotificationItem item = new NotificationItem();
        item.id = json.optString("id");
        item.content = json.optString("content");
        item.expressFrom = json.optInt("express_from");
        item.expressId = json.optString("express_id");
        return item;
    }
}
