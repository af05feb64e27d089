/*
 * Reads a user's invite state from JSON as two strings, registered and is_invited. Each is "" when
 * its key is missing, and the values are kept as sent rather than turned into booleans.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteStatus {
    private String registered;
    private String invited;

    public String getRegistered() {
        return registered;
    }

    public String getIsInvited() {
        return invited;
    }

    public static InviteStatus fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        InviteStatus status = new InviteStatus();
        status.registered = jsonObject.optString("registered");
        status.invited = jsonObject.optString("is_invited");
        return status;
    }
}
