/*
 * Fetches the courier's basic profile and reports the courier's current position to the admin
 * express API. Both calls post a JSON body carrying the session token read from shared preferences
 * at construction. The two requests share one apiPath field and one response handler. onResponse
 * parses the status of every reply, but only a successful basicinfo reply replaces the info model;
 * hideProgress and onResult then run for both paths.
 */
package com.telnotix.module.dispatch.express;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.BaseRequest;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员信息
 */
public class ExpressInfo extends BaseRequest {

    private OperationResult status;

    /**
     * Starts as an empty model so callers that read it before any reply do not get null; only a
     * successful basicinfo response replaces it.
     */
    public com.telnotix.module.dispatch.model.ExpressBasicInfo info = new com.telnotix.module.dispatch.model.ExpressBasicInfo();

    private String sessionId;
    private String apiPath;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public ExpressInfo(Context context) {
        super(context);
        httpUtil.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);//设置Cookie类型
        httpUtil.setResponseCallback(this);

        prefs = context.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read once; an absent "sid" entry gives an empty token, and a session stored later is not
        // picked up by this instance.
        sessionId = prefs.getString("sid", "");
    }

    //获取快递员信息
    public void fetchInfo() {
        apiPath = "admin/express/basicinfo";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());
    }

    //更新所在位置
    public void fetchLocation() {
        // Reuses apiPath, so after this call the field no longer names the basicinfo path. The
        // reply stores nothing and only reaches onResult.
        apiPath = "admin/express/user/location";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("location", getLocation().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        httpUtil.postToApi(apiPath, jsonObject.toString());
    }

    @Override
    public void onResponse(String httpPath, String message) {
        super.onResponse(httpPath, message);

        // A body that is not valid JSON lands in the catch below and reaches callers only through
        // onError with the raw text.
        try {
            JSONObject jsonObject = new JSONObject(message);
            Logger.debug("===" + httpPath + "返回===" + jsonObject.toString());

            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));

            if (httpPath.equals("admin/express/basicinfo")) {
                if (status.getSucceed() == 1) {
                    // The data object is first read as a protocol BasicInfoItem and then converted
                    // into the model that callers read from the public field.
                    info = com.telnotix.module.dispatch.model.ExpressBasicInfo.fromBasicInfoItem(com.telnotix.module.dispatch.protocol.BasicInfoItem.fromJson(jsonObject.optJSONObject("data")));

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
