package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One promotion a shop runs: its name and the label of its type (for example "满减").
 */
public class FAVOUR implements Serializable {
    private String name;
    private String typeLabel;

    public String getName() {
        return name;
    }

    public String getType_label() {
        return typeLabel;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static FAVOUR fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        FAVOUR favour = new FAVOUR();
        favour.name = json.optString("name");
        favour.typeLabel = json.optString("type_label");
        return favour;
    }
}
