/*
 * Sends a courier check-in or check-out to the admin express API and hands the reply back through
 * the BaseRequest callbacks. The constructor points the shared HTTP helper at the admin-token
 * cookie, registers this object as its response receiver and reads the saved session id. checkin
 * then sends that id as the token, together with the check-in type, current location and city.
 * onResponse parses the reply's status object and passes it to onResult, or sends text that is not
 * JSON to onError.
 */
package com.telnotix.module.dispatch.express;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.BaseRequest;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送员签到/签退
 */
public class ExpressCheckin extends BaseRequest {

    /**
     * Result of the most recently parsed reply; every response overwrites it before onResult
     * receives it.
     */
    private OperationResult status;

    private String sessionId;
    private String requestPath;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public ExpressCheckin(Context context) {
        super(context);
        httpUtil.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);//设置Cookie类型
        httpUtil.setResponseCallback(this);

        prefs = context.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read once, here, so a session id stored after construction is not seen by this instance;
        // a missing entry yields an empty token.
        sessionId = prefs.getString("sid", "");
    }

    //签到/签退
    public void checkin(String checkinType) {
        requestPath = "admin/express/user/checkin";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("checkin_type", checkinType);
            jsonObject.put("location",  getLocation().toJson());
            jsonObject.put("city_id",  getCityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(requestPath, jsonObject.toString());

        // The listener reads requestPath when the dialog is cancelled, not when it is registered;
        // this method does not show the dialog itself.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(requestPath);
            }
        });
    }

    @Override
    public void onResponse(String httpPath, String message) {
        super.onResponse(httpPath, message);

        try {
            JSONObject jsonObject = new JSONObject(message);
            Logger.debug("===" + httpPath + "返回===" + jsonObject.toString());

            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));

            if (httpPath == "admin/express/user/checkin") {
                if (status.getSucceed() == 1) {

                }
            }

            hideProgress();
            onResult(httpPath, message, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + httpPath + "返回===" + message);
            onError(message);
        }
    }

}
