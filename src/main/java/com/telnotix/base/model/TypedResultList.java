/*
 * Reads a type string and keeps the elements of the result array as raw JSONObjects in their
 * original order, leaving their parsing to code that knows the type.
 */
package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TypedResultList {
    private String type;
    private ArrayList<JSONObject> results = new ArrayList<>();

    public String getType() {
        return type;
    }

    public static TypedResultList fromJson(JSONObject t) throws JSONException {
        if (t == null) return null;
        TypedResultList item = new TypedResultList();
        item.type = t.optString("type");
        JSONArray result = t.optJSONArray("result");
        // A missing or empty result array leaves the list empty. A non-object element makes
        // getJSONObject throw.
        if (result != null && result.length() > 0) {
            for (int i = 0; i < result.length(); i++) {
                item.results.add(result.getJSONObject(i));
            }
        }
        return item;
    }
}
