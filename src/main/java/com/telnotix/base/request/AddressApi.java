/*
 * Builds JSON requests for the address and business-city endpoints and turns their replies into
 * public fields on this object. Each request method shows the shared loading dialog, stores its
 * endpoint in path, sends the body through requestManager, and ties dialog cancellation to
 * cancelling the request under path. Replies come back through onResponse, which dispatches on the
 * endpoint name and fills addressList, the local/remote split, address, addressId or
 * businessCities. It then hides the dialog and passes the parsed status on. splitByLocal carries
 * state from requestAddressListBySeller to the next successful list reply.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.BUSINESS_CITY;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.REGIONS;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressApi extends BaseRequest {

	public ADDRESS address;
	/**
	 * Filled only while splitByLocal is true, that is for a list reply after
	 * requestAddressListBySeller; entries whose local flag is 1 go here.
	 */
	public ArrayList<ADDRESS> localAddresses =new ArrayList<ADDRESS>();	//客户在当地的送货地址
	/**
	 * Entries from the same seller-scoped list whose local flag is anything other than 1.
	 */
	public ArrayList<ADDRESS> remoteAddresses =new ArrayList<ADDRESS>();	//不在当地的送货地址
	/**
	 * Every address kept from the last successful list reply, default addresses first; cleared on
	 * each successful list reply.
	 */
	public ArrayList<ADDRESS> addressList =new ArrayList<ADDRESS>();
	public ArrayList<REGIONS> regions = new ArrayList<REGIONS>();
	public  ArrayList<BUSINESS_CITY> businessCities = new ArrayList<BUSINESS_CITY>();
	/**
	 * Set by requestAddressListBySeller and cleared after the next successful address/list reply;
	 * while it is true, list replies also fill localAddresses and remoteAddresses.
	 */
	private boolean splitByLocal;
	
	/**
	 * The address_id read from the data of a successful address/add reply.
	 */
	public String addressId;
	
    /**
     * Endpoint of the most recent request from this object; the cancel listeners read it when the
     * dialog is cancelled, so a cancel targets whichever request was sent last.
     */
    private String path;
    private OperationResult status;
	
	public AddressApi(Context context) {
		super(context);
		
		requestManager.addListener(this);//注册请求监听对象
		
	}
	//获取用户的地址列表
	public void requestAddressList()
	{
		loadingDialog.show();
		path = "address/list";
		
		// Asks for page 1 with a count of 99; no method here requests a further page.
		Pagination pagination = new Pagination();
		pagination.setPage(1);
		pagination.setCount(99);
		
		JSONObject jsonObject = new JSONObject();
		// A failed put is ignored, and the request is still sent with the fields added before it.
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("city_id", getCityId() );
			jsonObject.put("location", getLocation().toJson() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("pagination", pagination.toJson() );
		} catch (JSONException e1) {
		}
		requestManager.sendRequest(path,jsonObject.toString());
        
		// The listener is attached after sending and reads path at cancel time rather than
		// capturing its current value.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				requestManager.cancelRequest(path);
			}
		});
	}
	//获取用户的地址列表
		public void requestAddressListByCity(String cityId)
		{
			loadingDialog.show();
			path = "address/list";
			
			Pagination pagination = new Pagination();
			pagination.setPage(1);
			pagination.setCount(99);
			
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("token", getToken() );
				// Same body as requestAddressList except that the caller's city id replaces the
				// current one.
				jsonObject.put("city_id", cityId );
				jsonObject.put("location", getLocation().toJson() );
				jsonObject.put("device", device.toJson() );
				jsonObject.put("pagination", pagination.toJson() );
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
	//获取用户的地址列表
		public void requestAddressListBySeller(String sellerId)
		{
			// Must be set before sending so that the reply handler splits the result into local
			// and remote lists.
			splitByLocal = true;
			
			loadingDialog.show();
			path = "address/list";
			
			Pagination pagination = new Pagination();
			pagination.setPage(1);
			pagination.setCount(99);
			
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("token", getToken() );
				jsonObject.put("city_id", getCityId() );
				jsonObject.put("seller_id", sellerId);
				jsonObject.put("location", getLocation().toJson() );
				jsonObject.put("device", device.toJson() );
				jsonObject.put("pagination", pagination.toJson() );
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
	//添加用户的地址
	public void addAddress(String consignee,String mobile,String address,String address_info
			,String province,String city,String district,String name,String mylatitude,String mylongitude)
	{

	    loadingDialog.show();
	    path = "address/add";
		
		JSONObject jsonObject = new JSONObject();
		// Every address sent from here is marked as default (set_default "true"); the mobile
		// number fills both tel and mobile, and name becomes the street.
		ADDRESS addressnew = new ADDRESS();
		addressnew.setConsignee(consignee);
		addressnew.setAddress(address);
		addressnew.setSet_default("true");
		addressnew.setTel(mobile);
		addressnew.setAddress_info(address_info);
		addressnew.setProvince(province);
		addressnew.setCity(city);
		addressnew.setDistrict(district);
		addressnew.setStreet(name);
		addressnew.setMobile(mobile);
		// Latitude and longitude are passed on as the caller's strings, without parsing.
		LOCATION location = new LOCATION();
		location.setLatitude(mylatitude);
		location.setLongitude(mylongitude);
		addressnew.setLocation(location);
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("address", addressnew.toJson());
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

	//获取用户的地址
	public void requestAddressInfo(String id)
	{
		loadingDialog.show();
	    path = "address/info";
		
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("location", getLocation().toJson() );
			jsonObject.put("city_id", getCityId() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("address_id", id );
		} catch (JSONException e1) {
		}
		requestManager.sendRequest(path, jsonObject.toString() );
		
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				hideLoading();
				requestManager.cancelRequest(path);
			}
		});
	}
	//获取用户的地址
		public void requestAddressInfoBySeller(String id,String  sellerId)
		{
			loadingDialog.show();
		    path = "address/info";
			
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("token", getToken() );
				jsonObject.put("location", getLocation().toJson() );
				jsonObject.put("city_id", getCityId() );
				jsonObject.put("seller_id", sellerId);
				jsonObject.put("device", device.toJson() );
				jsonObject.put("address_id", id );
			} catch (JSONException e1) {
			}
			requestManager.sendRequest(path, jsonObject.toString() );
			
			loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					hideLoading();
					requestManager.cancelRequest(path);
				}
			});
		}
	//设置用户默认的地址
	public void setDefaultAddress(String id)
	{
		// Unlike the other request methods, this one does not show the loading dialog before
		// sending.
		path = "address/setDefault";
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("token", getToken() );
			jsonObject.put("location", getLocation().toJson() );
			jsonObject.put("city_id", getCityId() );
			jsonObject.put("device", device.toJson() );
			jsonObject.put("address_id", id );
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
	
	//删除用户的地址
		public void deleteAddress(String id)
		{
			loadingDialog.show();
		    path = "address/delete";
			
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("token", getToken() );
				jsonObject.put("device", device.toJson() );
				jsonObject.put("address_id", id );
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
		
		//更新用户的地址
		public void updateAddress(String addressid,String consignee,String mobile,String address
				,String address_info,String province,String city,String district,String name,String mylatitude,String mylongitude)
		{
			loadingDialog.show();
		    path = "address/update";
			
			JSONObject jsonObject = new JSONObject();
			ADDRESS addressnew = new ADDRESS();
			// The id goes out twice: converted to an int inside the address object, and as the
			// original string under address_id.
			addressnew.setId(PriceUtils.toInt(addressid));
			addressnew.setConsignee(consignee);
			addressnew.setMobile(mobile);
			addressnew.setTel(mobile);
			addressnew.setAddress(address);
			addressnew.setAddress_info(address_info);
			addressnew.setProvince(province);
			addressnew.setCity(city);
			addressnew.setDistrict(district);
			addressnew.setStreet(name);
			LOCATION location = new LOCATION();
			location.setLatitude(mylatitude);
			location.setLongitude(mylongitude);
			addressnew.setLocation(location);
			try {
				jsonObject.put("token", getToken() );
				jsonObject.put("device", device.toJson() );
				jsonObject.put("address_id", addressid);
				jsonObject.put("address", addressnew.toJson());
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
		
		//获取营业城市列表
		public void requestBusinessCities()
		{
			loadingDialog.show();
			
			// Only token and device are sent; the city list request carries no location or city
			// id.
			path = "store/business/city";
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
	 * Parses the reply and updates fields for the matching endpoint only when status reports
	 * succeed == 1. It then hides the dialog and forwards to the three-argument onResponse with
	 * the parsed status. A reply that is not valid JSON skips the field updates, hideLoading and
	 * that forward, but onResponseFinished still runs.
	 */
	@Override
	public void onResponse(String apiName, String result) {
		super.onResponse(apiName, result);
		try {
			JSONObject json = new JSONObject(result);
			Logger.log("==="+apiName+"返回===" + json.toString());
			// Kept in a field so the forwarded status is the one parsed from this reply.
			status = OperationResult.fromJson( json.optJSONObject( "status" ) );
			
			if(apiName=="address/list") {
				if (status.getSucceed() == 1) {
					JSONArray array =json.optJSONArray("data");
					// All three lists are cleared on every successful reply, so an empty result
					// leaves them empty rather than holding the previous entries.
					addressList.clear();
					localAddresses.clear();
					remoteAddresses.clear();
					if(array != null && array.length() > 0){	
						for (int i = 0; i<array.length(); i++) {
							ADDRESS addr = ADDRESS.fromJson(array.getJSONObject(i));
							// Default addresses are inserted at the front. Example: data [A,
							// B(default), C(default)] yields addressList [C, B, A], so the last
							// default in the reply ends up first.
							if (addr.getDefault_address() == 1) {
								addressList.add(0, addr);
								if(splitByLocal){ //需要区分是否本地地址
									if(addr.getLocal() ==1)
										localAddresses.add(0, addr);
									else
										remoteAddresses.add(0, addr);
								}
							}
							else {
								// Non-default entries whose province name is the literal text
								// "null" are left out of every list; default entries skip this
								// check.
								if (!addr.getProvince_name().equals("null")){
									addressList.add(addr);
									if(splitByLocal){ //需要区分是否本地地址
										if(addr.getLocal() ==1)
											localAddresses.add(addr);
										else
											remoteAddresses.add(addr);
									}
								}
								
							}
						}
					}else{
						// With no addresses in the reply, the cached location/address preference
						// is overwritten with null.
						PreferenceUtils.save(context, "location", "address", null);
					}
					// Reset only on success; after a failed list reply the flag stays true for the
					// next list reply.
					splitByLocal = false;
				}
			}
			else if (apiName == "address/add") {
				if (status.getSucceed() == 1) {
					JSONObject object = json.optJSONObject("data");
					addressId = object.optString("address_id");
				}
			}
			else if (apiName == "address/info") {
				if (status.getSucceed() == 1) {
					// Replaces address with the parsed data object; on failure the previous value
					// is kept.
					address = ADDRESS.fromJson(json.optJSONObject("data"));
				}
			}
			else if (apiName == "address/setDefault") {
				
			}
			else if (apiName == "address/delete") {
				
			}
			else if (apiName == "address/update") {
				
			}else if (apiName == "store/business/city") {
				if (status.getSucceed() == 1) {
					JSONArray array =json.optJSONArray("data");
					businessCities.clear();
					if(array != null && array.length() > 0){	
						for (int i = 0; i<array.length(); i++) {
							BUSINESS_CITY city = BUSINESS_CITY.fromJson(array.getJSONObject(i));
							businessCities.add(city);
						}
					}
					// On success this is saved even when the array is missing or empty, so the
					// cache then holds an empty list.
					PreferenceUtils.save(context, "location", "business_city" , businessCities);
				}
			}
			// Runs for every endpoint, including those with no handling above, as long as the
			// reply parsed as JSON.
			hideLoading();
			onResponse(apiName, result , status);
			
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("==="+apiName+"返回===" + result);
		}

		onResponseFinished(result);
	}
}
