package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courier's account as "admin/express/user/info" sends it. No screen reads any of its values
 * yet, so it keeps none.
 */
public class EXPRESS_USER_INFO {

    /**
     * Null input gives null.
     */
    public static EXPRESS_USER_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        return new EXPRESS_USER_INFO();
    }
}
