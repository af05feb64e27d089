/*
 * Describes one category node with id, name, image and parent id, plus a choose flag for
 * selection. fromJson and toJson share the four keys, but choose is neither read nor written, so
 * it exists only on the object itself.
 */
package com.telnotix.base.model.street;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class STREET_CATEGORY implements Serializable {
	private String id;
	private String name;
	private String image;
	private String parent;
	
	/**
	 * Local selection state. It is false on creation and after fromJson, because parsing builds a
	 * new object.
	 */
	private boolean choose = false;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public boolean isChoose() {
		return choose;
	}

	public void setChoose(boolean choose) {
		this.choose = choose;
	}

	/**
	 * A null object gives null; missing keys give empty strings.
	 */
	public static STREET_CATEGORY fromJson(JSONObject obj) throws JSONException {
		STREET_CATEGORY item = null;
		if (obj == null) {
			return null;
		}
		item = new STREET_CATEGORY();
		item.id = obj.optString("id");
		item.name = obj.optString("name");
		item.image = obj.optString("image");
		item.parent = obj.optString("parent");
		return item;
	}

	public JSONObject toJson() throws JSONException {
		JSONObject obj = new JSONObject();
		JSONArray array = new JSONArray();
		obj.put("id", id);
		obj.put("name", name);
		obj.put("image", image);
		obj.put("parent", parent);

		return obj;
	}

}
