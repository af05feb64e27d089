package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order a checkout created, as needed to pay it: its id, amount and the payment code chosen.
 */
public class ORDER_INFO implements Serializable {
    private String orderId;
    private String orderAmount;
    private String formattedOrderAmount;
    private String payCode;

    public String getOrder_id() {
        return orderId;
    }

    public String getOrder_amount() {
        return orderAmount;
    }

    public String getFormatted_order_amount() {
        return formattedOrderAmount;
    }

    public String getPay_code() {
        return payCode;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static ORDER_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ORDER_INFO info = new ORDER_INFO();
        info.orderId = json.optString("order_id");
        info.orderAmount = json.optString("order_amount");
        info.formattedOrderAmount = json.optString("formatted_order_amount");
        info.payCode = json.optString("pay_code");
        return info;
    }
}
