/*
 * Sends the two forgotten-password requests and keeps the account state returned with the texted
 * code in bindResult. sendCode shows no dialog and omits the device, while validateCode shows the
 * loading dialog and includes it. Only the user/forget_password answer is parsed into a field; the
 * validation answer reaches callers only through the status passed to onResponse.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.InviteStatus;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forgotten-password steps: texting a code to the account (user/forget_password) and checking
 * the code the user typed (validate/forget_password).
 */
public class VerificationRequest extends BaseRequest {
    /** The account state sent back with a texted code. */
    public InviteStatus bindResult;

    public VerificationRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void sendCode(String type, String value, String captchaCode) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("type", type);
            json.put("value", value);
            json.put("captcha_code", captchaCode);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("user/forget_password", json.toString());
    }

    public void validateCode(String type, String value, String code) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("type", type);
            json.put("value", value);
            json.put("code", code);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("validate/forget_password", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // bindResult keeps its previous value when sending fails or when the answer is for
            // validate/forget_password.
            if (url.equals("user/forget_password") && status.getSucceed() == 1) {
                // A missing data object is passed to InviteStatus.fromJson as null.
                bindResult = InviteStatus.fromJson(root.optJSONObject("data"));
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
