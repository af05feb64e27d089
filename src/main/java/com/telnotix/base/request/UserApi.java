/*
 * Wraps the user info, password, profile update and sign-out endpoints, and keeps the signed-in
 * user in step with their replies. Requests are JSON bodies with token and device sent through
 * requestManager; the profile update is posted together with one file path. After an info or
 * update reply, onResponse refreshes user in appCache and preferences, falling back to a stored
 * third-party avatar when the server sends none. Info replies also split the bonus list by status.
 * A sign-out reply wipes the cached user and the stored login keys.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.street.STREET_USER;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserApi extends BaseRequest {

    /**
     * Set from info and update replies and set to null on sign-out.
     */
    public STREET_USER user; 
    public String mobilePhone;
    public String email;
    
    /**
     * Every bonus from the last successful info reply; the three lists below split it by status 0,
     * 1 and 2.
     */
    public ArrayList<BONUS> allBonuses = new ArrayList<BONUS>();
    public ArrayList<BONUS> unusedBonuses = new ArrayList<BONUS>();
    public ArrayList<BONUS> usedBonuses = new ArrayList<BONUS>();
    public ArrayList<BONUS> expiredBonuses = new ArrayList<BONUS>();

    private String path;
    private OperationResult status;
    
    public UserApi(Context context) {
        super(context);
        
        requestManager.addListener(this);//注册请求监听对象
    }
    
    //获取用户信息
	public void requestUserInfo()
	{
		// Sent without showing the loading dialog and without attaching a cancel listener.
		path = "user/info";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken());
			jsonObject.put("device", device.toJson() );

		} catch (JSONException e1) {
		}
		
		requestManager.sendRequest(path,jsonObject.toString());
		
	}
	
	//修改密码
	public void changePassword(String oldPassword,String newPassword, String pwdType)
	{
		loadingDialog.show();
		
		path = "user/password";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken());
			jsonObject.put("device", device.toJson() );
			
			jsonObject.put("password", oldPassword);
			jsonObject.put("new_password", newPassword);
			jsonObject.put("type", pwdType);
		} catch (JSONException e1) {
		}
		
		requestManager.sendRequest(path,jsonObject.toString());
		
		// The listener cancels this password request by its own path, whatever this instance
		// sends afterwards.
		final String requestPath = path;
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				requestManager.cancelRequest(requestPath);
			}
		});
	}
	
	//修改用户资料
	public void updateUserName(String userName, String imgKey, String imgPath) 
	{
		path = "user/update";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken());
			jsonObject.put("device", device.toJson() );
			jsonObject.put("user_name", userName);
		} catch (JSONException e1) {
		}
		// The list holds exactly one entry, imgPath, sent under the key imgKey alongside the JSON
		// body.
		ArrayList<String> filePath =new ArrayList<String>();
		filePath.add(imgPath);
	    requestManager.postWithFiles(path, jsonObject.toString(), imgKey, filePath);
		
	    loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				requestManager.cancelRequest(path);
			}
		});
	}
	
	//退出登录
	public void signOut()
	{
		// The dialog is not shown here, although a cancel listener is attached.
		path = "user/signout";

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken());
			jsonObject.put("device", device.toJson() );

		} catch (JSONException e1) {
		}
		
		requestManager.sendRequest(path,jsonObject.toString());
		
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				requestManager.cancelRequest(path);
			}
		});
	}
	
	/**
	 * Updates fields for info, update and sign-out replies, then hides the dialog and forwards the
	 * parsed status. A reply that is not valid JSON skips that and reaches only
	 * onResponseFinished.
	 */
	@Override
	public void onResponse(String apiName, String result) {
		super.onResponse(apiName, result);
		try {
			JSONObject json = new JSONObject(result);
			Logger.log("==="+apiName+"返回===" + json.toString());
			status = OperationResult.fromJson( json.optJSONObject( "status" ) );
			
			if(apiName=="user/info") {
				if (status.getSucceed() == 1) {
					JSONObject object = json.optJSONObject("data");
					mobilePhone = object.optString("mobile_phone");
					email = object.optString("email");
					user = STREET_USER.fromJson(object);
					//判断是第三方登录的，并且服务器返回的头像为空
					if (PreferenceUtils.getBoolean(context, "userInfo", "thirdLog", false) && TextUtils.isEmpty(user.getAvatar_img())){
						String thirdway = PreferenceUtils.getString(context, "userInfo", "thirdWay");
						if ("sns_qq".equals(thirdway)){
							user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "qq_log_img"));
						}else if ("sns_wechat".equals(thirdway)){
							user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "wx_log_img"));
						}
					}
					
					// The in-memory cache and the userInfo preference both receive the same
					// object.
					appCache.setUser(user);
					PreferenceUtils.save(context, "userInfo", "userInfo", user);
					
					JSONArray bonusArray = object.optJSONArray("bonus_list");
					
					allBonuses.clear();
					unusedBonuses.clear();
					usedBonuses.clear();
					expiredBonuses.clear();
					
					if(bonusArray != null && bonusArray.length() > 0){
						for (int i = 0; i<bonusArray.length(); i++) {
							BONUS bonus = BONUS.fromJson(bonusArray.optJSONObject(i));
							allBonuses.add(bonus);
							// Example: statuses [0, 2, 1, 5] put all four in allBonuses and one
							// each in unused, expired and used, while the bonus with status 5
							// lands in none of the split lists.
							if(bonus.getBonus_status() == 0){
								unusedBonuses.add(bonus);
							}else if(bonus.getBonus_status() == 1){
								usedBonuses.add(bonus);
							}else if(bonus.getBonus_status() == 2){
								expiredBonuses.add(bonus);
							}
						}
					}	
				}
			}
			else if(apiName=="user/password"){
				
			}
			else if(apiName=="user/update") {
				if (status.getSucceed() == 1) {
					// Same avatar fallback and saving as the info branch, but the bonus lists are
					// left as they were.
					user = STREET_USER.fromJson(json.optJSONObject( "data" ));
					//判断是第三方登录的，并且服务器返回的头像为空
					if (PreferenceUtils.getBoolean(context, "userInfo", "thirdLog", false) && TextUtils.isEmpty(user.getAvatar_img())){
						String thirdway = PreferenceUtils.getString(context, "userInfo", "thirdWay");
						if ("sns_qq".equals(thirdway)){
							user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "qq_log_img"));
						}else if ("sns_wechat".equals(thirdway)){
							user.setAvatar_img(PreferenceUtils.getString(context, "userInfo", "wx_log_img"));
						}
					}
					
					
					appCache.setUser(user);
					PreferenceUtils.save(context, "userInfo", "userInfo", user);
				}	
			}
			else if(apiName=="user/signout") {
				// Runs on any parsed sign-out reply, whether or not status reports success; it
				// clears the cached user, uid, sid, shop_token and the cached location address.
				appCache.clearUser();
		    	user = null;
		    	appCache.setLoggedIn(false);
		    	PreferenceUtils.save(context, "userInfo", "userInfo", new STREET_USER());
		    	PreferenceUtils.save(context, "userInfo", "uid", "");
		    	PreferenceUtils.save(context, "userInfo", "sid", "");
		    	PreferenceUtils.save(context, "userInfo", "shop_token", "");
		    	PreferenceUtils.save(context, "location", "address", null);
			}
			hideLoading();
			onResponse(apiName, result , status);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("==="+apiName+"返回===" + result);
		}

		onResponseFinished(result);
	}
}
