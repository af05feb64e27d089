/*
 * Holds one product entry read from JSON by fromJson. Ids and counts are ints that fall back to 0,
 * and the other values stay strings. The countdown and the promotion end date also have setters,
 * so callers can update them after parsing.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsItem {

    /**
     * Comes from the id key, separate from goodsId, which is read from goods_id.
     */
    private int recordId;
    private String shopPrice;
    private String marketPrice;
    private String name;
    private int goodsId;
    private PHOTO photo;
    private String brief;
    private String promotePrice;
    private String activityType;
    private int savingPrice;
    private String formattedSavingPrice;
    private String sellerId;
    private String sellerName;
    /**
     * Read from the camelCase goodsNumber key, unlike the snake_case keys around it.
     */
    private int goodsNumber;
    private String promoteStartDate;
    private String promoteEndDate;
    /**
     * Read from the raminTime key; a missing key gives "".
     */
    private String countdownTime;

    public String getPromoteEndDate() {
        return promoteEndDate;
    }

    public void setPromoteEndDate(String promoteEndDate) {
        this.promoteEndDate = promoteEndDate;
    }

    public String getCountdownTime() {
        return countdownTime;
    }

    public void setCountdownTime(String countdownTime) {
        this.countdownTime = countdownTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public String getPromotePrice() {
        return promotePrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getName() {
        return name;
    }

    public PHOTO getPhoto() {
        return photo;
    }

    /**
     * A null input gives null. optInt gives 0 for a missing or non-numeric value, so a 0 in
     * recordId, goodsId, savingPrice or goodsNumber may mean the key was absent. The photo comes
     * from PHOTO.fromJson on the img object, which is null when img is missing.
     */
    public static GoodsItem fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        GoodsItem item = new GoodsItem();
        item.recordId = jsonObject.optInt("id");
        item.shopPrice = jsonObject.optString("shop_price");
        item.marketPrice = jsonObject.optString("market_price");
        item.name = jsonObject.optString("name");
        item.goodsId = jsonObject.optInt("goods_id");
        item.photo = PHOTO.fromJson(jsonObject.optJSONObject("img"));
        item.brief = jsonObject.optString("brief");
        item.promotePrice = jsonObject.optString("promote_price");
        item.activityType = jsonObject.optString("activity_type");
        item.savingPrice = jsonObject.optInt("saving_price");
        item.formattedSavingPrice = jsonObject.optString("formatted_saving_price");
        item.sellerId = jsonObject.optString("seller_id");
        item.sellerName = jsonObject.optString("seller_name");
        item.goodsNumber = jsonObject.optInt("goodsNumber");
        item.promoteStartDate = jsonObject.optString("promote_start_date");
        item.promoteEndDate = jsonObject.optString("promote_end_date");
        item.countdownTime = jsonObject.optString("raminTime");
        return item;
    }

}
