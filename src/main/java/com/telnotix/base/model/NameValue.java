/*
 * Holds one name-and-value pair of strings and converts it to and from JSON under the keys name
 * and value, so toJson output can be read back by fromJson.
 */
package com.telnotix.base.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NameValue {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * A null input gives null, and a missing key gives "".
     */
    public static NameValue fromJson(JSONObject t) throws JSONException {
        if (t == null) return null;
        NameValue item = new NameValue();
        item.name = t.optString("name");
        item.value = t.optString("value");
        return item;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("name", name);
        jsonObject.put("value", value);
        return jsonObject;
    }
}
