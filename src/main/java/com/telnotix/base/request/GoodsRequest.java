/*
 * Builds and posts a store's goods requests (first page and follow-up pages of the goods list and
 * the suggestion list, plus the category list) and parses the replies into public lists that
 * callers read. Each request method records the endpoint in requestPath and, for paged lists, sets
 * clearOnLoad so handleResponse either replaces or appends to goods. The request manager calls
 * handleResponse, which parses status and data, marks goods already in the cart, hides the loading
 * dialog and forwards to onResponse. Since requestPath and clearOnLoad are shared fields, a newer
 * request overwrites what an earlier pending one set.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.GoodsCategory;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺的商品请求类
 */
public class GoodsRequest extends BaseRequest{
	/**
	 * Endpoint of the most recent request; the cancel listeners read this field when the dialog is
	 * cancelled, not the value it had when the listener was set.
	 */
	private String requestPath;
	private OperationResult status;
	/**
	 * True for first-page requests so the reply replaces goods, false for load-more calls so the
	 * reply is appended.
	 */
	private boolean clearOnLoad;
	private Context context;

	public static String SORT_PRICE_DESC = "price_desc";
	public static String SORT_PRICE_ASC = "price_asc";
	
	public static String FILTER_HOT = "is_hot";
	public static String FILTER_NEW = "is_new";

	/**
	 * Replaced from the "paginated" object of every goods-list and suggestion-list reply.
	 */
	public Paginated pagination;
	
	public ArrayList<Object> objects = new ArrayList<Object>();
	public ArrayList<GoodsCategory> suggestions = new ArrayList<GoodsCategory>();

	public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();

	/**
	 * Filled by both the goods-list and suggestion-list replies, and its size drives the next page
	 * number.
	 */
	public ArrayList<SIMPLEGOODS> goods = new ArrayList<SIMPLEGOODS>();
	
	public GoodsRequest(Context context) {
		super(context);
		
		this.context = context;
		
		// Registering here is what routes server replies to handleResponse.
		requestManager.addResponseListener(this);
	}
	
	/**
	 * Starts a fresh suggestion search, shows the loading dialog only if asked, and lets
	 * cancelling the dialog abort the request.
	 */
	public void requestSuggestions(String query, String sellerId, boolean showDialog){
		requestPath = "merchant/goods/suggestlist";
		
		clearOnLoad = true;
		
		if (showDialog) {
			loadingDialog.show();
		}

		// Always asks for page 1 with 10 items.
		Pagination pageParams = new Pagination();
		pageParams.setPage(1);
		pageParams.setCount(10);
		
		JSONObject paramsJSON = new JSONObject();
		try {
			paramsJSON.put("seller_id", sellerId);
			paramsJSON.put("pagination", pageParams.toJson());
			paramsJSON.put("action_type", query);
			
			paramsJSON.put("token", getToken());
			
			paramsJSON.put("device", device.toJson());
			paramsJSON.put("location", getLocation().toJson());
			
			paramsJSON.put("city_id", getCityId());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, paramsJSON.toString());
		
		// The listener is set after the post is sent.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
				hideLoading();
				requestManager.cancel(requestPath);
			}
		});
	}
	
	public void loadMoreSuggestions(String query, String sellerId){
		requestPath = "merchant/goods/suggestlist";
		
		clearOnLoad = false;
		
		Pagination pageParams = new Pagination();
		// Next page assumes 10 items per page, for example 20 goods gives ceil(2.0)+1 = page 3.
		pageParams.setPage((int) Math.ceil(goods.size() * 1.0 / 10.0) + 1);
		pageParams.setCount(10);

		JSONObject paramsJSON = new JSONObject();
		try {
			paramsJSON.put("seller_id", sellerId);
			paramsJSON.put("pagination", pageParams.toJson());
			paramsJSON.put("action_type", query);
			
			paramsJSON.put("token", getToken());
			
			paramsJSON.put("device", device.toJson());
			paramsJSON.put("location", getLocation().toJson());
			
			paramsJSON.put("city_id", getCityId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.post(requestPath, paramsJSON.toString());
	}
	
	/**
	 * Same flow as requestSuggestions but sends the filter's JSON instead of action_type.
	 */
	public void requestGoods(GoodsFilter filter, String sellerId, boolean showDialog){
		requestPath = "merchant/goods/list";
		
		clearOnLoad = true;

		if (showDialog) {
			loadingDialog.show();
		}
		
		Pagination pageParams = new Pagination();
		pageParams.setPage(1);
		pageParams.setCount(10);

		JSONObject paramsJSON = new JSONObject();
		try {
			paramsJSON.put("seller_id", sellerId);
			paramsJSON.put("pagination", pageParams.toJson());
			paramsJSON.put("filter", filter.toJson());
			
			paramsJSON.put("token", getToken());
			
			paramsJSON.put("device", device.toJson());
			paramsJSON.put("location", getLocation().toJson());
			
			paramsJSON.put("city_id", getCityId());
		} catch (JSONException e) {
		}
		
		requestManager.post(requestPath, paramsJSON.toString());
		
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
				hideLoading();
				requestManager.cancel(requestPath);
			}
		});
	}
	
	/**
	 * Appends the next page of the goods list using the same page formula as loadMoreSuggestions,
	 * with no dialog.
	 */
	public void loadMoreGoods(GoodsFilter filter, String sellerId){
		requestPath = "merchant/goods/list";
		
		clearOnLoad = false;
		
		Pagination pageParams = new Pagination();
		pageParams.setPage((int) Math.ceil(goods.size() * 1.0 / 10.0) + 1);
		pageParams.setCount(10);
		
		JSONObject paramsJSON = new JSONObject();
		try {
			paramsJSON.put("seller_id", sellerId);
			paramsJSON.put("pagination", pageParams.toJson());
			paramsJSON.put("filter", filter.toJson());
			
			paramsJSON.put("token", getToken());
			
			paramsJSON.put("device", device.toJson());
			paramsJSON.put("location", getLocation().toJson());
			
			paramsJSON.put("city_id", getCityId());
		} catch (JSONException e) {
		}
		requestManager.post(requestPath, paramsJSON.toString());
	}
	
	/**
	 * Sends no pagination, shows no dialog and leaves clearOnLoad unchanged.
	 */
	public void requestCategories(String sellerId) {
		requestPath = "merchant/goods/category";

		JSONObject paramsJSON = new JSONObject();
		try {
			paramsJSON.put("seller_id", sellerId);
			
			paramsJSON.put("token", getToken());
			
			paramsJSON.put("device", device.toJson());
			paramsJSON.put("location", getLocation().toJson());
			
			paramsJSON.put("city_id", getCityId());
		} catch (JSONException e) {
		}
		requestManager.post(requestPath, paramsJSON.toString());
	}

	@Override
	public void handleResponse(final String requestUrl, String response) {
		try {
			final JSONObject jsonObject = new JSONObject(response);
			Logger.debug("==="+requestUrl+"返回===" + jsonObject.toString());

			// Parsed before branching because every branch checks it and it is passed on to
			// onResponse.
			status = OperationResult.fromJson(jsonObject.optJSONObject("status"));

			if(requestUrl == "merchant/goods/list") {
				pagination = Paginated.fromJson(jsonObject.optJSONObject("paginated"));

				if (status.getSucceed() == 1) {

					JSONArray data = jsonObject.optJSONArray("data");

					// Only a first-page request empties the list, so load-more pages keep earlier
					// results.
					if(clearOnLoad) {
						goods.clear();
					}

					if (data != null && data.length() > 0) {
						// Cart contents are read from preferences so each item can be flagged.
						String cartGoods = PreferenceUtils.getString(context, "car", "car_goods");

						final int count = data.length();

						for (int i = 0; i < count; i++) {
							SIMPLEGOODS goodsT = SIMPLEGOODS.fromJson(data.optJSONObject(i));
							// An item counts as in the cart when the stored string contains its id
							// wrapped in equals signs, for example "=42=" for id 42.
							if (cartGoods.contains("=" + goodsT.getId() + "=")) {
								goodsT.setIn_car(true);
							}

							goods.add(goodsT);
						}
					}
				}
			} else if(requestUrl == "merchant/goods/category") {

				if(status.getSucceed() == 1) {

					JSONArray data = jsonObject.optJSONArray("data");
					// Categories are always replaced, never appended, on a successful reply.
					categories.clear();

					if (data != null && data.length() > 0) {
						final int count = data.length();

						for (int i = 0; i < count; i++) {

							categories.add(CATEGORY.fromJson(data.optJSONObject(i)));
						}
					}
				}
			} else if (requestUrl.equals("merchant/goods/suggestlist")) {
				// Handled the same way as the goods-list reply, filling the same goods list.
				pagination = Paginated.fromJson(jsonObject.optJSONObject("paginated"));

				if(status.getSucceed() == 1) {

					JSONArray data = jsonObject.optJSONArray("data");

					if(clearOnLoad) {
						goods.clear();
					}

					if (data != null && data.length() > 0) {
						String cartGoods = PreferenceUtils.getString(context, "car", "car_goods");

						final int count = data.length();

						for (int i = 0; i < count; i++) {
							SIMPLEGOODS goodsT = SIMPLEGOODS.fromJson(data.optJSONObject(i));
							if (cartGoods.contains("=" + goodsT.getId() + "=")) {
								goodsT.setIn_car(true);
							}

							goods.add(goodsT);
						}
					}
				}
			}

			// Reached only when the reply parsed as JSON, after the lists are updated, so
			// onResponse sees the new data.
			hideLoading();

			onResponse(requestUrl, response, status);

		} catch (JSONException e) {
			// A reply that is not valid JSON skips onResponse and ends with onResponseFinished
			// instead.
			e.printStackTrace();

			Logger.debug("==="+requestUrl+"返回===" + response);
			onResponseFinished(response);
		}

		// Runs after both the success path and the parse-failure path.
		super.handleResponse(requestUrl, response);
	}

}
