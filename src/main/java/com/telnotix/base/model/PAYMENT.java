package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A payment method a shop offers. is_online is "1" for methods paid online and is_cod "1" for
 * cash on delivery. selected marks the method picked on screen and is not part of the JSON.
 */
public class PAYMENT implements Serializable {
    private String payId;
    private String payCode;
    private String payName;
    private String isOnline;
    private String isCod;
    private boolean selected;

    public String getPay_id() {
        return payId;
    }

    public String getPay_code() {
        return payCode;
    }

    public String getPay_name() {
        return payName;
    }

    public String getIs_online() {
        return isOnline;
    }

    public String getIs_cod() {
        return isCod;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static PAYMENT fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        PAYMENT payment = new PAYMENT();
        payment.payId = json.optString("pay_id");
        payment.payCode = json.optString("pay_code");
        payment.payName = json.optString("pay_name");
        payment.isOnline = json.optString("is_online");
        payment.isCod = json.optString("is_cod");
        return payment;
    }

    /**
     * Writes the keys fromJson reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("pay_id", payId);
        json.put("pay_code", payCode);
        json.put("pay_name", payName);
        json.put("is_online", isOnline);
        json.put("is_cod", isCod);
        return json;
    }
}
