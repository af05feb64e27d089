package com.telnotix.module.dispatch.protocol;

import com.telnotix.base.model.LOCATION;
import com.telnotix.module.dispatch.model.GrabOrder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery of the courier's list, as "admin/express/express/list" sends it: its id and
 * where it is. The other courier answers' deliveries have the same shape.
 */
public class ExpressListItem extends GrabOrder {

    /**
     * Null input gives null.
     */
    public static ExpressListItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ExpressListItem item = new ExpressListItem();
        item.read(json);
        return item;
    }

    /**
     * A missing express_id becomes "" and a missing "location" stays null.
     */
    protected void read(JSONObject json) throws JSONException {
        orderId = json.optString("express_id");
        location = LOCATION.fromJson(json.optJSONObject("location"));
    }
}
