package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of an order's status log: the status code (for example "place_order" or
 * "shipping"), its label, when it happened and a note.
 */
public class OrderStatusLog {
    private String statusCode;
    private String statusLabel;
    private String time;
    private String note;

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusLabel() {
        return statusLabel;
    }

    public String getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static OrderStatusLog fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        OrderStatusLog log = new OrderStatusLog();
        log.statusCode = json.optString("status_code");
        log.statusLabel = json.optString("status_label");
        log.time = json.optString("time");
        log.note = json.optString("note");
        return log;
    }
}
