package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One goods line of an order or refund: the goods, its chosen specification, the number bought
 * and its prices as the server formats them.
 */
public class ORDER_GOODS_LIST implements Serializable {
    private String goodsId;
    private String name;
    private PHOTO img;
    private String goodsNumber;
    private String attr;
    private String goodsAttrId;
    private String goodsAttrA;
    private String formatedShopPrice;
    private String formatedGoodsPrice;

    public String getGoods_id() {
        return goodsId;
    }

    public String getName() {
        return name;
    }

    public PHOTO getImg() {
        return img;
    }

    public String getGoods_number() {
        return goodsNumber;
    }

    public String getAttr() {
        return attr;
    }

    /**
     * The ids of the chosen specification values, comma separated.
     */
    public String getGoods_attr_id() {
        return goodsAttrId;
    }

    public String getGoods_attr_a() {
        return goodsAttrA;
    }

    public String getFormated_shop_price() {
        return formatedShopPrice;
    }

    public String getFormated_goods_price() {
        return formatedGoodsPrice;
    }

    /**
     * Null input gives null. Missing strings become "", and a missing "img" leaves img null.
     */
    public static ORDER_GOODS_LIST fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ORDER_GOODS_LIST goods = new ORDER_GOODS_LIST();
        goods.goodsId = json.optString("goods_id");
        goods.name = json.optString("name");
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        goods.goodsNumber = json.optString("goods_number");
        goods.attr = json.optString("attr");
        goods.goodsAttrId = json.optString("goods_attr_id");
        goods.goodsAttrA = json.optString("goods_attr_a");
        goods.formatedShopPrice = json.optString("formated_shop_price");
        goods.formatedGoodsPrice = json.optString("formated_goods_price");
        return goods;
    }

    /**
     * Writes the keys fromJson reads. img is written only when set.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("goods_id", goodsId);
        json.put("name", name);
        if (img != null) {
            json.put("img", img.toJson());
        }
        json.put("goods_number", goodsNumber);
        json.put("attr", attr);
        json.put("goods_attr_id", goodsAttrId);
        json.put("goods_attr_a", goodsAttrA);
        json.put("formated_shop_price", formatedShopPrice);
        json.put("formated_goods_price", formatedGoodsPrice);
        return json;
    }
}
