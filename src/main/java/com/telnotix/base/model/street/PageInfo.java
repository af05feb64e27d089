/*
 * Reads the paging counters total, more and count from a JSON object, each 0 when missing; a null
 * object gives null, and only more is exposed.
 */
package com.telnotix.base.model.street;

import org.json.JSONException;
import org.json.JSONObject;

public class PageInfo {
	private int total;
	private int more;
	private int count;
	
	public int getMore() {
		return more;
	}

	public static PageInfo fromJson(JSONObject obj) throws JSONException {
		PageInfo item = null;
		if (obj == null) {
			return null;
		}
		item = new PageInfo();
		item.total = obj.optInt("total");
		item.more = obj.optInt("more");
		item.count = obj.optInt("count");

		return item;
	}

}
