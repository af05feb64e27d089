package com.telnotix.module.paycenter.alipay;

import org.json.JSONObject;

/**
 * The order an Alipay payment is made for: the signed order string the server prepares
 * (order_info, empty when the server offers only the web page) and the subject shown for it.
 */
public class AlipayParams {
    private String orderInfo;
    private String subject;

    public static AlipayParams fromJson(JSONObject json) {
        if (json == null) return null;
        AlipayParams params = new AlipayParams();
        params.orderInfo = json.optString("order_info");
        params.subject = json.optString("subject");
        return params;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
