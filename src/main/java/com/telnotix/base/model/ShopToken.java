package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The token a shop hands out ("shop/token") for the requests that follow.
 */
public class ShopToken {
    private String token;

    public String getToken() {
        return token;
    }

    /**
     * Null input gives null. A missing key becomes "".
     */
    public static ShopToken fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ShopToken shopToken = new ShopToken();
        shopToken.token = json.optString("token");
        return shopToken;
    }
}
