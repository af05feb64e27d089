package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One invoice content the checkout offers (for example "details").
 */
public class InvoiceContent {
    private String value;

    public String getValue() {
        return value;
    }

    /**
     * Null input gives null. A missing key becomes "".
     */
    public static InvoiceContent fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        InvoiceContent content = new InvoiceContent();
        content.value = json.optString("value");
        return content;
    }
}
