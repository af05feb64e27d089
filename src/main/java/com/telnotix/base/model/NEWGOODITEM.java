package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shop's part of the shopping cart: the shop, its cart lines, its totals and the promotions
 * it applies. local is 1 for the platform's own shop. isCheckedbuy (all lines selected) and
 * isEdit (the shop's lines are being edited) are screen state and not part of the JSON.
 */
public class NEWGOODITEM {
    private String sellerId;
    private String sellerName;
    private String manageMode;
    private int local;
    private PriceSummary total;
    private ArrayList<GOODS_LIST> goodsList = new ArrayList<GOODS_LIST>();
    private ArrayList<TitledType> promotions = new ArrayList<TitledType>();
    private boolean isCheckedbuy;
    private boolean isEdit;

    public String getSeller_id() {
        return sellerId;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public String getManage_mode() {
        return manageMode;
    }

    public int getLocal() {
        return local;
    }

    public PriceSummary getTotal() {
        return total;
    }

    public ArrayList<GOODS_LIST> getGoods_list() {
        return goodsList;
    }

    public ArrayList<TitledType> getPromotions() {
        return promotions;
    }

    public boolean getIsCheckedbuy() {
        return isCheckedbuy;
    }

    public void setIsCheckedbuy(boolean isCheckedbuy) {
        this.isCheckedbuy = isCheckedbuy;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Null input gives null. isCheckedbuy starts true only when every line of the shop is
     * checked. Missing arrays leave the lists empty.
     */
    public static NEWGOODITEM fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        NEWGOODITEM item = new NEWGOODITEM();
        item.sellerId = json.optString("seller_id");
        item.sellerName = json.optString("seller_name");
        item.manageMode = json.optString("manage_mode");
        item.local = json.optInt("local");
        item.total = PriceSummary.fromJson(json.optJSONObject("total"));
        item.isCheckedbuy = true;
        JSONArray goods = json.optJSONArray("goods_list");
        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                GOODS_LIST line = GOODS_LIST.fromJson(goods.getJSONObject(i));
                if (!"1".equals(line.getIs_checked())) {
                    item.isCheckedbuy = false;
                }
                item.goodsList.add(line);
            }
        }
        JSONArray promotions = json.optJSONArray("promotions");
        if (promotions != null) {
            for (int i = 0; i < promotions.length(); i++) {
                item.promotions.add(TitledType.fromJson(promotions.getJSONObject(i)));
            }
        }
        return item;
    }
}
