package com.telnotix.module.dispatch.protocol;

import com.telnotix.base.model.LOCATION;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order open for grabbing, as "admin/express/grab_list" sends it: the delivery's id and
 * where it is.
 */
public class GrabListItem {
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
    public static GrabListItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GrabListItem item = new GrabListItem();
        item.expressId = json.optString("express_id");
        item.location = LOCATION.fromJson(json.optJSONObject("location"));
        return item;
    }
}
