/*
 * Sends the merchant sign-up, re-sign-up, status, cancel, pre-audit, validation and SMS-code
 * requests, and keeps the parts of their replies that callers read afterwards. Each request method
 * shows the loading dialog, stores its endpoint in path, and sends a JSON body built from token,
 * device and the caller's values. Cancelling the dialog cancels the request under path. onResponse
 * parses the status and, only when succeed is 1, fills checkStatus and processInfo, settleInInfo
 * or accountInfo depending on the endpoint. It then hides the dialog and forwards the status.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.ACCOUNT_INFO;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.MERCHANT_PROCESS_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.SETTLE_IN_INFO;
import com.telnotix.base.model.ShopInfo;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantApi extends BaseRequest {
	
	public ArrayList<ShopInfo> items = new ArrayList<ShopInfo>();
	/**
	 * Filled only when a successful reply named admin/merchant/account/info arrives.
	 */
	public ACCOUNT_INFO accountInfo;
	public int mode=0;
	/**
	 * check_status from the last successful process reply; optInt gives 0 when the field is
	 * absent.
	 */
	public int checkStatus;
	/**
	 * Starts as an empty instance, so readers get an object before any process reply; replaced by
	 * the parsed merchant_info on each successful one.
	 */
	public MERCHANT_PROCESS_INFO processInfo = new MERCHANT_PROCESS_INFO();
	/**
	 * Starts as an empty instance; replaced by the parsed data of each successful preaudit reply.
	 */
	public SETTLE_IN_INFO settleInInfo = new SETTLE_IN_INFO();

    /**
     * Endpoint of the latest request; the cancel listeners read it at cancel time, so a cancel
     * targets the request sent last.
     */
    private String path;
    private OperationResult status;
    
	public MerchantApi(Context context) {
		super(context);
		
		requestManager.addListener(this);//注册请求监听对象
		
	}
	
	//商家提交入住请求的接口
	public void signUpMerchant(String responsiblePerson,String email,String mobile,String sellerName,int sellerCategory,int validateType,String  province,String city,String district, String street,String address, String validateCode,LOCATION  location)
	{
		loadingDialog.show();
		
		path = "admin/merchant/signup";
		
		JSONObject jsonObject = new JSONObject();
		// A failed put is ignored and the body is sent with whatever fields were added before it.
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("responsible_person",  responsiblePerson);//负责人
			jsonObject.put("email", email);//邮件
			jsonObject.put("mobile", mobile);//电话
			jsonObject.put("seller_name", sellerName);//商家名称
			// seller_category and validate_type go out as JSON numbers here, while
			// validateMerchant sends validate_type as a string.
			jsonObject.put("seller_category", sellerCategory);//商家分类
			jsonObject.put("validate_type", validateType);//认证类型
			jsonObject.put("province", province);
			jsonObject.put("city", city);
			jsonObject.put("district", district);//区
			jsonObject.put("street", street);//街道
			jsonObject.put("address", address);//详细地址
			jsonObject.put("validate_code", validateCode);
			// location must be non-null, because its toJson() is called directly.
			jsonObject.put("location", location.toJson());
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
	
	//商家修改后提交入住请求的接口
	public void reSignUpMerchant(String responsiblePerson,String email,String mobile,String sellerName,int sellerCategory,int validateType,String  province,String city,String district, String street,String address,String validateCode,LOCATION  location)
	{
		loadingDialog.show();
		
		path = "admin/merchant/resignup";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("responsible_person",  responsiblePerson);//负责人
			jsonObject.put("email", email);//邮件
			jsonObject.put("mobile", mobile);//电话
			jsonObject.put("seller_name", sellerName);//商家名称
			jsonObject.put("seller_category", sellerCategory);//商家分类
			jsonObject.put("validate_type", validateType);//认证类型
			jsonObject.put("province", province);//省
			jsonObject.put("city", city);//市
			jsonObject.put("district", district);
			jsonObject.put("street", street);
			jsonObject.put("address", address);//详细地址
			jsonObject.put("validate_code", validateCode);
			jsonObject.put("location", location.toJson());
			
			// Apart from the endpoint, this added city_id is the only difference from the
			// signUpMerchant body.
			jsonObject.put("city_id", getCityId() );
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
	
	//商家状态查询-商家流程下状态查询
	public void processMerchant(String mobile,String validateCode)
	{
		loadingDialog.show();
		
		// Identified by mobile and validate code; a successful reply fills checkStatus and
		// processInfo.
		path = "admin/merchant/process";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("mobile",  mobile);//手机号码
			jsonObject.put("validate_code",  validateCode);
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
	
	//商家取消入住所有信息 
	public void cancelMerchant(String mobile,String validateCode)
	{
		loadingDialog.show();
		
		// Same body as processMerchant; its reply updates no field and reaches callers only
		// through the forwarded status.
		path = "admin/merchant/cancel";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("mobile",  mobile);//手机号码
			jsonObject.put("validate_code",  validateCode);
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
	
	//返回所有信息 
	public void preauditMerchant(String mobile,String validateCode)
	{
		loadingDialog.show();
		
		// Same body again; a successful reply replaces settleInInfo with the whole data object.
		path = "admin/merchant/preaudit";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("mobile",  mobile);//手机号码
			jsonObject.put("validate_code",  validateCode);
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
	
	//商家信息验证操作
	public void validateMerchant(String type,String value,String validateType,String  validateCode,String captchaCode)
	{
		loadingDialog.show();
		
		path = "admin/merchant/validate";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("type",  type);//操作类型
			jsonObject.put("value",  value);//验证值 
			jsonObject.put("validate_type",  validateType);//认证类型
			jsonObject.put("validate_code",  validateCode);//认证码
			jsonObject.put("captcha_code",  captchaCode);//验证码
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
	
	
	//商家验证手机短信验证码
	public void checkSmsCode(String mobile,String  captcha)
	{
		loadingDialog.show();
		
		// Uses a shop captcha endpoint rather than admin/merchant; its reply updates no field.
		path = "admin/shop/captcha/sms/checkcode";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("mobile",  mobile);//手机号码
			jsonObject.put("captcha",  captcha);//验证码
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
	 * Parses the reply, dispatches on apiName, hides the dialog and forwards the status. A reply
	 * that is not valid JSON skips everything except onResponseFinished.
	 */
	@Override
	public void onResponse(String apiName, String result) {
		super.onResponse(apiName, result);
		try {
			JSONObject json = new JSONObject(result);
			Logger.log("==="+apiName+"返回===" + json.toString());
			// Parsed with fromJsonWithStringCode, whereas the address and user replies use
			// fromJson.
			status = OperationResult.fromJsonWithStringCode( json.optJSONObject( "status" ) );
	        
			// signup and resignup replies change no field here; callers see only the forwarded
			// status.
			if (apiName == "admin/merchant/signup" ) {
			
			}
			else if (apiName == "admin/merchant/resignup") {
				
			}
			else if (apiName == "admin/merchant/process") {
				if (status.getSucceed() == 1) {
					JSONObject data= json.optJSONObject("data");
					// check_status falls back to 0 when absent; merchant_info is parsed separately
					// into processInfo.
					checkStatus = data.optInt("check_status");
					processInfo = MERCHANT_PROCESS_INFO.fromJson(data.optJSONObject("merchant_info"));
				}
			}
			else if (apiName == "admin/merchant/preaudit") {
				if (status.getSucceed() == 1) {
					JSONObject data= json.optJSONObject("data");
					// The whole data object, not a sub-field, is parsed into settleInInfo.
					settleInInfo = SETTLE_IN_INFO.fromJson(data);
				}
			}else if (apiName == "admin/merchant/account/info") {
				if (status.getSucceed() == 1) {
					JSONObject data= json.optJSONObject("data");
					accountInfo = ACCOUNT_INFO.fromJson(data);
				}
			}
			// Runs for every parsed reply, including endpoints with no handling above.
			hideLoading();
			onResponse(apiName, result , status);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("==="+apiName+"返回===" + result);
		}

		onResponseFinished(result);
	}
}
