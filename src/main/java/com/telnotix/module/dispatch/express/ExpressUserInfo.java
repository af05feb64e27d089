package com.telnotix.module.dispatch.express;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.telnotix.base.model.SHOPINFO;
import com.telnotix.base.model.UserSession;
import com.telnotix.base.model.OperationResult;
import com.telnotix.module.dispatch.protocol.EXPRESS_USER_INFO;
import com.telnotix.module.dispatch.model.USER_INFO;
import com.telnotix.base.request.BaseRequest;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递员信息
 */
public class ExpressUserInfo extends BaseRequest {

    private OperationResult status;

    public USER_INFO userInfo = new USER_INFO();
    public SHOPINFO shopInfo = new SHOPINFO();
    /**
     * Read from the top level of every merchant/info response, even when succeed is not 1.
     */
    public int privilege;
    /**
     * 未读消息数量
     */
    public String unreadCount;

    private String sessionId;
    private String apiPath;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public ExpressUserInfo(Context context) {
        super(context);
        httpUtil.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);//设置Cookie类型
        httpUtil.setResponseCallback(this);

        prefs = context.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read once here. fetchMerchantInfo does not use it and sends the session passed in
        // instead.
        sessionId = prefs.getString("sid", "");
    }

    //获取快递员信息
    public void fetchUserInfo(boolean showDialog) {

        if (showDialog) progressDialog.show();

        apiPath = "admin/express/user/info";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //获取未读消息数量
    public void fetchUnreadCount() {
        progressDialog.show();

        apiPath = "admin/merchant/notification/unread_count";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //获取商家信息
    public void fetchMerchantInfo(UserSession userSession, String shopKey) {
        progressDialog.show();

        // A local path rather than apiPath, so the cancel listener keeps this request's path even
        // if another request runs meanwhile.
        String path = "admin/merchant/info";
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("device", device.toJson());
            jsonObject.put("session", userSession.toJson());

        } catch (JSONException e) {

        }

        httpUtil.postToApi(path, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(path);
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

            if (httpPath == "admin/express/user/info") {
                if (status.getSucceed() == 1) {
                    userInfo = USER_INFO.fromEXPRESS_USER_INFO(EXPRESS_USER_INFO.fromJson(jsonObject.optJSONObject("data")));
                    // On success the parsed user info is also saved through PreferenceUtils under
                    // "express" / "express_user".
                    PreferenceUtils.save(context, "express", "express_user", userInfo);
                }
            } else if (httpPath == "admin/merchant/info") {
                if (status.getSucceed() == 1) {
                    shopInfo = SHOPINFO.fromJson(jsonObject.optJSONObject("data"));
                }
                // getInt throws if "privilege" is absent or not numeric. The catch then skips
                // hideProgress and onResult, so the caller gets no callback.
                privilege = jsonObject.getInt("privilege");
            } else if (httpPath == "admin/merchant/notification/unread_count") {
                // Taken without checking succeed and kept as a string.
                unreadCount = jsonObject.optJSONObject("data").optString("unread_count");
            }

            hideProgress();
            onResult(httpPath, message, status);
        } catch (JSONException e) {
            // A parse failure here only logs. onError is not called and the progress dialog is not
            // hidden.
            e.printStackTrace();
            Logger.debug("===" + httpPath + "返回===" + message);
        }
    }

}
