/*
 * Holds a set of price totals and goods counts exactly as read from JSON. Money values stay
 * strings as sent while the three counts are ints, and nothing here computes a total.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceSummary {
    private String goodsPrice;
    private String marketPrice;
    private String saving;
    private String saveRate;
    private String goodsAmount;
    private int realGoodsCount;
    private int virtualGoodsCount;
    /**
     * Read from goods_number; 0 when missing.
     */
    private int goodsNumber;
    private String discount;
    /**
     * Read from the key spelled discount_formated.
     */
    private String discountFormatted;
    /**
     * meetMinAmount, shortAmount and labelShortAmount are copied unchecked from meet_min_amount,
     * short_amount and label_short_amount.
     */
    private String meetMinAmount;
    private String shortAmount;
    private String labelShortAmount;

    public String getMeetMinAmount() {
        return meetMinAmount;
    }

    public String getShortAmount() {
        return shortAmount;
    }

    public String getLabelShortAmount() {
        return labelShortAmount;
    }

    public String getDiscount() {
        return discount;
    }

    public String getFormattedDiscount() {
        return discountFormatted;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    /**
     * Returns goodsAmount, read from goods_amount, not goodsPrice.
     */
    public String getAmount() {
        return goodsAmount;
    }



    /**
     * A null input gives null. String fields become "" and int counts become 0 when their key is
     * missing, so callers cannot tell an absent count from a real zero.
     */
    public static PriceSummary fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }

        PriceSummary item = new PriceSummary();
        item.goodsPrice = jsonObject.optString("goods_price");
        item.marketPrice = jsonObject.optString("market_price");
        item.saving = jsonObject.optString("saving");
        item.saveRate = jsonObject.optString("save_rate");
        item.goodsAmount = jsonObject.optString("goods_amount");
        item.realGoodsCount = jsonObject.optInt("real_goods_count");
        item.virtualGoodsCount = jsonObject.optInt("virtual_goods_count");
        item.goodsNumber = jsonObject.optInt("goods_number");
        item.discount = jsonObject.optString("discount");
        item.discountFormatted = jsonObject.optString("discount_formated");
        item.meetMinAmount = jsonObject.optString("meet_min_amount");
        item.shortAmount = jsonObject.optString("short_amount");
        item.labelShortAmount = jsonObject.optString("label_short_amount");
        return item;
    }
}
