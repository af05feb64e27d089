/*
 * Stand-in for the WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which is not served
 * from Maven Central. Billing stand-in: there is no WeChat app to pay in, so a payment request
 * goes nowhere, no payment is made and no "paid" answer ever comes back.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public void registerApp(String appId) {
                // No WeChat app to register with.
            }

            @Override
            public void sendReq(PayReq request) {
                // No WeChat app: the request is dropped and the order stays unpaid.
            }
        };
    }
}
