/*
 * Builds an ApiResult from the outcome fields of a JSON reply using defaulting lookups, so a
 * missing key gives 0 or an empty string instead of an exception.
 */
package com.telnotix.base.model.street;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResult {
	private int status;
	private int succeed;
	private int errorCode;
	private String errorCodeText;
	private String errorDesc;

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSucceed() {
		return succeed;
	}

	public void setSucceed(int succeed) {
		this.succeed = succeed;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorDesc() {
		return errorDesc;
	}

	/**
	 * A null object gives null; otherwise error_code goes into the numeric field, so a text code
	 * such as "E1" reads as 0.
	 */
	public static ApiResult fromJson(JSONObject obj) throws JSONException {
		ApiResult item = null;
		if (obj == null) {
			return null;
		}
		item = new ApiResult();
		item.succeed = obj.optInt("succeed");
		item.errorCode = obj.optInt("error_code");
		item.errorDesc = obj.optString("error_desc");
		return item;
	}

	// error_code 按 String 解析
	public static ApiResult fromJsonStringCode(JSONObject obj)
			throws JSONException {
		// Keeps error_code as text and leaves errorCode at 0.
		ApiResult item = null;
		if (obj == null) {
			return null;
		}
		item = new ApiResult();
		item.succeed = obj.optInt("succeed");
		item.errorCodeText = obj.optString("error_code");
		item.errorDesc = obj.optString("error_desc");
		return item;
	}

}
