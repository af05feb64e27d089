package com.telnotix.base.model.street;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A store's configuration as the street reads it ("shop/config" of the store's api): its name,
 * its type ("cityo2o", "b2b2c" or "b2c") and its logo.
 */
public class StreetShopConfig {
    private String shopName;
    private String shopType;
    private String shopLogo;

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static StreetShopConfig fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        StreetShopConfig config = new StreetShopConfig();
        config.shopName = json.optString("shop_name");
        config.shopType = json.optString("shop_type");
        config.shopLogo = json.optString("shop_logo");
        return config;
    }
}
