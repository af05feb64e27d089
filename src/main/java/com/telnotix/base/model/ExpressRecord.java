package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One step of a parcel's tracking record: when it happened and what happened.
 */
public class ExpressRecord {
    private String time;
    private String context;

    /**
     * Null input gives null. Missing keys become "".
     */
    public static ExpressRecord fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ExpressRecord record = new ExpressRecord();
        record.time = json.optString("time");
        record.context = json.optString("context");
        return record;
    }
}
