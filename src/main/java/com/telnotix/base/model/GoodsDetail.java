/*
 * Holds one product's detail as read from JSON, keeping prices and dates as the strings the server
 * sends. fromJson fills every field except labelInfo, which callers attach afterwards through
 * setLabelInfo.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetail {
    /**
     * Taken from the id key and kept apart from goodsId, which comes from goods_id.
     */
    private String itemId;
    private String goodsId;
    private String name;
    /**
     * Filled from goods_name, while name comes from the name key; only name has a getter.
     */
    private String goodsName;
    private String marketPrice;
    private String shopPrice;
    /**
     * promotePrice and unformattedPromotePrice are read separately, from promote_price and
     * unformatted_promote_price.
     */
    private String promotePrice;
    private String unformattedPromotePrice;
    /**
     * Read from the format_shop_price key.
     */
    private String formattedShopPrice;
    private String brief;
    private PHOTO image;

    private String promoteStartDate;
    private String promoteEndDate;
    private String manageMode;

    private String activityType;

    /**
     * Not set by fromJson, so it stays null until setLabelInfo is called.
     */
    private LabelInfo labelInfo;

    private String sellerId;

    private String sellerName;

    public String getGoodsId() {
        return goodsId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public String getSellerName() {
        return sellerName;
    }

    public String getName() {
        return name;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getPromotePrice() {
        return promotePrice;
    }


    public String getPromoteStartDate() {
        return promoteStartDate;
    }

    public String getPromoteEndDate() {
        return promoteEndDate;
    }

    public LabelInfo getLabelInfo() {
        return labelInfo;
    }

    public void setLabelInfo(LabelInfo labelInfo) {
        this.labelInfo = labelInfo;
    }

    public String getManageMode() {
        return manageMode;
    }


    public PHOTO getImage() {
        return image;
    }

    public String getActivityType() {
        return activityType;
    }

    /**
     * A null input gives null, and absent string keys give "". The image is built by
     * PHOTO.fromJson from the img object, which optJSONObject returns as null when img is missing
     * or is not an object.
     */
    public static GoodsDetail fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        GoodsDetail item = new GoodsDetail();
        item.itemId = jsonObject.optString("id");
        item.goodsId = jsonObject.optString("goods_id");
        item.name = jsonObject.optString("name");
        item.goodsName = jsonObject.optString("goods_name");
        item.sellerId = jsonObject.optString("seller_id");
        item.sellerName = jsonObject.optString("seller_name");
        item.manageMode = jsonObject.optString("manage_mode");
        item.marketPrice = jsonObject.optString("market_price");
        item.shopPrice = jsonObject.optString("shop_price");
        item.promotePrice = jsonObject.optString("promote_price");
        item.unformattedPromotePrice = jsonObject.optString("unformatted_promote_price");
        item.formattedShopPrice = jsonObject.optString("format_shop_price");
        item.brief = jsonObject.optString("brief");
        item.image = PHOTO.fromJson(jsonObject.optJSONObject("img"));
        item.promoteStartDate = jsonObject.optString("promote_start_date");
        item.promoteEndDate = jsonObject.optString("promote_end_date");
        item.activityType = jsonObject.optString("activity_type");
        return item;
    }
}
