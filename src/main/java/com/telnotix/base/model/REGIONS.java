/*
 * Holds one node of a region tree (name, id, parent id, level and whether it has children) and
 * converts it to and from JSON. The choose flag lives only in memory: neither method reads or
 * writes it, so it is false again after a round trip.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class REGIONS implements Serializable {

	private String name;
	private String id;
	private String parentId;
	private int level;
	private boolean haveChild;
	/**
	 * Not serialised; fromJson always leaves it false.
	 */
	private boolean choose;

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	public boolean isHave_child() {
		return haveChild;
	}

	public void setHave_child(boolean have_child) {
		this.haveChild = have_child;
	}


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent_id() {
		return parentId;
	}

	public void setParent_id(String parentId) {
		this.parentId = parentId;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * 从json中解析REGIONS
	 *
	 * @param json 待解析的json
	 * @return 解析得到的REGIONS，json为null时返回null。
	 */
	public static REGIONS fromJson(JSONObject json) throws JSONException {
		if (json == null) {
			return null;
		}

		REGIONS regions = new REGIONS();

		regions.name = json.optString("name");
		regions.id = json.optString("id");
		regions.parentId = json.optString("parent_id");
		// optInt gives 0 when level is missing or not numeric, so level 0 cannot be told apart
		// from an absent value.
		regions.level = json.optInt("level");
		// haveChild is stored under the key "have"; optBoolean gives false when it is missing.
		regions.haveChild = json.optBoolean("have");


		return regions;
	}

	/**
	 * 把自己转换为json
	 *
	 * @return 转换得到的json
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray arr = new JSONArray();


		json.put("name", name);
		json.put("id", id);
		json.put("parent_id", parentId);
		json.put("level", level);
		// Written under "have" to mirror fromJson, so the flag survives a round trip.
		json.put("have", haveChild);


		return json;
	}
}
