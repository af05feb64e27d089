package com.telnotix.module.dispatch.protocol;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The courier's account as "admin/express/user/info" sends it: the name and whether the courier
 * is on duty (online_status 1).
 */
public class EXPRESS_USER_INFO {
    private String name;
    private int onlineStatus;

    public String getName() {
        return name;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * Null input gives null.
     */
    public static EXPRESS_USER_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        EXPRESS_USER_INFO item = new EXPRESS_USER_INFO();
        item.name = json.optString("name");
        item.onlineStatus = json.optInt("online_status");
        return item;
    }
}
