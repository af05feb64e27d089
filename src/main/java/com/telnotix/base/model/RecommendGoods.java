/*
 * Holds one recommended product read from JSON. Most fields use optString or optInt with defaults,
 * but object_id is read with getInt, so parsing fails for an entry without a numeric object_id.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendGoods {
    /**
     * Taken from the id key, separate from goodsId, which is read from goods_id.
     */
    private String itemId;
    private String goodsId;
    private String name;
    private String marketPrice;
    private String shopPrice;
    private String promotePrice;
    private String promoteStartDate;
    private String promoteEndDate;
    private String brief;
    private PHOTO photo;
    private String activityType;
    private int savingPrice;
    private String formattedSavingPrice;
    private int objectId;
    /**
     * Read from rec_type and kept as the string sent.
     */
    private String recType;

    public String getRecType() {
        return recType;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public PHOTO getPhoto() {
        return photo;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getPromotePrice() {
        return promotePrice;
    }


    /**
     * A null input gives null. A missing string key gives "" and a missing saving_price gives 0.
     * getInt throws JSONException when object_id is absent or not a number, so the call ends with
     * an exception and returns no item. The photo comes from PHOTO.fromJson on the img object,
     * which is null when img is missing.
     */
    public static RecommendGoods fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        RecommendGoods item = new RecommendGoods();
        item.itemId = jsonObject.optString("id");
        item.goodsId = jsonObject.optString("goods_id");
        item.name = jsonObject.optString("name");
        item.marketPrice = jsonObject.optString("market_price");
        item.shopPrice = jsonObject.optString("shop_price");
        item.promotePrice = jsonObject.optString("promote_price");
        item.promoteStartDate = jsonObject.optString("promote_start_date");
        item.promoteEndDate = jsonObject.optString("promote_end_date");
        item.brief = jsonObject.optString("brief");
        item.photo = PHOTO.fromJson(jsonObject.optJSONObject("img"));
        item.activityType = jsonObject.optString("activity_type");

        item.recType = jsonObject.optString("rec_type");
        item.savingPrice = jsonObject.optInt("saving_price");
        item.formattedSavingPrice = jsonObject.optString("formatted_saving_price");
        item.objectId = jsonObject.getInt("object_id");

        return item;
    }
}
