package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A delivery time slot of a day. select marks the slot picked on screen and is not part of the
 * JSON.
 */
public class TIME implements Serializable {
    private String startTime;
    private String endTime;
    private boolean select;

    public String getStart_time() {
        return startTime;
    }

    public String getEnd_time() {
        return endTime;
    }

    public boolean isSelect() {
        return select;
    }

    public void setIsSelect(boolean select) {
        this.select = select;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static TIME fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        TIME time = new TIME();
        time.startTime = json.optString("start_time");
        time.endTime = json.optString("end_time");
        return time;
    }
}
