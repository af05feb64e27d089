package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point given as longitude and latitude strings, with an optional distance to it as the
 * server reports it. The constructors take longitude first.
 */
public class LOCATION implements Serializable {
    private String longitude;
    private String latitude;
    private String distance;

    public LOCATION() {
    }

    public LOCATION(String longitude, String latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public LOCATION(String longitude, String latitude, String distance) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.distance = distance;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static LOCATION fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        LOCATION location = new LOCATION();
        location.longitude = json.optString("longitude");
        location.latitude = json.optString("latitude");
        location.distance = json.optString("distance");
        return location;
    }

    /**
     * Fields that are null are left out, since put drops null values.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("longitude", longitude);
        json.put("latitude", latitude);
        json.put("distance", distance);
        return json;
    }
}
