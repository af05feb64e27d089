package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends SMS codes (shop/captcha/sms) and checks a received code for a mobile number that is to be
 * bound (validate/bind). Both answers carry only their status.
 */
public class CaptchaRequest extends BaseRequest {

    public CaptchaRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** Asks the server to text a code for the given purpose (e.g. "user_modify_password"). */
    public void requestCaptcha(String type, String mobile) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("type", type);
            json.put("mobile", mobile);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shop/captcha/sms", json.toString());
    }

    /** Checks the code texted to mobile; success means the number is not bound yet. */
    public void validateCode(String mobile, String code) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("type", "mobile");
            json.put("value", mobile);
            json.put("code", code);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("validate/bind", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            onResponse(url, json, OperationResult.fromJson(root.optJSONObject("status")));
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
