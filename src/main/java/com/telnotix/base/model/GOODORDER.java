/*
 * Turns one order JSON object into a read-only order: fromJson fills each field once, copies the
 * nested order_info object through ORDER_INFO.fromJson and each goods_list entry through
 * ORDER_GOODS_LIST.fromJson, and the getters return the stored values with no setters. Amounts and
 * times stay as the server-formatted strings, and the status is kept in four forms side by side,
 * so screens pick the code or label they need without any mapping done here.
 */
package com.telnotix.base.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One order of the user's order lists (shop orders and quick-pay orders): the shop, the status
 * codes and labels, the amounts as the server formats them, the goods bought and the payment
 * information needed to pay it.
 */
public class GOODORDER implements Serializable {
    private String orderId;
    private String orderSn;
    private String orderTime;
    private String orderMode;
    private String labelOrderMode;
    /**
     * The four status fields are stored independently; fromJson does not derive one from another,
     * so a screen reading a code and one reading a label rely on the server keeping them in step.
     */
    private String orderStatus;
    private String orderStatusCode;
    private String orderStatusStr;
    private String labelOrderStatus;
    private String title;
    private String sellerId;
    private String sellerName;
    private String storeId;
    private String storeName;
    private String storeLogo;
    private String servicePhone;
    private String payName;
    /**
     * optInt also accepts a numeric string such as "3" as 3, and reads a non-numeric one as 0.
     */
    private int goodsNumber;
    /**
     * The formated amounts are display text; nothing here parses them, so summing or comparing
     * them needs parsing first.
     */
    private String formatedTotalFee;
    private String formatedGoodsAmount;
    private String formatedTotalDiscount;
    private String formatedOrderAmount;
    private String formatedAddTime;
    /**
     * Null when order_info is absent or not an object, so payment code must check it before use.
     */
    private ORDER_INFO orderInfo;
    /**
     * Created with the object, so getGoods_list never returns null and fromJson only has to
     * append.
     */
    private ArrayList<ORDER_GOODS_LIST> goodsList = new ArrayList<ORDER_GOODS_LIST>();

    public String getOrder_id() {
        return orderId;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public String getOrder_time() {
        return orderTime;
    }

    public String getOrder_mode() {
        return orderMode;
    }

    public String getLabel_order_mode() {
        return labelOrderMode;
    }

    /**
     * "0" while the order is unpaid.
     */
    public String getOrder_status() {
        return orderStatus;
    }

    public String getOrder_status_code() {
        return orderStatusCode;
    }

    public String getOrder_status_str() {
        return orderStatusStr;
    }

    public String getLabel_order_status() {
        return labelOrderStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getSeller_id() {
        return sellerId;
    }

    public String getSeller_name() {
        return sellerName;
    }

    public String getStore_id() {
        return storeId;
    }

    public String getStore_name() {
        return storeName;
    }

    public String getStore_logo() {
        return storeLogo;
    }

    public String getService_phone() {
        return servicePhone;
    }

    public String getPay_name() {
        return payName;
    }

    public int getGoods_number() {
        return goodsNumber;
    }

    public String getFormated_total_fee() {
        return formatedTotalFee;
    }

    public String getFormated_goods_amount() {
        return formatedGoodsAmount;
    }

    public String getFormated_total_discount() {
        return formatedTotalDiscount;
    }

    public String getFormated_order_amount() {
        return formatedOrderAmount;
    }

    public String getFormated_add_time() {
        return formatedAddTime;
    }

    public ORDER_INFO getOrder_info() {
        return orderInfo;
    }

    /**
     * Returns the live list, so a caller's changes alter this order.
     */
    public ArrayList<ORDER_GOODS_LIST> getGoods_list() {
        return goodsList;
    }

    /**
     * Null input gives null. Missing strings become "", a missing goods_number reads 0, a
     * missing "order_info" leaves orderInfo null and a missing "goods_list" leaves the list empty.
     */
    public static GOODORDER fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GOODORDER order = new GOODORDER();
        order.orderId = json.optString("order_id");
        order.orderSn = json.optString("order_sn");
        order.orderTime = json.optString("order_time");
        order.orderMode = json.optString("order_mode");
        order.labelOrderMode = json.optString("label_order_mode");
        order.orderStatus = json.optString("order_status");
        order.orderStatusCode = json.optString("order_status_code");
        order.orderStatusStr = json.optString("order_status_str");
        order.labelOrderStatus = json.optString("label_order_status");
        order.title = json.optString("title");
        order.sellerId = json.optString("seller_id");
        order.sellerName = json.optString("seller_name");
        order.storeId = json.optString("store_id");
        order.storeName = json.optString("store_name");
        order.storeLogo = json.optString("store_logo");
        order.servicePhone = json.optString("service_phone");
        order.payName = json.optString("pay_name");
        order.goodsNumber = json.optInt("goods_number");
        order.formatedTotalFee = json.optString("formated_total_fee");
        order.formatedGoodsAmount = json.optString("formated_goods_amount");
        order.formatedTotalDiscount = json.optString("formated_total_discount");
        order.formatedOrderAmount = json.optString("formated_order_amount");
        order.formatedAddTime = json.optString("formated_add_time");
        order.orderInfo = ORDER_INFO.fromJson(json.optJSONObject("order_info"));
        // optJSONArray gives null for an absent key or a non-array value, and the loop is then
        // skipped.
        JSONArray goods = json.optJSONArray("goods_list");
        if (goods != null) {
            for (int i = 0; i < goods.length(); i++) {
                // getJSONObject throws JSONException for any element that is not an object, for
                // example a null entry, which aborts the whole order and reaches the caller.
                order.goodsList.add(ORDER_GOODS_LIST.fromJson(goods.getJSONObject(i)));
            }
        }
        // Goods keep the order of the JSON array, e.g. index 0 of goods_list becomes
        // getGoods_list().get(0).
        return order;
    }
}
