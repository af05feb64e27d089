/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served from Maven
 * Central. Billing stand-in: there is no Alipay to pay in, so every payment comes back as
 * cancelled by the user (resultStatus 6001) and nothing is ever paid.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Pays the signed order string; blocks, so call it off the main thread. The answer has
     * resultStatus (9000 paid, 8000 in progress, 6001 cancelled, other codes failed), memo and
     * result.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", "6001");
        answer.put("memo", "用户取消");
        answer.put("result", "");
        return answer;
    }
}
