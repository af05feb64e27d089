package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One invoice type the checkout offers: the label shown and the value sent back.
 */
public class InvoiceType {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static InvoiceType fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        InvoiceType type = new InvoiceType();
        type.label = json.optString("label");
        type.value = json.optString("value");
        return type;
    }
}
