/*
 * Signs a user in three ways: with an account name and password, with a third-party openid, or by
 * binding a third-party openid to an account. Each sign-in method shows the loading dialog, stores
 * the endpoint path in requestPath, sends a JSON body that starts with the current token, and then
 * makes cancelling the dialog cancel the request on that path. onResponse branches on the path it
 * is given. On success it builds the user, puts it in appCache, sets the push alias, saves user,
 * uid, sid and local_uid to preferences, and posts a cart update event and a login success event.
 * The two third-party methods save "thirdWay" before sending so that onResponse can later pick a
 * fallback avatar.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.UserSession;

import com.telnotix.utils.AvatarCache;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthRequest extends BaseRequest {
    private OperationResult status;
    private STREET_USER user;
    private String requestPath;

    public UserAuthRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /**
     * 登录
     */
    public void signIn(String sign_type, String username, String password) {
        loadingDialog.show();
        requestPath = "user/signin";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("type", sign_type);
            jsonObject.put("name", username);
            jsonObject.put("password", password);
        } catch (JSONException e) {
        }

        requestManager.sendRequest(requestPath, jsonObject.toString());

        // The listener reads the requestPath field when the dialog is cancelled. If another
        // sign-in on this instance has started since, the listener cancels that newer path.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestPath);
            }
        });
    }

    /**
     * 第三方登录
     *
     * @param username 用户名
     * @param openid   授权id
     * @param code     第三方类型标示
     */
    public void thirdPartySignIn(String username, String openid, String code) {
        loadingDialog.show();
        requestPath = "connect/signin";

        // The type code is saved first because the response handler reads "thirdWay" back. For
        // example, "sns_qq" makes it use the stored "qq_log_img" when the server sends no avatar.
        PreferenceUtils.put(context, "userInfo", "thirdWay", code);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("username", username);
            jsonObject.put("openid", openid);
            jsonObject.put("code", code);
        } catch (JSONException e) {
        }

        requestManager.sendRequest(requestPath, jsonObject.toString());

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestPath);
            }
        });
    }

    /**
     * 第三方账号绑定
     *
     * @param bindMobile 第三方绑定的账号
     * @param code       密码
     * @param openid     授权id
     * @param thirdCode  第三方类型标示
     */
    public void bindThirdParty(String bindMobile, String code, String openid, String thirdCode) {
        loadingDialog.show();
        requestPath = "connect/bind";

        PreferenceUtils.put(context, "userInfo", "thirdWay", thirdCode);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("username", bindMobile);
            jsonObject.put("password", code);
            jsonObject.put("openid", openid);
            jsonObject.put("code", thirdCode);
            // Only the bind request includes the device description.
            jsonObject.put("device", device.toJson());
        } catch (JSONException e) {
        }

        requestManager.sendRequest(requestPath, jsonObject.toString());

        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                hideLoading();
                requestManager.cancelRequest(requestPath);
            }
        });
    }

    /**
     * 处理请求返回
     *
     * @param response
     */
    @Override
    public void onResponse(String requestPath, String response) {
        super.onResponse(requestPath, response);
        try {
            JSONObject jsonResponse = new JSONObject(response);
            Logger.log("===" + requestPath + "返回===" + jsonResponse.optJSONObject("status"));
            // Every path is parsed with fromJson first. The "connect/signin" branch parses the
            // status again with the string-code variant and replaces this value.
            status = OperationResult.fromJson(jsonResponse.optJSONObject("status"));

            // The switch uses the path passed in by the callback, which hides the field of the
            // same name. Any other path skips the switch and only reaches hideLoading and
            // onResult.
            switch (requestPath) {
                case "user/signin":
                    if (status.getSucceed() == 1) {
                        // The avatar cache is cleared only on account sign-in, not on the
                        // third-party paths.
                        AvatarCache.getInstance().clear();

                        JSONObject data = jsonResponse.optJSONObject("data");
                        // On this path the uid and sid come from the "session" object. The
                        // third-party paths take the uid from user.getId() and the sid from the
                        // "token" field in data.
                        UserSession session = UserSession.fromJson(data.optJSONObject("session"));
                        user = STREET_USER.fromJson(data.optJSONObject("user"));
                        appCache.setUser(user);
                        // The alias is "user_" followed by the id; for example, id 42 gives
                        // "user_42".
                        setPushAlias("user_" + session.getUserId());

                        // 存储用户信息
                        PreferenceUtils.put(context, "userInfo", "userInfo", user);
                        PreferenceUtils.put(context, "userInfo", "uid", session.getUserId());
                        PreferenceUtils.put(context, "userInfo", "sid", session.getSessionId());
                        PreferenceUtils.put(context, "userInfo", "local_uid", session.getUserId());

                        EventBus.getDefault().post(new StreetItem("CART_UPDATE"));  //更新购物车数量
                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));  //用户登陆成功
                    }
                    break;
                case "connect/signin":
                    status = OperationResult.fromJsonWithStringCode(jsonResponse.optJSONObject("status"));
                    if (status.getSucceed() == 1) {
                        JSONObject data = jsonResponse.optJSONObject("data");
                        // optString gives the empty string when "token" is missing, and that empty
                        // string is then saved as "sid".
                        String token = data.optString("token");
                        user = STREET_USER.fromJson(data.optJSONObject("user"));

                        // A fallback is chosen only when the server's avatar is empty. Any
                        // "thirdWay" other than "sns_qq" or "sns_wechat" leaves the avatar empty.
                        if (TextUtils.isEmpty(user.getAvatar_img())) {
                            if ("sns_qq".equals(PreferenceUtils.getString(context, "userInfo", "thirdWay"))) {
                                user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "qq_log_img"));
                            } else if ("sns_wechat".equals(PreferenceUtils.getString(context, "userInfo", "thirdWay"))) {
                                user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "wx_log_img"));
                            }
                        }
                        appCache.setUser(user);
                        setPushAlias("user_" + user.getId());

                        // 存储用户信息
                        PreferenceUtils.put(context, "userInfo", "userInfo", user);
                        PreferenceUtils.put(context, "userInfo", "uid", user.getId());
                        PreferenceUtils.put(context, "userInfo", "sid", token);
                        PreferenceUtils.put(context, "userInfo", "local_uid", user.getId());

                        EventBus.getDefault().post(new StreetItem("CART_UPDATE"));  //更新购物车数量
                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));  //用户登陆成功
                    }
                    break;
                case "connect/bind":
                    // This path checks the status parsed with fromJson, not the string-code
                    // variant.
                    if (status.getSucceed() == 1) {
                        JSONObject data = jsonResponse.optJSONObject("data");
                        String token = data.optString("token");
                        user = STREET_USER.fromJson(data.optJSONObject("user"));

                        if (TextUtils.isEmpty(user.getAvatar_img())) {
                            if ("sns_qq".equals(PreferenceUtils.getString(context, "userInfo", "thirdWay"))) {
                                user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "qq_log_img"));
                            } else if ("sns_wechat".equals(PreferenceUtils.getString(context, "userInfo", "thirdWay"))) {
                                user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "wx_log_img"));
                            }
                        }
                        appCache.setUser(user);
                        setPushAlias("user_" + user.getId());

                        // 存储用户信息
                        PreferenceUtils.put(context, "userInfo", "userInfo", user);
                        PreferenceUtils.put(context, "userInfo", "uid", user.getId());
                        PreferenceUtils.put(context, "userInfo", "sid", token);
                        PreferenceUtils.put(context, "userInfo", "local_uid", user.getId());

                        EventBus.getDefault().post(new StreetItem("CART_UPDATE"));  //更新购物车数量
                        EventBus.getDefault().post(new StreetItem("USER_LOGIN_SUCCESS"));  //用户登陆成功
                    }
                    break;
            }

            // This runs on failures too: when succeed is not 1, nothing is cached or saved, but
            // the loading dialog is still hidden and onResult still gets the status.
            hideLoading();
            onResult(requestPath, response, status);
        } catch (JSONException e) {
            // Only a body that cannot be parsed as JSON ends up here. The raw text is logged and
            // passed to onResponseFinished, and hideLoading is not called.
            e.printStackTrace();
            Logger.log("===" + requestPath + "返回===" + response);
            onResponseFinished(response);
        }
    }
}
