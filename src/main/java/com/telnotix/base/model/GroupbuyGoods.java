package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods on group-buy sale: the goods, its group-buy price, when the sale ends and the time
 * left (recounted on screen as the clock runs), and the activity (object_id, rec_type) the
 * detail screen opens it with.
 */
public class GroupbuyGoods {
    private String goodsId;
    private String goodsName;
    private PHOTO img;
    private String formattedPrice;
    private String endTime;
    private String remainTime;
    private String objectId;
    private String recType;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public PHOTO getImg() {
        return img;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getRecType() {
        return recType;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing "img" leaves img null.
     */
    public static GroupbuyGoods fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GroupbuyGoods goods = new GroupbuyGoods();
        goods.goodsId = json.optString("goods_id");
        goods.goodsName = json.optString("goods_name");
        goods.img = PHOTO.fromJson(json.optJSONObject("img"));
        goods.formattedPrice = json.optString("formatted_price");
        goods.endTime = json.optString("end_time");
        goods.remainTime = json.optString("remain_time");
        goods.objectId = json.optString("object_id");
        goods.recType = json.optString("rec_type");
        return goods;
    }
}
