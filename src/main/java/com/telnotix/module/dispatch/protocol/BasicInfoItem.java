package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courier's basic information as "admin/express/basicinfo" sends it. No screen reads any of
 * its values yet, so it keeps none.
 */
public class BasicInfoItem {

    /**
     * Null input gives null.
     */
    public static BasicInfoItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        return new BasicInfoItem();
    }
}
