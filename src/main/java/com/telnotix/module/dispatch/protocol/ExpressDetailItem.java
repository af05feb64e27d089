package com.telnotix.module.dispatch.protocol;

import com.telnotix.base.model.LOCATION;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one delivery, as "admin/express/detail" sends it: its id and where it is.
 */
public class ExpressDetailItem {
    private String expressId;
    private LOCATION location;

    public String getExpressId() {
        return expressId;
    }

    public LOCATION getLocation() {
        return location;
    }

    /**
     * Null input gives null. A missing express_id becomes "" and a missing "location" stays null.
     */
    public static ExpressDetailItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ExpressDetailItem item = new ExpressDetailItem();
        item.expressId = json.optString("express_id");
        item.location = LOCATION.fromJson(json.optJSONObject("location"));
        return item;
    }
}
