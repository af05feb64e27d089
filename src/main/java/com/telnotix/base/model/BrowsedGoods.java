/*
 * Turns one stored browse-history JSON object into a read-only goods entry: fromJson is the only
 * place fields are set, as the class has no setters, and each getter returns its field unchanged.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods entry of the browsing history, read back from the JSON stored for it.
 */
public class BrowsedGoods {
    private String goodsId;
    private String name;
    private PHOTO img;
    private String manageMode;
    private String activityType;
    /**
     * Read from the key formatted_saving_price, so the field name and the JSON key differ.
     */
    private String saving;
    private String shopPrice;
    private String promotePrice;

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public PHOTO getImg() {
        return img;
    }

    public String getManageMode() {
        return manageMode;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getSaving() {
        return saving;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getPromotePrice() {
        return promotePrice;
    }

    /**
     * Null input gives null. Missing string keys become "", and a missing "img" leaves img null.
     */
    public static BrowsedGoods fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        BrowsedGoods item = new BrowsedGoods();
        item.goodsId = json.optString("goods_id");
        item.name = json.optString("name");
        // optJSONObject yields null both when img is absent and when it holds a non-object value
        // such as a string, so either case passes null to PHOTO.fromJson.
        item.img = PHOTO.fromJson(json.optJSONObject("img"));
        item.manageMode = json.optString("manage_mode");
        item.activityType = json.optString("activity_type");
        item.saving = json.optString("formatted_saving_price");
        // Prices stay the strings given, unparsed.
        item.shopPrice = json.optString("shop_price");
        item.promotePrice = json.optString("promote_price");
        return item;
    }
}
