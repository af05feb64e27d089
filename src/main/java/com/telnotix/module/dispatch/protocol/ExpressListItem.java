package com.telnotix.module.dispatch.protocol;

import com.telnotix.base.model.LOCATION;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery of the courier's list, as "admin/express/express/list" sends it: its id and
 * where it is.
 */
public class ExpressListItem {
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
    public static ExpressListItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ExpressListItem item = new ExpressListItem();
        item.expressId = json.optString("express_id");
        item.location = LOCATION.fromJson(json.optJSONObject("location"));
        return item;
    }
}
