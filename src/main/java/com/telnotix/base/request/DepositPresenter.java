/*
 * Sends the deposit and cancel requests, each with the session token and device and with the
 * loading dialog shown, and reads the answers in handleResponse. Only a successful
 * user/account/deposit answer changes state: it stores the server's account_id and payment_id,
 * which a caller then passes on to pay the deposit. Every parsed answer, successful or not and for
 * either path, goes on to onResponse.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates a balance deposit (user/account/deposit), which is then paid through
 * DepositInfoPresenter, and cancels an unpaid one (user/account/cancel).
 */
public class DepositPresenter extends BaseRequest {
    /** The account record and payment of the latest deposit created. */
    public String accountId;
    public String paymentId;

    public DepositPresenter(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** accountId names an existing unpaid deposit to renew; empty creates a new one. */
    public void deposit(String amount, String note, String paymentId, String accountId) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("amount", amount);
            json.put("user_note", note);
            json.put("payment_id", paymentId);
            json.put("account_id", accountId);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("user/account/deposit", json.toString());
    }

    public void cancelDeposit(String accountId) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("account_id", accountId);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("user/account/cancel", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // A cancel answer or a failed deposit leaves accountId and paymentId as they were, so
            // they still name the last deposit created.
            if (url.equals("user/account/deposit") && status.getSucceed() == 1) {
                JSONObject data = root.optJSONObject("data");
                // optString yields an empty string when a key is missing, so a success without
                // account_id clears the earlier value rather than keeping it.
                accountId = data.optString("account_id");
                paymentId = data.optString("payment_id");
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
