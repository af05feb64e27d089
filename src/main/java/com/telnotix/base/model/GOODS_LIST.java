package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of a shopping cart or of a checkout: the goods, its chosen specification, the number
 * in the cart and its prices. is_checked is "1" for a line selected for checkout and "0"
 * otherwise; is_disabled is 1 for a line that cannot be bought, with disabled_label saying why.
 * isEdit marks a line whose shop is being edited in the cart and is not part of the JSON.
 */
public class GOODS_LIST implements Serializable {
    private String recId;
    private int goodsId;
    private String goodsSn;
    private String goodsName;
    private int goodsNumber;
    private String goodsPrice;
    private String formatedGoodsPrice;
    private String subtotal;
    private String attr;
    private PHOTO img;
    private String isChecked;
    private int isDisabled;
    private String disabledLabel;
    private String storeName;
    private String sellerName;
    private boolean isEdit;

    public String getRec_id() {
        return recId;
    }

    public int getGoods_id() {
        return goodsId;
    }

    public String getGoods_sn() {
        return goodsSn;
    }

    public String getGoods_name() {
        return goodsName;
    }

    public int getGoods_number() {
        return goodsNumber;
    }

    public void setGoods_number(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoods_price() {
        return goodsPrice;
    }

    public String getFormated_goods_price() {
        return formatedGoodsPrice;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public String getAttr() {
        return attr;
    }

    public PHOTO getImg() {
        return img;
    }

    public String getIs_checked() {
        return isChecked;
    }

    public void setIs_checked(String isChecked) {
        this.isChecked = isChecked;
    }

    public int getIs_disabled() {
        return isDisabled;
    }

    public String getDisabled_label() {
        return disabledLabel;
    }

    public String getStore_name() {
        return storeName;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Null input gives null. Missing strings become "", missing numbers read 0 and a missing
     * "img" leaves img null.
     */
    public static GOODS_LIST fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GOODS_LIST goods = new GOODS_LIST();
        goods.recId = json.optString("rec_id");
        goods.goodsId = json.optInt("goods_id");
        goods.goodsSn = json.optString("goods_sn");
        goods.goodsName = json.optString("goods_name");
        goods.goodsNumber = json.optInt("goods_number");
        goods.goodsPrice = json.optString("goods_price");
        goods.formatedGoodsPrice = json.optString("formated_goods_price");
        goods.subtotal = json.optString("subtotal");
        goods.attr = json.optString("attr");
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        goods.isChecked = json.optString("is_checked");
        goods.isDisabled = json.optInt("is_disabled");
        goods.disabledLabel = json.optString("disabled_label");
        goods.storeName = json.optString("store_name");
        goods.sellerName = json.optString("seller_name");
        return goods;
    }
}
