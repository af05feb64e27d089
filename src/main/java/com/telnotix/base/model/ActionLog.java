/*
 * Maps one action-log record between its snake_case JSON form and typed string fields. fromJson
 * reads six keys and toJson writes the same six back, so a record can make a round trip. The
 * selected flag lives only in memory, and neither method reads or writes it.
 */
package com.telnotix.base.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActionLog {
    private String logDescription;
    private String formattedActionTime;
    private String labelStatus;
    private String startTime;
    private String endTime;
    private String actionTime;
    /**
     * Selection state set by callers through setSelected. It starts false and is never taken from
     * or put into JSON.
     */
    private boolean selected;

    public String getActionTime() {
        return actionTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLogDescription() {
        return logDescription;
    }

    public String getFormattedActionTime() {
        return formattedActionTime;
    }

    public String getLabelStatus() {
        return labelStatus;
    }

    /**
     * Returns null for a null input. Any absent key comes back as an empty string, since optString
     * falls back to "".
     */
    public static ActionLog fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        ActionLog item = new ActionLog();
        item.logDescription = jsonObject.optString("log_description");
        item.formattedActionTime = jsonObject.optString("formatted_action_time");
        item.labelStatus = jsonObject.optString("label_status");
        item.startTime = jsonObject.optString("start_time");
        item.endTime = jsonObject.optString("end_time");
        item.actionTime = jsonObject.optString("action_time");
        return item;
    }

    /**
     * Uses the same keys that fromJson reads, so calling toJson and then fromJson gives back equal
     * field values.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("log_description", logDescription);
        jsonObject.put("formatted_action_time", formattedActionTime);
        jsonObject.put("label_status", labelStatus);
        jsonObject.put("start_time", startTime);
        jsonObject.put("end_time", endTime);
        jsonObject.put("action_time", actionTime);
        return jsonObject;
    }
}
