/*
 * Stand-in for the WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which is not served from
 * Maven Central. The link to the WeChat app.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    void registerApp(String appId);

    void sendReq(PayReq request);
}
