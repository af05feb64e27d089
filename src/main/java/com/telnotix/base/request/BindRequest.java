/*
 * Each call shows the loading dialog, builds a body with the current token and device, and sends
 * it through the request manager. The answer comes back to handleResponse, which hides the dialog
 * and parses the status. On success it reads the new user and session, sets the push alias, and
 * writes them to the "userInfo" preferences. The status then goes to the registered screens.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.base.model.UserSession;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers a new shop account, either with a mobile number (user/signup) or for a third-party
 * login (connect/signup). On success the new user and session are stored as a sign-in stores
 * them.
 */
public class BindRequest extends BaseRequest {

    public BindRequest(Context context) {
        super(context);
        // Registering here is what routes the server's answers back to handleResponse through
        // onResponse(url, json).
        requestManager.addListener(this);
    }

    /** Registers with the given fields; field is the list of extra sign-up fields. */
    public void submit(String name, String password, String email, JSONArray field, String mobile, String inviteCode) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("name", name);
            json.put("password", password);
            json.put("email", email);
            json.put("mobile", mobile);
            json.put("invite_code", inviteCode);
            // field must not be null; the array is sent as JSON text, not as a nested array.
            json.put("field", field.toString());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("user/signup", json.toString());
    }

    /** Registers the third-party account openid (login type code) under the verified mobile. */
    public void bind(String name, String password, String mobile, String email, String openid, String code,
                     String verifyCode, String avatarUrl) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("username", name);
            json.put("password", password);
            json.put("mobile", mobile);
            json.put("email", email);
            json.put("openid", openid);
            json.put("code", code);
            json.put("verify_code", verifyCode);
            json.put("avatar_img", avatarUrl);
        } catch (JSONException e) {
        }
        // The path sent here is also the key handleResponse uses to choose where uid and sid come
        // from.
        requestManager.sendRequest("connect/signup", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        // Hides the dialog before parsing, so it is gone even when the answer does not parse.
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                JSONObject data = root.optJSONObject("data");
                STREET_USER user = STREET_USER.fromJson(data.optJSONObject("user"));
                String uid;
                String sid;
                // A user/signup answer carries a session object. A connect/signup answer carries
                // the token in data and the id on the user.
                if (url.equals("user/signup")) {
                    UserSession session = UserSession.fromJson(data.optJSONObject("session"));
                    uid = session.getUserId();
                    sid = session.getSessionId();
                } else {
                    uid = user.getId();
                    sid = data.optString("token");
                }
                appCache.setUser(user);
                // A uid of "42", for example, gives the alias "user_42".
                setPushAlias("user_" + uid);
                PreferenceUtils.put(context, "userInfo", "userInfo", user);
                PreferenceUtils.put(context, "userInfo", "uid", uid);
                // getToken reads this sid when appType is not 1000, so the next shop request
                // already uses the new session.
                PreferenceUtils.put(context, "userInfo", "sid", sid);
                PreferenceUtils.put(context, "userInfo", "local_uid", uid);
            }
            // Screens get the status whether or not it succeeded.
            onResponse(url, json, status);
        } catch (JSONException e) {
            // An answer that does not parse is only logged, and no screen is told.
            Logger.debug("===" + url + "===" + json);
        }
    }
}
