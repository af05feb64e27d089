/*
 * Turns the merchant configuration JSON into one SHOPDATA through the static fromJson. Flat keys
 * are copied as strings or an int. The location, goods_count and comment objects go to the
 * LOCATION, GOODSCOUNT and nested Comment parsers, and each entry of favours and quicks goes to
 * FAVOUR or QUICKPAY. The class has no setters, so fromJson is the only writer, but the list
 * getters return the live lists, so a caller that edits them changes this object.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop's home data ("merchant/config"): the seller, the company behind it, its opening hours,
 * where it is, its goods counts, its ratings, and the promotions and quick-pay offers it runs.
 * shop_closed is "1" while the shop is closed; allow_use_quickpay is 0 when the shop takes no
 * quick pay.
 */
public class SHOPDATA implements Serializable {
    private String id;
    private String sellerName;
    private String sellerLogo;
    private String sellerBanner;
    private String sellerNotice;
    private String sellerDescription;
    private String manageMode;
    private String shopName;
    private String shopAddress;
    private String telephone;
    private String labelTradeTime;
    private String distance;
    /**
     * The "0" default holds only for an instance not made by fromJson, which always overwrites it
     * with optString; a response without shop_closed therefore leaves "" here, not "0".
     */
    private String shopClosed = "0";
    private int allowUseQuickpay;
    private LOCATION location;
    private GOODSCOUNT goodsCount;
    private Comment comment;
    /**
     * Both lists start empty rather than null, so fromJson can append without a check and the
     * getters never return null.
     */
    private ArrayList<FAVOUR> favours = new ArrayList<FAVOUR>();
    private ArrayList<QUICKPAY> quicks = new ArrayList<QUICKPAY>();

    /**
     * The shop's ratings for goods, delivery and service, as percentage strings such as "96%".
     */
    public static class Comment implements Serializable {
        /**
         * The ratings are kept as text exactly as sent; no number is parsed from them here.
         */
        private String commentGoods;
        private String commentDelivery;
        private String commentServer;

        public String getComment_goods() {
            return commentGoods;
        }

        public String getComment_delivery() {
            return commentDelivery;
        }

        public String getComment_server() {
            return commentServer;
        }

        /**
         * Null input gives null. Missing keys become "".
         */
        public static Comment fromJson(JSONObject json) throws JSONException {
            if (json == null) {
                return null;
            }
            Comment comment = new Comment();
            comment.commentGoods = json.optString("comment_goods");
            comment.commentDelivery = json.optString("comment_delivery");
            comment.commentServer = json.optString("comment_server");
            return comment;
        }
    }

    public String getId() {
        return id;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public String getSeller_logo() {
        return sellerLogo;
    }

    public String getSeller_banner() {
        return sellerBanner;
    }

    public String getSeller_notice() {
        return sellerNotice;
    }

    public String getSeller_description() {
        return sellerDescription;
    }

    public String getManage_mode() {
        return manageMode;
    }

    public String getShop_name() {
        return shopName;
    }

    public String getShop_address() {
        return shopAddress;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getLabel_trade_time() {
        return labelTradeTime;
    }

    public String getDistance() {
        return distance;
    }

    public String getShop_closed() {
        return shopClosed;
    }

    public int getAllow_use_quickpay() {
        return allowUseQuickpay;
    }

    public LOCATION getLocation() {
        return location;
    }

    public GOODSCOUNT getGoods_count() {
        return goodsCount;
    }

    public Comment getComment() {
        return comment;
    }

    public ArrayList<FAVOUR> getFavours() {
        return favours;
    }

    public ArrayList<QUICKPAY> getQuicks() {
        return quicks;
    }

    /**
     * Null input gives null. Missing strings become "", a missing allow_use_quickpay reads 0,
     * missing objects stay null and missing arrays leave their lists empty.
     */
    public static SHOPDATA fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SHOPDATA data = new SHOPDATA();
        data.id = json.optString("id");
        data.sellerName = json.optString("seller_name");
        data.sellerLogo = json.optString("seller_logo");
        data.sellerBanner = json.optString("seller_banner");
        data.sellerNotice = json.optString("seller_notice");
        data.sellerDescription = json.optString("seller_description");
        data.manageMode = json.optString("manage_mode");
        data.shopName = json.optString("shop_name");
        data.shopAddress = json.optString("shop_address");
        data.telephone = json.optString("telephone");
        data.labelTradeTime = json.optString("label_trade_time");
        data.distance = json.optString("distance");
        data.shopClosed = json.optString("shop_closed");
        // optInt gives 0 for an absent or non-numeric value and parses a numeric string, so "1"
        // reads as 1 and "yes" as 0.
        data.allowUseQuickpay = json.optInt("allow_use_quickpay");
        // optJSONObject returns null both when the key is absent and when it holds something other
        // than an object, such as a string, and that null is what LOCATION.fromJson receives.
        data.location = LOCATION.fromJson(json.optJSONObject("location"));
        data.goodsCount = GOODSCOUNT.fromJson(json.optJSONObject("goods_count"));
        data.comment = Comment.fromJson(json.optJSONObject("comment"));
        JSONArray favours = json.optJSONArray("favours");
        if (favours != null) {
            // getJSONObject throws JSONException if an entry is not an object, so one malformed
            // favour aborts the whole parse; the partly filled data is dropped because the
            // exception leaves fromJson before it returns.
            for (int i = 0; i < favours.length(); i++) {
                data.favours.add(FAVOUR.fromJson(favours.getJSONObject(i)));
            }
        }
        // This reads the key "quicks"; ShopInfo reads its offers from "quickpays".
        JSONArray quicks = json.optJSONArray("quicks");
        if (quicks != null) {
            for (int i = 0; i < quicks.length(); i++) {
                data.quicks.add(QUICKPAY.fromJson(quicks.getJSONObject(i)));
            }
        }
        return data;
    }
}
