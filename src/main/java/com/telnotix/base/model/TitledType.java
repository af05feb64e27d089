/*
 * Reads an item's id, title, type and type label from JSON as strings. The fields are
 * package-private, and only the title and type label have getters.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TitledType {
    String itemId;
    String type;
    String title;
    String typeLabel;

    public String getTypeLabel() {
        return typeLabel;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A null input gives null, and each missing key gives "".
     */
    public static TitledType fromJson(JSONObject t) throws JSONException {
        if (t == null) return null;
        TitledType item = new TitledType();
        item.itemId = t.optString("id");
        item.title = t.optString("title");
        item.type = t.optString("type");
        item.typeLabel = t.optString("type_label");
        return item;
    }
}
