/*
 * Builds a shop list entry from JSON through the static fromJson, which copies eleven string keys
 * and then fills three lists, handing each array entry to FAVOUR, QUICKPAY or RecommendGoods. The
 * expanded and selected flags are never read from or written to JSON; they start false and change
 * only through their setters. Several getters are aliases: getStoreId and getMerchantId return the
 * same id, and getGoods and getGoodsList return the same list.
 */
package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A shop as the shop lists show it: name, logo, opening time, notice, distance, its promotions
 * and quick-pay offers, and a few of its goods. shop_closed is "0" while the shop is open;
 * check_status, circular and manage_mode "self" mark a shop that takes quick pay (买单), a
 * shop with a flyer, and the platform's own shop. expanded and selected are screen state.
 */
public class ShopInfo {
    private String storeId;
    private String shopName;
    private String logo;
    private String shopTime;
    /**
     * Unlike SHOPDATA there is no default here, so shopClosed is null on an instance not built by
     * fromJson and "" when the key is absent.
     */
    private String shopClosed;
    private String notice;
    private String manageMode;
    private String distance;
    private String checkStatus;
    private String circular;
    private String commentPercent;
    /**
     * The lists start empty and are returned live by their getters, so edits made by a caller show
     * in this object.
     */
    private ArrayList<FAVOUR> favourList = new ArrayList<FAVOUR>();
    private ArrayList<QUICKPAY> quickpayList = new ArrayList<QUICKPAY>();
    private ArrayList<RecommendGoods> goods = new ArrayList<RecommendGoods>();
    private boolean expanded;
    private boolean selected;

    public String getStoreId() {
        return storeId;
    }

    public String getMerchantId() {
        return storeId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getLogo() {
        return logo;
    }

    public String getShopTime() {
        return shopTime;
    }

    public String getShopClosed() {
        return shopClosed;
    }

    public String getNotice() {
        return notice;
    }

    public String getManageMode() {
        return manageMode;
    }

    public String getDistance() {
        return distance;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCircular() {
        return circular;
    }

    public String getCommentPercent() {
        return commentPercent;
    }

    public ArrayList<FAVOUR> getFavourList() {
        return favourList;
    }

    public ArrayList<QUICKPAY> getQuickpayList() {
        return quickpayList;
    }

    public ArrayList<RecommendGoods> getGoods() {
        return goods;
    }

    public ArrayList<RecommendGoods> getGoodsList() {
        return goods;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null input gives null. Missing strings become "" and missing arrays leave their lists
     * empty.
     */
    public static ShopInfo fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ShopInfo shop = new ShopInfo();
        // The JSON "id" is stored as storeId; no separate merchant id key is read.
        shop.storeId = json.optString("id");
        shop.shopName = json.optString("shop_name");
        shop.logo = json.optString("logo");
        shop.shopTime = json.optString("shop_time");
        shop.shopClosed = json.optString("shop_closed");
        shop.notice = json.optString("notice");
        shop.manageMode = json.optString("manage_mode");
        shop.distance = json.optString("distance");
        shop.checkStatus = json.optString("check_status");
        shop.circular = json.optString("circular");
        shop.commentPercent = json.optString("comment_percent");
        JSONArray favours = json.optJSONArray("favours");
        if (favours != null) {
            // getJSONObject throws JSONException when an entry is not an object, ending the parse
            // for the whole shop, not just for that entry.
            for (int i = 0; i < favours.length(); i++) {
                shop.favourList.add(FAVOUR.fromJson(favours.getJSONObject(i)));
            }
        }
        // The offers come from "quickpays", while SHOPDATA reads its QUICKPAY list from "quicks".
        JSONArray quickpays = json.optJSONArray("quickpays");
        if (quickpays != null) {
            for (int i = 0; i < quickpays.length(); i++) {
                shop.quickpayList.add(QUICKPAY.fromJson(quickpays.getJSONObject(i)));
            }
        }
        JSONArray goods = json.optJSONArray("goods");
        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                // Entries keep the server's order; nothing here trims the list or removes
                // duplicates.
                shop.goods.add(RecommendGoods.fromJson(goods.getJSONObject(i)));
            }
        }
        return shop;
    }
}
