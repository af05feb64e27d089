package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods as the goods lists show it: its list id and goods id, name, picture, prices, the shop
 * selling it and its specifications. goodsNumber (how many are in the cart) and in_car are
 * filled in from the cart on the phone and are not part of the JSON.
 */
public class SIMPLEGOODS {
    private String id;
    private int goodsId;
    private String name;
    private PHOTO img;
    private String shopPrice;
    private String promotePrice;
    private String unformattedPromotePrice;
    private String activityType;
    private String sellerId;
    private String sellerName;
    private ArrayList<SpecificationAttr> specifications = new ArrayList<SpecificationAttr>();
    private int goodsNumber;
    private boolean inCar;

    public String getId() {
        return id;
    }

    /**
     * The goods' own id; 0 when the entry gives only its list id.
     */
    public int getGoods_id() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public PHOTO getImg() {
        return img;
    }

    public String getShop_price() {
        return shopPrice;
    }

    public String getPromote_price() {
        return promotePrice;
    }

    public String getUnformatted_promote_price() {
        return unformattedPromotePrice;
    }

    public String getActivity_type() {
        return activityType;
    }

    public String getSeller_id() {
        return sellerId;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public ArrayList<SpecificationAttr> getSpecifications() {
        return specifications;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public boolean isIn_car() {
        return inCar;
    }

    public void setIn_car(boolean inCar) {
        this.inCar = inCar;
    }

    /**
     * Null input gives null. Missing strings become "", a missing "img" leaves img null and a
     * missing "specification" array leaves the list empty.
     */
    public static SIMPLEGOODS fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        SIMPLEGOODS goods = new SIMPLEGOODS();
        goods.id = json.optString("id");
        goods.goodsId = json.optInt("goods_id");
        goods.name = json.optString("name");
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        goods.shopPrice = json.optString("shop_price");
        goods.promotePrice = json.optString("promote_price");
        goods.unformattedPromotePrice = json.optString("unformatted_promote_price");
        goods.activityType = json.optString("activity_type");
        goods.sellerId = json.optString("seller_id");
        goods.sellerName = json.optString("seller_name");
        JSONArray specs = json.optJSONArray("specification");
        if (specs != null) {
            for (int i = 0; i < specs.length(); i++) {
                goods.specifications.add(SpecificationAttr.fromJson(specs.getJSONObject(i)));
            }
        }
        return goods;
    }
}
