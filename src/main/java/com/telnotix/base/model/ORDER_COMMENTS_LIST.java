package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods of an order in the order's comment list. is_commented and is_showorder are 1 once the
 * goods has been reviewed and shown with pictures. type is decided by the list (1 review, 2 show
 * pictures, 0 nothing left to do) and is not part of the JSON.
 */
public class ORDER_COMMENTS_LIST {
    private String recId;
    private String goodsName;
    private String goodsPrice;
    private String attr;
    private PHOTO img;
    private int isCommented;
    private int isShoworder;
    private int type;

    public String getRec_id() {
        return recId;
    }

    public String getGoods_name() {
        return goodsName;
    }

    public String getGoods_price() {
        return goodsPrice;
    }

    public String getAttr() {
        return attr;
    }

    public PHOTO getImg() {
        return img;
    }

    public int getIs_commented() {
        return isCommented;
    }

    public int getIs_showorder() {
        return isShoworder;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Null input gives null. Missing strings become "", missing flags read 0 and a missing "img"
     * leaves img null.
     */
    public static ORDER_COMMENTS_LIST fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ORDER_COMMENTS_LIST item = new ORDER_COMMENTS_LIST();
        item.recId = json.optString("rec_id");
        item.goodsName = json.optString("goods_name");
        item.goodsPrice = json.optString("goods_price");
        item.attr = json.optString("attr");
        item.img = PHOTO.fromJson(json.optJSONObject("img"));
        item.isCommented = json.optInt("is_commented");
        item.isShoworder = json.optInt("is_showorder");
        return item;
    }
}
