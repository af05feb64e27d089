/*
 * Maps one JSON object of the account record onto ten string fields through the static fromJson,
 * which is the only code here that sets them; the getters then hand each value back under a name
 * that follows its JSON key.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the account record: a deposit ("deposit") or a withdrawal ("raply"), its amount,
 * whether it is paid ("1") or not ("0"), and the payment it uses.
 */
public class RECHARGE_INFO implements Serializable {
    /**
     * There are no setters, so every field stays null on an instance not built by fromJson.
     */
    private String accountId;
    private String orderSn;
    private String type;
    private String amount;
    /**
     * isPaid and payStatus come from separate keys and are kept side by side; nothing here checks
     * one against the other.
     */
    private String isPaid;
    private String payStatus;
    private String addTime;
    private String paymentId;
    private String paymentName;
    private String payCode;

    public String getAccount_id() {
        return accountId;
    }

    public String getOrder_sn() {
        return orderSn;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getIs_paid() {
        return isPaid;
    }

    public String getPay_status() {
        return payStatus;
    }

    public String getAdd_time() {
        return addTime;
    }

    public String getPayment_id() {
        return paymentId;
    }

    public String getPayment_name() {
        return paymentName;
    }

    public String getPay_code() {
        return payCode;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static RECHARGE_INFO fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        RECHARGE_INFO info = new RECHARGE_INFO();
        info.accountId = json.optString("account_id");
        info.orderSn = json.optString("order_sn");
        info.type = json.optString("type");
        // optString yields "" for an absent key and the text form of a non-string value, so an
        // amount sent as the number 12.5 is stored as "12.5"; any arithmetic must parse it first.
        info.amount = json.optString("amount");
        info.isPaid = json.optString("is_paid");
        info.payStatus = json.optString("pay_status");
        info.addTime = json.optString("add_time");
        info.paymentId = json.optString("payment_id");
        info.paymentName = json.optString("payment_name");
        info.payCode = json.optString("pay_code");
        return info;
    }
}
