/*
 * Sends the signed-in user's account requests (fetch info, change password, update the user name
 * together with a file upload, sign out), each carrying the inherited token and the device JSON,
 * and handles their replies in onResponse. Successful info and update replies replace user, pass
 * it to StreetSession and save it to preferences. A sign-out reply clears the session and
 * overwrites the saved user, uid and sid whatever the status. The current path is kept in apiPath,
 * which the dialog cancel listeners read when they fire.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoRequest extends BaseRequest {
    /**
     * Set from info or update replies and set to null by a sign-out reply. It stays null until one
     * of these arrives.
     */
    public STREET_USER user;
    /**
     * Filled only by an info reply and, unlike user, not saved to preferences.
     */
    public String mobilePhone;
    public String email;

    private ApiResult status;
    /**
     * Overwritten by every request, so a cancel listener cancels whatever path the field holds
     * when the dialog is cancelled.
     */
    private String apiPath;

    public UserInfoRequest(Context context) {
        super(context);

        // Registers this object with httpUtil so that replies arrive in onResponse.
        this.httpUtil.addListener(this);
    }

    public void loadUserInfo() {

        this.apiPath = "user/info";

        JSONObject body = new JSONObject();
        try {
            body.put("token", this.getToken());
            body.put("device", this.device.toJson());
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

    }

    public void changePassword(String password, String newPassword, String type) {

        // Shown before the post, and hidden by onResponse once the reply parses, or by the cancel
        // listener.
        this.loadingDialog.show();

        this.apiPath = "user/password";

        JSONObject body = new JSONObject();
        try {
            body.put("token", this.getToken());
            body.put("device", this.device.toJson());
            body.put("password", password);
            body.put("new_password", newPassword);
            body.put("type", type);
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                UserInfoRequest.this.hideLoading();
                UserInfoRequest.this.httpUtil.cancel(UserInfoRequest.this.apiPath);
            }
        });

    }

    public void updateUserName(String userName, String path, String hid) {

        this.apiPath = "user/update";

        JSONObject body = new JSONObject();
        try {
            body.put("token", this.getToken());
            body.put("device", this.device.toJson());
            body.put("user_name", userName);
        } catch (JSONException e) {
        }

        // postWithFiles takes this name list alongside path, and here the list's only entry is
        // hid.
        ArrayList<String> nameAL = new ArrayList<>();
        nameAL.add(hid);

        this.httpUtil.postWithFiles(this.apiPath, body.toString(), path, nameAL);

        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                UserInfoRequest.this.hideLoading();
                UserInfoRequest.this.httpUtil.cancel(UserInfoRequest.this.apiPath);
            }
        });

    }

    public void signOut() {

        this.apiPath = "user/signout";

        JSONObject body = new JSONObject();
        try {
            body.put("token", this.getToken());
            body.put("device", this.device.toJson());
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                UserInfoRequest.this.hideLoading();
                UserInfoRequest.this.httpUtil.cancel(UserInfoRequest.this.apiPath);
            }
        });

    }

    @Override
    public void onResponse(String apiPath, String response) {
        super.onResponse(apiPath, response);

        try {
            JSONObject jsonobject = new JSONObject(response);
            Logger.debug("===" + apiPath + "返回===" + jsonobject.toString());
            this.status = ApiResult.fromJson(jsonobject.optJSONObject("status"));

            if (apiPath == "user/info") {
                if (this.status.getSucceed() == 1) {
                    JSONObject data = jsonobject.optJSONObject("data");
                    // mobilePhone and email come from the same data object that
                    // STREET_USER.fromJson parses next.
                    this.mobilePhone = data.optString("mobile_phone");
                    this.email = data.optString("email");
                    this.user = STREET_USER.fromJson(data);
                    StreetSession.setUser(this.user);
                    // Saved under the same preference file and key that the update and sign-out
                    // branches write, so the latest reply wins.
                    PreferenceUtils.save(this.context, "street_userInfo", "userInfo", this.user);
                }
            } else if (apiPath == "user/password") {
                // nothing to store for a password change
            } else if (apiPath == "user/update") {
                if (this.status.getSucceed() == 1) {
                    JSONObject data = jsonobject.optJSONObject("data");
                    this.user = STREET_USER.fromJson(data);
                    StreetSession.setUser(this.user);
                    PreferenceUtils.save(this.context, "street_userInfo", "userInfo", this.user);
                }
            } else if (apiPath == "user/signout") {
                // Runs without checking status, so a failed sign-out reply still clears the local
                // session and the saved identity.
                StreetSession.clear();
                this.user = null;
                // The saved user is replaced with a freshly built STREET_USER rather than removed.
                PreferenceUtils.save(this.context, "street_userInfo", "userInfo", new STREET_USER());
                PreferenceUtils.save(this.context, "street_userInfo", "uid", "");
                PreferenceUtils.save(this.context, "street_userInfo", "sid", "");
            }

            // If the response does not parse, neither hideLoading nor onResult runs; only
            // onError2 does.
            this.hideLoading();
            this.onResult(apiPath, response, this.status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + apiPath + "返回===" + response);
        }
        // Runs for every reply, whether or not it parsed.
        this.onError2(response);
    }
}
