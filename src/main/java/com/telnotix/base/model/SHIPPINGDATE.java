package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery day with its time slots. select marks the day picked on screen and is not part of
 * the JSON.
 */
public class SHIPPINGDATE implements Serializable {
    private String date;
    private ArrayList<TIME> time = new ArrayList<TIME>();
    private boolean select;

    public String getDate() {
        return date;
    }

    public ArrayList<TIME> getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    /**
     * Null input gives null. A missing "time" array leaves the slots empty.
     */
    public static SHIPPINGDATE fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SHIPPINGDATE shippingDate = new SHIPPINGDATE();
        shippingDate.date = json.optString("date");
        JSONArray slots = json.optJSONArray("time");
        if (slots != null) {
            for (int i = 0; i < slots.length(); i++) {
                shippingDate.time.add(TIME.fromJson(slots.getJSONObject(i)));
            }
        }
        return shippingDate;
    }
}
