/*
 * Builds paged goods-list requests for the "goods/list" endpoint and folds the responses into one
 * shared goodsList. requestGoodsList starts a fresh search from page 1, and requestNextPage asks
 * for the page that follows the items already held. Each method sets clearOnLoad before sending.
 * onResponse then reads that flag to decide whether to replace the list or append to it.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.GoodsCategory;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表请求
 */
public class GoodsListRequest extends BaseRequest {

	/**
	 * 商品列表
	 */
	public ArrayList<SIMPLEGOODS> goodsList = new ArrayList<SIMPLEGOODS>();
	/**
	 * 分页数据
	 */
	public Paginated paginated;

	private OperationResult status;

	private String requestUrl;
	/**
	 * True for a first-page search and false for a next-page load, so a success response either
	 * replaces goodsList or appends to it.
	 */
	private boolean clearOnLoad;

	public GoodsListRequest(Context context) {
		super(context);
		requestManager.register(this);
	}

	/**
	 * 商品搜索
	 * @param sort
	 *            排序
	 */
	public void requestGoodsList(int min, int max, GoodsCategory category, String keywords, String sort, boolean showLoadingDialog) {
		this.requestUrl = "goods/list";
		this.clearOnLoad = true;

		if (showLoadingDialog) {
			loadingDialog.show();
		}

		// A new search always asks for page 1 with 10 items per page, the same page size that
		// requestNextPage divides by.
		Pagination pagination = new Pagination();
		pagination.setPage(1);
		pagination.setCount(10);
		GoodsFilter filter = new GoodsFilter();
		filter.setMinPrice(min + "");
		filter.setMaxPrice(max + "");
		filter.setCategory(category);
		filter.setKeywords(keywords);
		filter.setSort(sort);

		JSONObject json = new JSONObject();
		try {
			json.put("token", getToken());
			json.put("device", device.toJson());
			json.put("location", getLocation().toJson());
			// 城市id
			json.put("city_id", getCityId());
			json.put("pagination", pagination.toJson());
			json.put("filter", filter.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.sendRequest(requestUrl, json.toString());

		// The cancel listener is attached after the request is sent; cancelling dismisses the
		// dialog and cancels the "goods/list" request by its url.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				dismissDialog();
				requestManager.cancel(requestUrl);
			}
		});
	}

	/**
	 * 加载下一页
	 * @param sort
	 *            排序
	 */
	public void requestNextPage(int min, int max, GoodsCategory category, String keywords, String sort) {
		this.requestUrl = "goods/list";
		this.clearOnLoad = false;

		Pagination pagination = new Pagination();
		// The next page is derived from the item count: 20 held items give ceil(2.0)+1 = 3, 25
		// give ceil(2.5)+1 = 4, and an empty list gives page 1.
		pagination.setPage((int) Math.ceil(goodsList.size() * 1.0 / 10.0) + 1);
		pagination.setCount(10);
		GoodsFilter filter = new GoodsFilter();
		filter.setMinPrice(min + "");
		filter.setMaxPrice(max + "");
		filter.setCategory(category);
		filter.setKeywords(keywords);
		filter.setSort(sort);

		JSONObject json = new JSONObject();
		try {
			json.put("token", getToken());
			json.put("device", device.toJson());
			json.put("location", getLocation().toJson());
			// 城市id
			json.put("city_id", getCityId());
			json.put("pagination", pagination.toJson());
			json.put("filter", filter.toJson());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		requestManager.sendRequest(requestUrl, json.toString());
	}

	@Override
	public void onResponse(String url, String data) {
		super.onResponse(url, data);

		try {
			JSONObject res = new JSONObject(data);
			Logger.log("===" + url + "返回===" + res.toString());

			this.status = OperationResult.fromJson(res.optJSONObject("status"));
			if ("goods/list".equals(url)) {
				// Pagination is parsed before the success check, so it is replaced even when the
				// call failed.
				this.paginated = Paginated.fromJson(res.optJSONObject("paginated"));

				if (status.getSucceed() == 1) {
					JSONArray goodlist = res.optJSONArray("data");

					// The list is cleared only on a successful response, so a failed new search
					// keeps the old items.
					if (clearOnLoad) {
						goodsList.clear();
					}

					if (goodlist != null && goodlist.length() > 0) {

						for (int i = 0; i < goodlist.length(); i++) {
							JSONObject json = goodlist.getJSONObject(i);
							SIMPLEGOODS good = SIMPLEGOODS.fromJson(json);
							goodsList.add(good);
						}

					}
				}
			}
			dismissDialog();
			// Callers get the parsed status after the dialog is dismissed, whether the call
			// succeeded or not.
			onResponse(url, data, status);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.log("===" + url + "返回===" + data);
			// On unparseable JSON no status is forwarded; only the raw data goes to
			// onResponseFinished.
			onResponseFinished(data);
		}
	}

}
