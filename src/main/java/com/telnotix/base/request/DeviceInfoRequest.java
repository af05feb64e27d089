/*
 * Sends the device's name, OS and type, its stored push token, and the given province and city to
 * the server. The request is tagged as a merchant user and carries a session id read from local
 * preferences. The constructor sets the cookie type and registers this object as the request
 * manager's listener, so the reply comes back through onResponse. That method turns the reply's
 * "status" object into an OperationResult and passes it to onResult.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnotix.base.model.OperationResult;
import com.telnotix.consts.ApiUrl;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoRequest extends BaseRequest {
    private OperationResult status;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    private String sessionId;
    private String requestPath;

    public DeviceInfoRequest(Context context) {
        super(context);
        prefs = context.getSharedPreferences("sk_userInfo", context.MODE_PRIVATE);
        prefsEditor = prefs.edit();

        // Set up before any request is sent, so that uploadDeviceInfo goes out with the admin
        // token cookie type.
        requestManager.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);
        requestManager.addListener(this);

        // Read only once, so a "sid" saved after construction is not picked up by this instance.
        // When no "sid" is stored, the empty string is sent as the token.
        sessionId = prefs.getString("sid", "");
    }

    public void uploadDeviceInfo(String province, String city) {
        requestPath = "device/setDeviceinfo";
        JSONObject jsonObject = new JSONObject();
        String device_token = PreferenceUtils.get(context, "deviceInfo", "device_token");
        // If a put throws JSONException, the exception is dropped and the request still goes out
        // with only the keys added before the failure.
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("device_name", DeviceInfo.getDeviceName());
            jsonObject.put("device_os", DeviceInfo.getDeviceOs());
            jsonObject.put("device_type", DeviceInfo.getDeviceType());
            jsonObject.put("province", province);
            jsonObject.put("city", city);
            jsonObject.put("device_token", device_token);
            jsonObject.put("user_type", "merchant");
        } catch (JSONException e) {
        }

        requestManager.sendRequest(ApiUrl.getBaseUrl(), requestPath, jsonObject.toString());
    }

    /**
     * 处理请求返回
     *
     * @param response
     */
    @Override
    public void onResponse(String requestPath, String response) {
        super.onResponse(requestPath, response);
        // Only a body that is not JSON takes the catch path: the raw text is logged and passed to
        // onResponseFinished, and hideLoading and onResult are skipped.
        try {
            JSONObject jsonResponse = new JSONObject(response);
            Logger.log("===" + requestPath + "返回===" + jsonResponse.toString());
            status = OperationResult.fromJson(jsonResponse.optJSONObject("status"));
            hideLoading();
            onResult(requestPath, response, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("===" + requestPath + "返回===" + response);
            onResponseFinished(response);
        }
    }
}
