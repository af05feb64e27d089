/*
 * Reads five order counts from JSON with fromJson and writes the same five keys back with toJson,
 * so a parsed object survives a round trip with its counts unchanged.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How many of the user's orders are in each state, for the badges of the user centre.
 */
public class ORDER_NUM implements Serializable {
    private int awaitPay;
    private int awaitShip;
    private int shipped;
    private int allowComment;
    private int refundOrder;

    public int getAwait_pay() {
        return awaitPay;
    }

    public int getAwait_ship() {
        return awaitShip;
    }

    public int getShipped() {
        return shipped;
    }

    public int getAllow_comment() {
        return allowComment;
    }

    public int getRefund_order() {
        return refundOrder;
    }

    /**
     * Null input gives null. Missing counts read as 0.
     */
    public static ORDER_NUM fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ORDER_NUM num = new ORDER_NUM();
        // optInt also takes a numeric string, so "3" reads as 3, while text that is not a number
        // reads 0, the same as a missing key.
        num.awaitPay = json.optInt("await_pay");
        num.awaitShip = json.optInt("await_ship");
        num.shipped = json.optInt("shipped");
        num.allowComment = json.optInt("allow_comment");
        num.refundOrder = json.optInt("refund_order");
        return num;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Each count is an int, so all five keys are always written, zeros included;
        // {"await_pay":2} read and written again gives await_pay 2 and the other four as 0.
        json.put("await_pay", awaitPay);
        json.put("await_ship", awaitShip);
        json.put("shipped", shipped);
        json.put("allow_comment", allowComment);
        json.put("refund_order", refundOrder);
        return json;
    }
}
