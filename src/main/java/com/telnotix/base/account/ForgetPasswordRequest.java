/*
 * Drives the forgotten-password flow in three calls: requestPasswordReset sends the
 * captcha-checked reset request, validateCode checks the received code, and resetPassword sets the
 * new password. Each records its path in action and posts a JSON body through the shared helper.
 * onResponse parses only the status block and hands url, raw json and status to listeners, which
 * tell the steps apart by url.
 */
package com.telnotix.base.account;

import android.content.Context;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordRequest extends BaseRequest{

    private Context context3;

    private ApiResult status;

    /**
     * Holds the path of the latest request; each new call overwrites it.
     */
    private String action;


    public ForgetPasswordRequest(Context context) {
        super(context);
        context3 = context;
        httpUtil.setCallback(this);
    }




    public void requestPasswordReset(String type,String value,String captchaCode)
    {

        action = "user/forget_password";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("token", getToken());
            dataJson.put("type", type);
            dataJson.put("value", value);
            dataJson.put("captcha_code", captchaCode);

        } catch (JSONException e) {
        }
        httpUtil.requestData(action, dataJson.toString());
    }



    public void validateCode(String type,String value,String code)
    {
        // The validate and reset steps also send the device JSON built from the record loaded in
        // BaseRequest.
        action = "validate/forget_password";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("device", device.toJson());
            dataJson.put("token", getToken());
            dataJson.put("type", type);
            dataJson.put("value", value);
            dataJson.put("code", code);

        } catch (JSONException e) {
        }
        httpUtil.requestData(action, dataJson.toString());
    }


    public void resetPassword(String type,String value,String password)
    {
        action = "user/reset_password";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("device", device.toJson());
            dataJson.put("token", getToken());
            dataJson.put("type", type);
            dataJson.put("value", value);
            dataJson.put("password", password);

        } catch (JSONException e) {
        }
        httpUtil.requestData(action, dataJson.toString());
    }


    @Override
    public void onResponse(String url, String json) {
        super.onResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            // 解析数据
            Logger.debug("===" + url + "返回===" + root.toString());
            // The response data is not parsed here; listeners get the raw json and read it
            // themselves.
            status = ApiResult.fromJson(root.optJSONObject("status"));
            // 把解析的数据回调给监听者

            hideLoading();

            onResult(url,json, status);

        } catch (JSONException e) {
            // On malformed JSON listeners get no onResult; only onError2 runs.
            e.printStackTrace();
            Logger.debug("===" + url + "返回===" + json);
            onError2(json);
        }

    }
}
