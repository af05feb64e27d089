/*
 * Signs a user in and stores the resulting account. signIn posts credentials to "user/signin", and
 * onResponse also handles "connect/signin" and "connect/bind" replies. On success each branch sets
 * the user on the application, saves user, uid, sid and local_uid under "street_userInfo", and
 * posts a USER_LOGIN_SUCCESS event on the default EventBus before listeners get onResult. Because
 * getToken reads "sid", later requests send the session saved here.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.street.UserSession;
import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SignInRequest extends BaseRequest{
    private STREET_USER user;

    /**
     * Last parsed status, passed to listeners with each result.
     */
    private ApiResult status;

    private String action;

    public SignInRequest(Context context) {
        super(context);
        httpUtil.setCallback(this);
    }

    /**
     * Shows the loading dialog, then sends type, name, password and the current token.
     */
    public void signIn(String type,String name, String password) {
        loadingDialog.show();
        action = "user/signin";
        JSONObject dataJson = new JSONObject();
        try {
            dataJson.put("token", getToken());
            dataJson.put("type", type);
            dataJson.put("name", name);
            dataJson.put("password", password);
        } catch (JSONException e) {
        }
        httpUtil.requestData(action, dataJson.toString());
        // Cancelling the dialog hides it and passes the action path to the helper's handleMessage;
        // the listener is attached after the request has been sent.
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

            switch (url)
            {
                case "user/signin":
                    // For "user/signin" the data holds a session object with uid and sid plus a
                    // user object; uid is saved twice, as "uid" and "local_uid".
                    if (status.getSucceed() == 1) {
                        // The avatar cache is cleared before the new user is stored.
                        AvatarCache.getInstance().clear();
                        JSONObject seesonJson = root.optJSONObject("data");
                        JSONObject sessionJson = seesonJson.optJSONObject("session");
                        UserSession session = UserSession.fromJson(sessionJson);

                        JSONObject userjsonObject = seesonJson.optJSONObject("user");
                        user= STREET_USER.fromJson(userjsonObject);
                        

                        app.setStreetUserInfo(user);
                        PreferenceUtils.save(context, "street_userInfo", "userInfo", user);
                        PreferenceUtils.save(context, "street_userInfo", "uid", session.getUid());
                        PreferenceUtils.save(context, "street_userInfo", "sid", session.getSid());
                        PreferenceUtils.save(context, "street_userInfo", "local_uid", session.getUid());

                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));
                    }

                    break;

                case "connect/signin":
                    // Reparses the status with fromJsonStringCode, replacing the value parsed
                    // above for this path only.
                    status = ApiResult.fromJsonStringCode(root.optJSONObject("status"));
                    if(status.getSucceed()==1)
                    {
                        // Connect replies carry the session id as data.token and no session
                        // object, so uid comes from user.getId().
                        JSONObject sessionJson = root.optJSONObject("data");
                        String sid = sessionJson.optString("token");

                        JSONObject userJson = sessionJson.optJSONObject("user");
                        user= STREET_USER.fromJson(userJson);


                        app.setStreetUserInfo(user);
                        PreferenceUtils.save(context, "street_userInfo", "userInfo", user);
                        PreferenceUtils.save(context, "street_userInfo", "uid",user.getId());
                        PreferenceUtils.save(context, "street_userInfo", "sid", sid);
                        PreferenceUtils.save(context, "street_userInfo", "local_uid", user.getId());
                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));
                    }
                    break;
                // connect/bind keeps the status from fromJson, unlike connect/signin, and
                // otherwise stores the account the same way.
                case "connect/bind":
                    if(status.getSucceed()==1)
                    {
                        JSONObject sessionJson = root.optJSONObject("data");
                        String sid = sessionJson.optString("token");

                        JSONObject userJson = sessionJson.optJSONObject("user");
                        user= STREET_USER.fromJson(userJson);


                        app.setStreetUserInfo(user);
                        PreferenceUtils.save(context, "street_userInfo", "userInfo", user);
                        PreferenceUtils.save(context, "street_userInfo", "uid",user.getId());
                        PreferenceUtils.save(context, "street_userInfo", "sid", sid);
                        PreferenceUtils.save(context, "street_userInfo", "local_uid", user.getId());
                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));
                    }
                    break;

            }
            // hideLoading only dismisses a showing dialog, so this call after the base one does
            // nothing when it is already closed.
            hideLoading();

            // Listeners receive the status even when succeed is not 1, so they decide what to show
            // on failure.
            onResult(url,json, status);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + url + "返回===" + json);
            onError2(json);
        }

    }

}
