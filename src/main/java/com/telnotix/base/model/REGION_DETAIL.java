/*
 * Holds one region's id, name, parent id and integer type, and maps it to and from a flat JSON
 * object with the same four keys. fromJson and toJson mirror each other, so a parsed object
 * written back keeps all four keys.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class REGION_DETAIL implements Serializable {
	private String regionId;
	private String regionName;
	private String parentId;
	private int regionType;

	public String getRegion_id() {
		return regionId;
	}

	public void setRegion_id(String region_id) {
		this.regionId = region_id;
	}

	public String getRegion_name() {
		return regionName;
	}

	public void setRegion_name(String region_name) {
		this.regionName = region_name;
	}

	public String getParent_id() {
		return parentId;
	}

	public void setParent_id(String parent_id) {
		this.parentId = parent_id;
	}

	public int getRegion_type() {
		return regionType;
	}

	public void setRegion_type(int region_type) {
		this.regionType = region_type;
	}

	/**
	 * 从json中解析REGION_DETAIL
	 *
	 * @param json 待解析的json
	 * @return 解析得到的REGION_DETAIL，json为null时返回null。
	 */
	public static REGION_DETAIL fromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}
		REGION_DETAIL region_detail = new REGION_DETAIL();
		region_detail.regionId = json.optString("region_id");
		region_detail.regionName = json.optString("region_name");
		region_detail.parentId = json.optString("parent_id");
		// optInt gives 0 when region_type is missing or cannot be read as a number, and converts a
		// numeric string such as "3" to 3.
		region_detail.regionType = json.optInt("region_type");
		return region_detail;
	}


	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		// String fields that are null are dropped by put; regionType, an int, is always written.
		json.put("region_id", regionId);
		json.put("region_name", regionName);
		json.put("parent_id", parentId);
		json.put("region_type", regionType);


		return json;
	}
}
