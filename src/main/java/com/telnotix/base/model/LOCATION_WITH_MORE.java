package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One end of a delivery route: the point itself is nested under "location".
 */
public class LOCATION_WITH_MORE implements Serializable {
    private LOCATION location;

    public LOCATION getLocation() {
        return location;
    }

    /**
     * Null input gives null. A missing "location" object leaves location null.
     */
    public static LOCATION_WITH_MORE fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        LOCATION_WITH_MORE item = new LOCATION_WITH_MORE();
        item.location = LOCATION.fromJson(json.optJSONObject("location"));
        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (location != null) {
            json.put("location", location.toJson());
        }
        return json;
    }
}
