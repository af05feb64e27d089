package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one delivery, as "admin/express/detail" sends it: its id and where it is.
 */
public class ExpressDetailItem extends ExpressListItem {

    /**
     * Null input gives null.
     */
    public static ExpressDetailItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ExpressDetailItem item = new ExpressDetailItem();
        item.read(json);
        return item;
    }
}
