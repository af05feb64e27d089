/*
 * Carries a page number and page size set by the caller and writes them as the page and count keys
 * of a new JSON object; unset values go out as 0.
 */
package com.telnotix.base.model.street;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageRequest {
	private int page;
	private int count;

	public void setCount(int count) {
		this.count = count;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray array = new JSONArray();
		obj.put("count", count);
		obj.put("page", page);

		return obj;
	}

}
