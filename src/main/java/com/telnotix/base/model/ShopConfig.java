package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The shop's configuration ("shop/config"): its name and type, its service phone and web site,
 * the background picture of its sign-in screen and the page explaining its red packets.
 */
public class ShopConfig {
    private String shopName;
    private int shopType;
    private String servicePhone;
    private String siteUrl;
    private String backgroundUrl;
    private String bonusReadmeUrl;

    public String getShopName() {
        return shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getBonusReadmeUrl() {
        return bonusReadmeUrl;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing shop_type reads 0.
     */
    public static ShopConfig fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ShopConfig config = new ShopConfig();
        config.shopName = json.optString("shop_name");
        config.shopType = json.optInt("shop_type");
        config.servicePhone = json.optString("service_phone");
        config.siteUrl = json.optString("site_url");
        config.backgroundUrl = json.optString("background_url");
        config.bonusReadmeUrl = json.optString("bonus_readme_url");
        return config;
    }
}
