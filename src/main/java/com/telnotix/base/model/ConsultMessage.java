package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message of the customer service chat. type tells who wrote it ("1" for the customer,
 * anything else for the shop).
 */
public class ConsultMessage {
    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static ConsultMessage fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ConsultMessage message = new ConsultMessage();
        message.type = json.optString("type");
        message.content = json.optString("content");
        return message;
    }
}
