/*
 * Holds a device's udid, client and code strings and maps them to and from a JSON object with the
 * same three keys.
 */
package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DEVICE implements Serializable{
	private String udid;
	private String client;
	private String code;

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
	
	public JSONObject toJson() throws JSONException{
		JSONObject item = new JSONObject();
		JSONArray statuses_array = new JSONArray();

		// org.json's put removes the key for a null value, so unset fields are absent from the
		// output rather than written as null.
		item.put("udid", udid);
		item.put("client", client);
		item.put("code", code);
        return item;
	}
	
	/**
	 * Returns null for null input. Missing keys become "" through optString.
	 */
	public static DEVICE fromJson(JSONObject json) throws JSONException{
		if(json == null){
			return null;
		}
		DEVICE item = new DEVICE();
		item.setUdid(json.optString("udid"));
		item.setClient(json.optString("client"));
		item.setCode(json.optString("code"));

		return item;
	}
}
