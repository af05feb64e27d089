package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods related to the one being viewed: its name, picture, prices, the number already in the
 * cart and its specifications (empty for a goods without choices).
 */
public class RELATED_GOOD {
    private String id;
    private String goodName;
    private PHOTO img;
    private String shopPrice;
    private String promotePrice;
    private int goodsNumber;
    private ArrayList<SpecificationAttr> specifications = new ArrayList<SpecificationAttr>();

    public String getId() {
        return id;
    }

    public String getGood_name() {
        return goodName;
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

    public int getGoods_number() {
        return goodsNumber;
    }

    public ArrayList<SpecificationAttr> getSpecifications() {
        return specifications;
    }

    /**
     * Null input gives null. Missing strings become "", a missing goods_number reads 0 and a
     * missing "specification" array leaves the list empty.
     */
    public static RELATED_GOOD fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        RELATED_GOOD goods = new RELATED_GOOD();
        goods.id = json.optString("id");
        goods.goodName = json.optString("good_name");
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        goods.shopPrice = json.optString("shop_price");
        goods.promotePrice = json.optString("promote_price");
        goods.goodsNumber = json.optInt("goods_number");
        JSONArray specs = json.optJSONArray("specification");
        if (specs != null) {
            for (int i = 0; i < specs.length(); i++) {
                goods.specifications.add(SpecificationAttr.fromJson(specs.getJSONObject(i)));
            }
        }
        return goods;
    }
}
