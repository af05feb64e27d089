/*
 * Registers a new account and reads the reply to a user bind check. signUp posts device, token,
 * name, password, email, mobile, invite code and extra fields to "user/signup"; on success
 * onResponse stores the new user and session under "street_userInfo" as sign-in does. For
 * "user/userbind" replies it rewrites the status code to report whether the account exists, and
 * listeners then get onResult for either path.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.street.UserSession;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignUpRequest extends BaseRequest{
    /**
     * Public so callers can read the last status, including the code set for "user/userbind".
     */
    public ApiResult status;

    private Context context4;

    private STREET_USER user;

    private String action;

    public SignUpRequest(Context context) {
        super(context);
        context4 = context;
        httpUtil.setCallback(this);
    }

    public void signUp(String name, String password, String email, JSONArray array, String mobile, String inviteCode) {
        loadingDialog.show();
        action = "user/signup";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("device", device.toJson());
            dataJson.put("token", getToken());
            dataJson.put("name", name);
            dataJson.put("password", password);
            dataJson.put("email",email);
            dataJson.put("mobile", mobile);
            dataJson.put("invite_code", inviteCode);
            // The field array is sent as its JSON string, so the body holds a string rather than a
            // nested array.
            dataJson.put("field", array.toString());
        } catch (JSONException e) {

        }

        httpUtil.requestData(action, dataJson.toString());


        // Same cancel handling as sign-in: hide the dialog and pass action to handleMessage.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                httpUtil.handleMessage(action);
            }
        });

    }

    @Override
    public void onResponse(String url, String json) {
        super.onResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            // 解析数据；响应中含会话凭据，只记录状态
            Logger.debug("===" + url + "返回===" + root.optJSONObject("status"));
            status = ApiResult.fromJson(root.optJSONObject("status"));

            // Comparing with the constant first means a null url falls through without throwing.
            if("user/signup".equals(url))
            {
                if (status.getSucceed() == 1) {
                    JSONObject seesonJson = root.optJSONObject("data");
                    JSONObject sessionJson = seesonJson.optJSONObject("session");
                    UserSession session = UserSession.fromJson(sessionJson);

                    JSONObject userjsonObject = seesonJson.optJSONObject("user");
                    user= STREET_USER.fromJson(userjsonObject);

                    app.setStreetUserInfo(user);
                    PreferenceUtils.save(context, "street_userInfo", "userInfo", user);
                    PreferenceUtils.save(context4, "street_userInfo", "uid", session.getUid());
                    PreferenceUtils.save(context4, "street_userInfo", "sid", session.getSid());
                    PreferenceUtils.save(context4, "street_userInfo", "local_uid", session.getUid());

                }

            }
            else if ("user/userbind".equals(url))
            {
                if (status.getSucceed() == 1) {
                    JSONObject seesonJson = root.optJSONObject("data");
                    // Missing data only logs an error and leaves the status code unchanged.
                    if(root.optJSONObject("data")==null) {
                        Logger.error("注册信息返回值错误");
                    }
                    else
                    {
                       // getInt throws when "registered" is missing or not numeric, which goes to
                       // the catch and skips onResult; registered 1 gives status 1 (exists), any
                       // other number gives 0.
                       int registered = seesonJson.getInt("registered");
                       if(registered==1)
                       {
                           status.setStatus(1);//账户已存在
                       }
                       else
                       {
                           status.setStatus(0);//账户不存在
                       }
                    }

                }else
                {
                    // Any non-success reply becomes status 2, so listeners see 0, 1 or 2 for this
                    // path.
                    status.setStatus(2);//请求失败
                }
            }

            hideLoading();
            // Listeners get the raw json and the possibly rewritten status for both paths.
            onResult(url,json, status);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + url + "返回===" + json);
            onError2(json);
        }
    }
}
