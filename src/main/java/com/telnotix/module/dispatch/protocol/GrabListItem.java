package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An order open for grabbing, as "admin/express/grab_list" sends it: the delivery's id and
 * where it is.
 */
public class GrabListItem extends ExpressListItem {

    /**
     * Null input gives null.
     */
    public static GrabListItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GrabListItem item = new GrabListItem();
        item.read(json);
        return item;
    }
}
