package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The delivery picked up, as "admin/express/pickup" answers: its id and where it is.
 */
public class PickupItem extends ExpressListItem {

    /**
     * Null input gives null.
     */
    public static PickupItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        PickupItem item = new PickupItem();
        item.read(json);
        return item;
    }
}
