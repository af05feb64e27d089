package com.telnotix.base.account;

import com.telnotix.base.model.street.ApiResult;

/**
 * Called once per response with the request url, the raw json and its parsed status.
 */
public interface ResultListener {
	/**
	 * 实现各个fragment结果监听
	 * 
	 * @param status
	 * @param json
	 */
	void onResult(String url, String json, ApiResult status);
}
