/*
 * Stand-in for the WeChat SDK's PayReq (com.tencent.mm.sdk.modelpay), which is not served from
 * Maven Central. The fields of one payment request to the WeChat app.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
