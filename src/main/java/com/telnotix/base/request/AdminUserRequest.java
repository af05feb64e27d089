/*
 * Sends the admin account's JSON POST requests (sign-in, user info, nickname, password, mobile
 * binding, SMS code) through the inherited requestManager and handles their replies in onResponse,
 * switching on the request path. The session token is read from the "sk_userInfo" preferences when
 * the object is built and is sent with each request. A successful sign-in writes the new session
 * and login details back to those preferences and to the field. Each sending method also sets a
 * cancel listener on loadingDialog that dismisses it and cancels that path.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.telnotix.base.model.ADMIN;
import com.telnotix.base.model.CommenUser;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.UserSession;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PushUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdminUserRequest extends BaseRequest {

		/**
		 * Starts as an empty ADMIN and is replaced only by a successful userinfo reply.
		 */
		public ADMIN adminInfo = new ADMIN();
		private SharedPreferences prefs;
		/**
		 * One editor is shared by all the writes in onResponse; each batch is applied by its
		 * commit().
		 */
		private SharedPreferences.Editor prefsEditor;
		/**
		 * Holds the sign-in path so the cancel listener can cancel the same request.
		 */
		private String apiPath;
		private OperationResult responseStatus;
		/**
		 * The credentials are kept from signIn until the reply, so they can be saved only when
		 * sign-in succeeds.
		 */
		private String password;
		private String username;
		/**
		 * Empty string when no "sid" is stored; replaced after a successful sign-in.
		 */
		private String sessionToken;

		
		public AdminUserRequest(Context ctx) {
			super(ctx);
			prefs = ctx.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
			// The cookie type and the listener are set here, before any request is posted, so
			// every reply reaches onResponse.
			requestManager.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);
			requestManager.addResponseListener(this);
			sessionToken = prefs.getString("sid", "");
		}

		
		public void signIn(String type,String username,String password) {
			this.password = password;
			this.username = username;
			// The dialog is shown before posting, and its cancel listener is set only after the
			// post.
			loadingDialog.show();
			apiPath = "admin/user/signin";

			JSONObject valueParams = new JSONObject();
			try {
				// The stored token is sent even when it is empty.
				valueParams.put("token", sessionToken);
				valueParams.put("type", type);
				valueParams.put("username", username);
				valueParams.put("password", password);
			} catch (JSONException e1) {
				e1.printStackTrace();
			}

			requestManager.postRequest(apiPath, valueParams.toString());

			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					// Cancelling the dialog dismisses it and cancels the pending sign-in by its
					// path.
					dismissLoading();
					requestManager.cancelRequest(apiPath );
				}
			});

		}
		
	    public void fetchUserInfo() {
	        loadingDialog.show();

	        JSONObject valueParams = new JSONObject();

	        try {
	            valueParams.put("device", device.toJson());
	            valueParams.put("token", sessionToken);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	        requestManager.postRequest("admin/user/userinfo", valueParams.toString());

	        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

	            @Override
	            public void onCancel(DialogInterface dialog) {
	                dismissLoading();
	                requestManager.cancelRequest("admin/user/userinfo");
	            }
	        });

	    }
	    
	    
        /**
         * Posts to the same path as changePassword, and onResponse has no case for that path, so
         * its reply only gets the shared handling after the switch.
         */
        public void updateNickname(String nickname) {

            JSONObject valueParams = new JSONObject();

            try {

                valueParams.put("token", sessionToken);
                valueParams.put("device", device.toJson());
                valueParams.put("nickname",nickname);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            requestManager.postRequest("admin/user/update", valueParams.toString());

            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissLoading();
                    requestManager.cancelRequest("admin/user/update");
                }
            });

        }

        public void changePassword(String oldPwd,String newPwd) {
            
            JSONObject valueParams = new JSONObject();

            try {

                valueParams.put("token", sessionToken);
                valueParams.put("device", device.toJson());
                valueParams.put("old_password",oldPwd);
                valueParams.put("new_password",newPwd);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            requestManager.postRequest("admin/user/update", valueParams.toString());

            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissLoading();
                    requestManager.cancelRequest("admin/user/update");
                }
            });

        }


        public void bindMobile(String mobile,String code) {
            
            JSONObject valueParams = new JSONObject();

            try {

                valueParams.put("token", sessionToken);
                valueParams.put("device", device.toJson());
                valueParams.put("mobile",mobile);
                // The user's verification code goes under "validate_code".
                valueParams.put("validate_code",code);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            requestManager.postRequest("admin/user/bind", valueParams.toString());

            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissLoading();
                    requestManager.cancelRequest("admin/user/bind");
                }
            });

        }
        
        //修改手机时，发送验证码
        public void sendMobileCaptcha(String mobile) {
            
            JSONObject valueParams = new JSONObject();

            try {

                valueParams.put("token", sessionToken);
                valueParams.put("device", device.toJson());
                valueParams.put("mobile",mobile);
                // The type is fixed to "staff_modify_mobile" for every call.
                valueParams.put("type","staff_modify_mobile");

            } catch (JSONException e) {
                e.printStackTrace();
            }

            requestManager.postRequest("admin/shop/captcha/sms", valueParams.toString());

            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    dismissLoading();
                    requestManager.cancelRequest("admin/shop/captcha/sms");
                }
            });

        }
	    
	    @Override
		public void onResponse(String url, String jsonString) {
			// The base handling runs first, and the status is then parsed for every path before
			// the switch.
			super.onResponse(url, jsonString);
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				com.telnotix.utils.Logger.log("===" + url + "返回===" + jsonObject.toString());
				
				responseStatus = OperationResult.fromJson(jsonObject.optJSONObject("status"));
				switch (url) {
	            case "admin/user/signin":
					// Only a succeed value of exactly 1 counts as success.
					if (responseStatus.getSucceed() ==  1) {
						JSONObject dataObj = jsonObject.optJSONObject("data");
						UserSession sessionObj = UserSession.fromJson(dataObj.optJSONObject("session"));
						CommenUser userObj = CommenUser.fromJson(dataObj.optJSONObject("userinfo"));
						// TOKEN保存
						prefsEditor.putString("uid", sessionObj.getUserId()); 
						prefsEditor.putString("sid", sessionObj.getSessionId()); 
						// Updating the field as well as the preferences means later requests from
						// this instance send the new token.
						sessionToken = sessionObj.getSessionId();
						prefsEditor.putString("uname", username);
						prefsEditor.putString("password", password);
						prefsEditor.putString("group", userObj.getGroup());
						// commit() writes every value put above in one synchronous step.
						prefsEditor.commit();
						// The alias is "admin_" plus the user id, so user id 42 gives "admin_42".
						setPushAlias("admin_" + sessionObj.getUserId());
						//上传设备号
						String device_token = PreferenceUtils.getString(context, "deviceInfo", "device_token");
						// The device token saved under "deviceInfo" is uploaded with the role
						// "merchant".
						PushUtil.uploadDeviceToken(context,device_token,"merchant");
					}
					break;
	                case "admin/user/signout":
					    // Sign-out clears the login flag and blanks uid, sid, group and location
					    // without checking the status.
					    appCache.setLoggedIn(false);
					    prefsEditor.putString("uid", "").putString("sid", "") .putString("group", "").putString("location","").commit();
					    break;
	                case "admin/user/userinfo":
	                    if(responseStatus.getSucceed() == 1){
	                        JSONObject dataObject = jsonObject.optJSONObject("data");
	                        adminInfo = ADMIN.fromJson(dataObject);
	                    }
	                    break;
				default:
					break;
				}
				// The loading dialog is dismissed only after the switch has updated the state, and
				// before the callback runs.
				dismissLoading();
				// Passes the parsed status to the three-argument handler.
				onResponse(url, jsonString, responseStatus);
			} catch (JSONException e) {
				e.printStackTrace();
				com.telnotix.utils.Logger.log("===" + url + "返回===" + jsonString);
				// If the reply is not valid JSON, the raw text is logged and onResponseFinished
				// runs instead of the status callback.
				onResponseFinished(jsonString);
			}
		}
}
