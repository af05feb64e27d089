/*
 * Parses the server's WeChat payment request from JSON into fields that are only read back through
 * getters. fromJson is the one place the fields are filled, so an instance made with new holds
 * only nulls.
 */
package com.telnotix.module.paycenter.wechat;

import org.json.JSONObject;

/**
 * The signed payment request the server prepares for the WeChat app: result_code ("SUCCESS" when
 * the order was prepared), appid, partnerid, prepayid, package, noncestr, timestamp and sign.
 */
public class WeChatPayParams {
    private String resultCode;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    /**
     * Returns null for a null object. Every key is read with optString, so a missing key gives an
     * empty string, not null or an exception. Callers must therefore check for empty text: a
     * missing result_code reads as "", which is not "SUCCESS".
     */
    public static WeChatPayParams fromJson(JSONObject json) {
        if (json == null) return null;
        WeChatPayParams params = new WeChatPayParams();
        params.resultCode = json.optString("result_code");
        params.appId = json.optString("appid");
        params.partnerId = json.optString("partnerid");
        params.prepayId = json.optString("prepayid");
        params.packageValue = json.optString("package");
        params.nonceStr = json.optString("noncestr");
        params.timeStamp = json.optString("timestamp");
        params.sign = json.optString("sign");
        return params;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
