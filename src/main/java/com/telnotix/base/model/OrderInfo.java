/*
 * Parses the detail of one order from JSON into a flat set of text fields, two integer review
 * statuses and a nested refund record, and hands them out through getters. fromJson is the only
 * code that fills the fields, and the class has no setters, so a parsed instance stays as the
 * server sent it. Amounts, codes, times and coordinates are all kept as strings; nothing here
 * computes with them.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The detail of one order (the data of "order/detail"): its state, the shop, the consignee and
 * address, payment and shipping, the courier, and the amounts as the server formats them.
 * comment_status and append_comment_status are 0 until the order is reviewed and the review
 * appended to. refund_info is present for an order with a refund.
 */
public class OrderInfo {
    /**
     * The implicit public constructor leaves every field null, and only fromJson replaces the
     * strings with text or "". A test for a missing value must therefore allow for both, depending
     * on how the object was made.
     */
    private String orderId;
    private String orderSn;
    private String orderStatusCode;
    private String createTime;
    private String storeName;
    private String storeAddress;
    private String merchantId;
    private String servicePhone;
    /**
     * Coordinates stay as text. When the keys are missing they are "", and Double.parseDouble("")
     * throws NumberFormatException, so a caller that parses them has to check for empty first.
     */
    private String longitude;
    private String latitude;
    private String consignee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String street;
    private String address;
    private String postscript;
    private String payName;
    private String payCode;
    private String shippingCode;
    private String shippingName;
    private String shippingTime;
    private String receiveTime;
    private String receiveCode;
    private String takeCode;
    private String takeType;
    private String expressId;
    private String expressUser;
    private String expressMobile;
    private String invoiceTitle;
    /**
     * The amount fields hold the server's strings next to the keys spelt formated_ and formatted_.
     * A missing amount reads "" and not "0", so summing or comparing them needs parsing and an
     * empty check.
     */
    private String totalFee;
    private String paidAmount;
    private String orderAmount;
    private String goodsTotalCost;
    private String formatedGoodsAmount;
    private String formatedShippingFee;
    private String formatedBonus;
    private String formatedIntegral;
    private String formatedDiscount;
    private String formatedInvoiceFee;
    private String formatedTotalFee;
    private String retreatGoodsAmount;
    private String formattedFreight;
    private String integral;
    private String invoiceAmount;
    private String totalPrice;
    private String totalPriceFormatted;
    /**
     * The two statuses are ints: a missing key, or text that is not a number, reads 0, and a
     * numeric string such as "1" reads 1.
     */
    private int commentStatus;
    private int appendCommentStatus;
    /**
     * Stays null on a fresh instance; after parsing it holds whatever REFUND_INFO.fromJson returns
     * for the nested object.
     */
    private REFUND_INFO refundInfo;

    /**
     * Getters here use camelCase names while the keys in fromJson are snake_case; each getter
     * returns its field as stored, with no copy or conversion.
     */
    public String getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getServicePhone() {
        return servicePhone;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddress() {
        return address;
    }

    public String getPostscript() {
        return postscript;
    }

    public String getPayName() {
        return payName;
    }

    public String getPayCode() {
        return payCode;
    }

    public String getShippingCode() {
        return shippingCode;
    }

    public String getShippingName() {
        return shippingName;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getReceiveCode() {
        return receiveCode;
    }

    public String getTakeCode() {
        return takeCode;
    }

    public String getTakeType() {
        return takeType;
    }

    public String getExpressId() {
        return expressId;
    }

    public String getExpressUser() {
        return expressUser;
    }

    public String getExpressMobile() {
        return expressMobile;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getGoodsTotalCost() {
        return goodsTotalCost;
    }

    public String getFormatedGoodsAmount() {
        return formatedGoodsAmount;
    }

    public String getFormatedShippingFee() {
        return formatedShippingFee;
    }

    public String getFormatedBonus() {
        return formatedBonus;
    }

    public String getFormatedIntegral() {
        return formatedIntegral;
    }

    public String getFormatedDiscount() {
        return formatedDiscount;
    }

    public String getFormatedInvoiceFee() {
        return formatedInvoiceFee;
    }

    public String getFormatedTotalFee() {
        return formatedTotalFee;
    }

    public String getRetreatGoodsAmount() {
        return retreatGoodsAmount;
    }

    public String getFormattedFreight() {
        return formattedFreight;
    }

    public String getIntegral() {
        return integral;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTotalPriceFormatted() {
        return totalPriceFormatted;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public int getAppendCommentStatus() {
        return appendCommentStatus;
    }

    public REFUND_INFO getRefundInfo() {
        return refundInfo;
    }

    /**
     * Null input gives null. Missing strings become "", missing statuses read 0 and a missing
     * "refund_info" leaves refundInfo null.
     */
    public static OrderInfo fromJson(JSONObject json) throws JSONException {
        // A null object ends the parse before any field is touched. A caller passing optJSONObject
        // of an absent key gets null back, not an order of empty strings.
        if (json == null) {
            return null;
        }
        OrderInfo info = new OrderInfo();
        // Each string field is read with optString from one fixed key. A key is found only under
        // the spelling written here, and both formated_ and formatted_ spellings appear below.
        info.orderId = json.optString("order_id");
        info.orderSn = json.optString("order_sn");
        info.orderStatusCode = json.optString("order_status_code");
        info.createTime = json.optString("create_time");
        info.storeName = json.optString("store_name");
        info.storeAddress = json.optString("store_address");
        info.merchantId = json.optString("merchant_id");
        info.servicePhone = json.optString("service_phone");
        info.longitude = json.optString("longitude");
        info.latitude = json.optString("latitude");
        info.consignee = json.optString("consignee");
        info.mobile = json.optString("mobile");
        info.province = json.optString("province");
        info.city = json.optString("city");
        info.district = json.optString("district");
        info.street = json.optString("street");
        info.address = json.optString("address");
        info.postscript = json.optString("postscript");
        info.payName = json.optString("pay_name");
        info.payCode = json.optString("pay_code");
        info.shippingCode = json.optString("shipping_code");
        info.shippingName = json.optString("shipping_name");
        info.shippingTime = json.optString("shipping_time");
        info.receiveTime = json.optString("receive_time");
        info.receiveCode = json.optString("receive_code");
        info.takeCode = json.optString("take_code");
        info.takeType = json.optString("take_type");
        info.expressId = json.optString("express_id");
        info.expressUser = json.optString("express_user");
        info.expressMobile = json.optString("express_mobile");
        info.invoiceTitle = json.optString("invoice_title");
        info.totalFee = json.optString("total_fee");
        info.paidAmount = json.optString("paid_amount");
        info.orderAmount = json.optString("order_amount");
        // goods_total_cost, total_price, total_fee and order_amount are separate keys; fromJson
        // copies each one and checks no relation between them.
        info.goodsTotalCost = json.optString("goods_total_cost");
        info.formatedGoodsAmount = json.optString("formated_goods_amount");
        info.formatedShippingFee = json.optString("formated_shipping_fee");
        info.formatedBonus = json.optString("formated_bonus");
        info.formatedIntegral = json.optString("formated_integral");
        info.formatedDiscount = json.optString("formated_discount");
        info.formatedInvoiceFee = json.optString("formated_invoice_fee");
        info.formatedTotalFee = json.optString("formated_total_fee");
        info.retreatGoodsAmount = json.optString("retreat_goods_amount");
        info.formattedFreight = json.optString("formatted_freight");
        info.integral = json.optString("integral");
        info.invoiceAmount = json.optString("invoice_amount");
        info.totalPrice = json.optString("total_price");
        info.totalPriceFormatted = json.optString("total_price_formatted");
        // Example: {"comment_status":"1"} with append_comment_status absent gives commentStatus 1
        // and appendCommentStatus 0.
        info.commentStatus = json.optInt("comment_status");
        info.appendCommentStatus = json.optInt("append_comment_status");
        // optJSONObject yields null both when the key is absent and when its value is not an
        // object, such as a string or an array.
        info.refundInfo = REFUND_INFO.fromJson(json.optJSONObject("refund_info"));
        // The order of the assignments above does not matter; each reads one key and sets one
        // field.
        return info;
    }
}
