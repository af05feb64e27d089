/*
 * Reads one attribute option from JSON. need and name are read as strings, and id is read as an
 * int that falls back to 0 when missing or not numeric.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AttributeOption {
    private String need;
    private int optionId;
    private String name;

    public static AttributeOption fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        AttributeOption item = new AttributeOption();
        item.need = jsonObject.optString("need");
        item.optionId = jsonObject.optInt("id");
        item.name = jsonObject.optString("name");
        return item;
    }
}
