/*
 * Fetches paged lists of coupons and favourables from two API paths and keeps the results in
 * public lists for callers to read. Each request method builds a JSON body with token, device,
 * location, city id and a pagination block, then sends it through requestManager. The response
 * arrives in onResponse, because the constructor registers this object as a listener. The refresh
 * flags set at send time decide whether onResponse replaces or appends to the matching list, and
 * paginated holds the paging info of whichever response came last.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.COUPON;
import com.telnotix.base.model.FAVOURABLE;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 促销信息接口请求
 */
public class PromotionListRequest extends BaseRequest {

	/**
	 * Result status of the latest response, parsed before either list is touched.
	 */
	private OperationResult status;
	private String apiPath;
	/**
	 * Set true by requestCoupons and false by loadMoreCoupons; onResponse clears coupons before
	 * adding only when it is true.
	 */
	private boolean refreshCoupons;
	private boolean refreshFavourables;

	/**
	 * Filled by onResponse; its size also picks the next page that loadMoreCoupons asks for.
	 */
	public ArrayList<COUPON> coupons = new ArrayList<COUPON>();
	public ArrayList<FAVOURABLE> favourables = new ArrayList<FAVOURABLE>();

	public Paginated paginated;

    public PromotionListRequest(Context mContext) {
        super(mContext);
        // Registration routes responses for this object's requests to onResponse below.
        requestManager.addResponseListener(this);
    }
    
    public void requestCoupons(boolean show){
    	// apiPath is shared with the favourable methods and is read again by the cancel listener
    	// when the dialog is cancelled.
    	apiPath = "bonus/coupon";
		refreshCoupons = true;
		
		if(show == true)
			loadingDialog.show();
		
		Pagination pagination = new Pagination();
		// Always page 1 with 10 items, so a refresh restarts paging.
		pagination.setPage(1);
		pagination.setCount(10);
	
		JSONObject jsObject = new JSONObject();
		try {
			jsObject.put("token", getToken());
			jsObject.put("device", device.toJson());
			jsObject.put("location", getLocation().toJson());
			jsObject.put("city_id", getCityId());
			jsObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestManager.sendRequest(apiPath, jsObject.toString());
		
		// Cancelling the dialog hides it and cancels the pending request for apiPath.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismissLoading();
				requestManager.cancelRequest(apiPath);
			}
		});
    }
    
    public void loadMoreCoupons(){
    	apiPath = "bonus/coupon";
		refreshCoupons = false;
		
		// Pages already held are counted at 10 items each and rounded up: 25 coupons give
		// ceil(2.5) = 3, so page 4 is requested; an empty list gives page 1.
		int maxPage = (int) Math.ceil((1.0 * coupons.size()) / 10);

		Pagination pagination = new Pagination();
		pagination.setPage(maxPage + 1);
		pagination.setCount(10);
	
		JSONObject jsObject = new JSONObject();
		try {
			jsObject.put("token", getToken());
			jsObject.put("device", device.toJson());
			jsObject.put("location", getLocation().toJson());
			jsObject.put("city_id", getCityId());
			jsObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestManager.sendRequest(apiPath, jsObject.toString());
    }
    
    public void requestFavourables(boolean show){
    	apiPath = "favourable/list";
    	// Marks the next favourable response as a fresh first page, so the list is replaced rather
    	// than extended.
    	refreshFavourables = true;
    	
    	if(show == true)
    		loadingDialog.show();

		Pagination pagination = new Pagination();
		pagination.setPage(1);
		pagination.setCount(10);

		JSONObject jsObject = new JSONObject();
		try {
			jsObject.put("token", getToken());
			jsObject.put("device", device.toJson());
			jsObject.put("location", getLocation().toJson());
			jsObject.put("city_id", getCityId());
			
			jsObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestManager.sendRequest(apiPath, jsObject.toString());
		
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismissLoading();
				requestManager.cancelRequest(apiPath);
			}
		});
    }
    
    public void loadMoreFavourables(){
    	apiPath = "favourable/list";
    	refreshFavourables = false;
    	
    	// Same page count as for coupons: 20 favourables give 2, so page 3 is requested.
    	int maxPage = (int) Math.ceil((1.0 * favourables.size()) / 10);

		Pagination pagination = new Pagination();
		pagination.setPage(maxPage + 1);
		pagination.setCount(10);

		JSONObject jsObject = new JSONObject();
		try {
			jsObject.put("token", getToken());
			jsObject.put("device", device.toJson());
			jsObject.put("location", getLocation().toJson());
			jsObject.put("city_id", getCityId());
			
			jsObject.put("pagination", pagination.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		requestManager.sendRequest(apiPath, jsObject.toString());
    }

    @Override
    public void onResponse(String api, String json) {
        // The base class handles the response first.
        super.onResponse(api, json);

        try {
            JSONObject jsonObject = new JSONObject(json);
            Logger.debug("===" + api + "返回===" + jsonObject.toString());
            
            // Parsed before branching, since both branches change their list only when
            // getSucceed() returns 1.
            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));
            
            if(api == "bonus/coupon"){
            	// paginated is overwritten on every coupon response, even when the status is not a
            	// success.
            	paginated = Paginated.fromJson(jsonObject.optJSONObject("paginated"));
            	
            	if(status.getSucceed() == 1){
            		JSONArray jsonArray = jsonObject.optJSONArray("data");
            		
            		// On a refresh the old items are removed; on load-more the new items are
            		// appended after them.
            		if(refreshCoupons)
                		coupons.clear();

    				// A missing or empty data array leaves the list as cleared or as it was.
    				if (jsonArray != null && jsonArray.length() > 0) {
    					for (int i = 0; i < jsonArray.length(); i++) {
    						COUPON coupon = COUPON.fromJson(jsonArray.getJSONObject(i));
    						coupons.add(coupon);
    					}
                	}
            	}
            }
            else if(api == "favourable/list"){
            	paginated = Paginated.fromJson(jsonObject.optJSONObject("paginated"));
            	
            	if(status.getSucceed() == 1){
            		JSONArray jsonArray = jsonObject.optJSONArray("data");
            		
            		if(refreshFavourables)
                		favourables.clear();

    				if (jsonArray != null && jsonArray.length() > 0) {
    					for (int i = 0; i < jsonArray.length(); i++) {
    						FAVOURABLE favourable = FAVOURABLE.fromJson(jsonArray.getJSONObject(i));
    						favourables.add(favourable);
    					}
                	}
            	}
            }

            dismissLoading();

            // Hands the parsed status on only after the lists are updated and the dialog
            // dismissed.
            onResponse(api, json, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + api + "返回===" + json);
            // A body that is not valid JSON skips list updates and ends through onResponseFinished
            // with the raw text.
            onResponseFinished(json);
        }
    }
        
}
